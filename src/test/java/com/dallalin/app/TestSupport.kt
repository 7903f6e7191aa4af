package com.dallalin.app

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.net.BindException
import java.net.URL
import com.dallalin.app.data.ApiRepository
import com.dallalin.app.ui.MainActivity
import com.dallalin.app.ui.product.ProductDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

/** Starts the main screen and taps a tab of its bottom bar. */
fun openTab(itemId: Int): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also {
        it.get().findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = itemId
        shadowOf(Looper.getMainLooper()).idle()
    }

/** Opens the detail screen as a card tap does, once its product request is done. */
fun openProduct(id: String): ProductDetailActivity {
    val caller = Robolectric.buildActivity(Activity::class.java).get()
    ProductDetailActivity.start(caller, id)
    val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    idleUntil { detail.findViewById<View>(R.id.progressDetail).visibility == View.GONE }
    return detail
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * Points the client at a base URL, by default a loopback port where nothing listens, with the
 * app's own error texts.
 */
fun useApi(baseUrl: String = "http://127.0.0.1:9/api/") {
    val app = RuntimeEnvironment.getApplication()
    ApiRepository.init(baseUrl, app.getString(R.string.error_network), app.getString(R.string.error_generic))
}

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

/**
 * A finger's pull down the list. The layout calls its listener when the spinner's animation
 * ends, which Robolectric never runs, so that end is signalled here.
 */
fun pullToRefresh(swipe: SwipeRefreshLayout) {
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 300f,
        MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f).forEach { (action, y) ->
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
    }
    val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it is ImageView }
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
}
