/*
 * Sends the app's HTTP requests to the shop API and turns each reply into an ApiResult. init must
 * run before any request, because every URL is baseUrl plus a relative path and the error texts
 * come from the fields it sets. The public methods only build a path and, for a booking, a JSON
 * body, then pass both to call. call does the I/O on Dispatchers.IO, decodes 2xx replies with Gson
 * into the requested class, and maps network and parsing failures to an Error carrying either the
 * server's text or one of the two stored messages.
 */
package com.dallalin.app.data

import com.dallalin.app.data.model.BookingRequest
import com.dallalin.app.data.model.BookingResult
import com.dallalin.app.data.model.MetaData
import com.dallalin.app.data.model.Product
import com.dallalin.app.data.model.ProductsData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The shop's REST API. The screens call it without a context, so the application hands it the
 * base URL and the two error texts in [init] before any screen opens.
 */
object ApiRepository {

    /**
     * One Gson instance both encodes booking bodies and decodes replies; the three fields below
     * are set by init and read by call on the I/O thread.
     */
    private val gson = Gson()
    /**
     * Prefixed verbatim to every path, so it must end with a slash for a path like "meta" to land
     * under it.
     */
    private var baseUrl = ""
    private var networkError = ""
    private var genericError = ""

    /**
     * Overwrites all three values, and later calls use the newest ones; tests call it again to
     * point requests at another server.
     */
    fun init(baseUrl: String, networkError: String, genericError: String) {
        this.baseUrl = baseUrl
        this.networkError = networkError
        this.genericError = genericError
    }

    suspend fun getMeta(): ApiResult<MetaData> = call("meta", MetaData::class.java)

    /**
     * Null filters are left out of the query, so the server applies only the ones given.
     */
    suspend fun getProducts(
        category: String? = null,
        condition: String? = null,
        search: String? = null,
        featured: Boolean = false
    ): ApiResult<ProductsData> {
        // Pairs keep a fixed order: category, condition, search, featured. For example, category
        // "laptops" with search "xps 13" gives "category=laptops&search=xps%2013", and featured
        // false adds nothing.
        val query = listOfNotNull(
            category?.let { "category" to it },
            condition?.let { "condition" to it },
            search?.let { "search" to it },
            if (featured) "featured" to "true" else null
        ).joinToString("&") { (name, value) -> "$name=${encode(value)}" }
        // With no filters the path is plain "products", with no dangling question mark.
        return call(if (query.isEmpty()) "products" else "products?$query", ProductsData::class.java)
    }

    /**
     * The id is encoded, so a slash or space in it stays inside one path segment.
     */
    suspend fun getProduct(id: String): ApiResult<Product> =
        call("products/${encode(id)}", Product::class.java)

    /**
     * Passing the serialized request as the body is what makes call send a POST.
     */
    suspend fun bookService(request: BookingRequest): ApiResult<BookingResult> =
        call("bookings", BookingResult::class.java, gson.toJson(request))

    /**
     * URLEncoder uses form encoding, where a space becomes "+". Swapping that for "%20" makes "xps
     * 13" read "xps%2013", which is also valid in a path. A literal plus in the input is already
     * "%2B", so the swap leaves it alone.
     */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    /**
     * A body makes it a POST. A reply outside 2xx becomes Error with the server's "error" text.
     */
    private suspend fun <T> call(path: String, type: Class<T>, body: String? = null): ApiResult<T> =
        withContext(Dispatchers.IO) {
            // Declared outside try so that finally can disconnect even when opening or reading
            // fails part way.
            var connection: HttpURLConnection? = null
            try {
                connection = URL(baseUrl + path).openConnection() as HttpURLConnection
                // Both timeouts are in milliseconds. Hitting either raises SocketTimeoutException,
                // which is an IOException, so it ends as the network error.
                connection.connectTimeout = 10_000
                connection.readTimeout = 15_000
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    // The body is written before responseCode is read. toByteArray encodes it as
                    // UTF-8, matching the declared charset.
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                // Reading responseCode sends the request if it has not gone out yet; for a GET
                // this is the first network access.
                if (connection.responseCode in 200..299) {
                    val data = connection.inputStream.reader().use { gson.fromJson(it, type) }
                    // Gson returns null for an empty body, which becomes the generic error rather
                    // than a Success holding null.
                    if (data == null) ApiResult.Error(genericError) else ApiResult.Success(data)
                } else {
                    // errorStream is null when the server sent no body, for example a bare 500,
                    // and then message stays null.
                    val message = connection.errorStream?.reader()?.use {
                        gson.fromJson(it, ErrorBody::class.java)?.error
                    }
                    // A missing, null or blank "error" field falls back to the generic text. For
                    // example, a non-2xx reply of {"error":"Product not found."} gives
                    // Error("Product not found.").
                    ApiResult.Error(message?.takeIf { it.isNotBlank() } ?: genericError)
                }
            } catch (e: IOException) {
                // Covers refused connections, timeouts and stream errors, and also a malformed
                // base URL, since MalformedURLException is an IOException.
                ApiResult.Error(networkError)
            } catch (e: JsonParseException) {
                // Reached when a body is not valid JSON for the target class, on either the
                // success path or the error path.
                ApiResult.Error(genericError)
            } finally {
                connection?.disconnect()
            }
        }

    /**
     * Only the "error" field of an error reply is read; Gson skips any other fields.
     */
    private class ErrorBody(val error: String?)
}
