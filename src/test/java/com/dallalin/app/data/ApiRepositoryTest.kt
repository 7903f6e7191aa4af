/*
 * Calls ApiRepository directly in runBlocking against the ShopApiServer that prepareApp starts on
 * the port of the configured base URL, and checks the decoded data and the error messages. Each
 * test starts from the base URL the application passed to init. The success helper fails with the
 * result's own text when a call returns Error, so a failing test prints the message. The last test
 * repoints the client, first with useApi at a port with no listener, then with init at a local
 * HttpServer.
 */
package com.dallalin.app.data

import com.dallalin.app.R
import com.dallalin.app.data.model.BookingRequest
import com.dallalin.app.prepareApp
import com.dallalin.app.useApi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The client, set up by the application from the base URL setting, against the
 * running API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = prepareApp()

    /**
     * Passing the result as the assertion message makes a failure print the Error text.
     */
    private fun <T> success(result: ApiResult<T>): T {
        assertTrue("$result", result is ApiResult.Success)
        return (result as ApiResult.Success).data
    }

    @Test
    fun metaNamesTheBusinessAndItsServiceTypes() = runBlocking {
        val meta = success(ApiRepository.getMeta())
        assertTrue(meta.business.whatsappLink.startsWith("https://"))
        assertTrue(meta.serviceTypes.any { it.key == "repair" && it.label.isNotEmpty() })
        assertEquals(listOf("laptops", "desktops", "accessories"), meta.categories.map { it.key })
    }

    @Test
    fun productFiltersCombineInOneRequest() = runBlocking {
        // With no filters the request path is plain "products", and all 12 products come back.
        assertEquals(12, success(ApiRepository.getProducts()).products.size)
        val usedLaptops = success(ApiRepository.getProducts(category = "laptops", condition = "used"))
        assertEquals(listOf("p02", "p04"), usedLaptops.products.map { it.id })
        // Positional arguments are category, condition and search. The uppercase search term must
        // still match, so the test expects the server's search to ignore case.
        assertEquals(listOf("p02"), success(ApiRepository.getProducts("laptops", "used", "ELITE")).products.map { it.id })
        // The space in the search term is sent as %20.
        assertEquals(listOf("p03"), success(ApiRepository.getProducts(search = "xps 13")).products.map { it.id })
        val featured = success(ApiRepository.getProducts(featured = true))
        // The reply's count must agree with the length of its list.
        assertEquals(featured.count, featured.products.size)
        assertEquals(listOf("p01", "p03", "p05", "p09"), featured.products.map { it.id })
    }

    @Test
    fun productByIdCarriesItsPricesAndAnUnknownIdTheServersMessage() = runBlocking {
        val product = success(ApiRepository.getProduct("p03"))
        assertTrue(product.hasDiscount)
        // finalPrice must equal price reduced by discountPercent percent, within a cent; for
        // example, 1000 at 10 gives 900.
        assertEquals(product.price * (1 - product.discountPercent / 100), product.finalPrice, 0.01)
        assertEquals("Laptops", product.categoryLabel)
        // An unknown id yields the server's own message, not the generic text.
        assertEquals(ApiResult.Error("Product not found."), ApiRepository.getProduct("p99"))
    }

    @Test
    fun bookingIsKeptOrRefusedWithTheServersMessage() = runBlocking {
        val request = BookingRequest("repair", "Rana", "+961 3 111 222", "", "2030-01-15", "Fan noise")
        val result = success(ApiRepository.bookService(request))
        assertTrue(result.id.startsWith("BK-"))
        assertTrue(result.message.contains("Rana"))
        // A blank name is refused by the server, and its message is passed through unchanged.
        val noName = ApiRepository.bookService(request.copy(name = " "))
        assertEquals(ApiResult.Error("Missing required field(s): name."), noName)
        val unknown = ApiRepository.bookService(request.copy(serviceType = "polish"))
        assertEquals(ApiResult.Error("Unknown service type \"polish\"."), unknown)
    }

    @Test
    fun failuresBecomeTheAppsErrorTexts() = runBlocking {
        // The default target has nothing listening, so the connection is refused and the
        // IOException path returns the network text.
        useApi()
        assertEquals(ApiResult.Error(app.getString(R.string.error_network)), ApiRepository.getMeta())

        // A reply that isn't 2xx and carries no message.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Status 500 with length -1 sends no body, so errorStream is null and the generic text is
        // used.
        server.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        server.start()
        try {
            // Every path reaches the root context, so the "meta" request gets the 500.
            ApiRepository.init("http://127.0.0.1:${server.address.port}/", "", app.getString(R.string.error_generic))
            assertEquals(ApiResult.Error(app.getString(R.string.error_generic)), ApiRepository.getMeta())
        } finally {
            // stop(0) shuts down without waiting and runs even when the assertion fails.
            server.stop(0)
        }
    }
}
