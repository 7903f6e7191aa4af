package com.dallalin.app

import android.os.Looper
import java.net.BindException
import java.net.URL
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopapi.ShopApiServer

/**
 * Starts the API stand-in once on the port of R.string.api_base_url (another sandbox's
 * class loader may hold it already, which the bind exception tells), and Picasso's provider,
 * which a device creates from the manifest and Robolectric does not.
 */
fun prepareApp() {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    if (stubApi != null) return
    try {
        stubApi = ShopApiServer.start(URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
    } catch (e: BindException) {
        // already serving on this port
    }
}

private var stubApi: ShopApiServer? = null

/**
 * Runs the main looper until the condition holds: API calls finish on I/O threads in real time
 * and resume on the paused main looper.
 */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "timed out waiting" }
        Thread.sleep(10)
    }
}
