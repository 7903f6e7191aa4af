/*
 * Runs the launch path. After the main looper advances 650 ms, SplashActivity must have started
 * MainActivity and be finishing. The main screen built from that intent must then fill its
 * featured list. The list is measured and laid out by hand because Robolectric gives views no
 * size, and only laid-out rows exist as children; the row names are printed along with the
 * tagline.
 */
package com.dallalin.app.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallalin.app.R
import com.dallalin.app.idleUntil
import com.dallalin.app.prepareApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The README's start command: the launcher splash hands over to the main screen, whose
 * home tab then fills from the API stand-in; what it shows is printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensMainScreenWhichShowsTheHomeTab() {
        prepareApp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor advances the paused looper's clock, running the splash's delayed handoff if it
        // falls within 650 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val featured = main.findViewById<RecyclerView>(R.id.recyclerFeatured)
        idleUntil { (featured.adapter?.itemCount ?: 0) > 0 }
        featured.measure(0, 0)
        // A 2000 by 1000 px area leaves room for every featured card to be laid out, which the
        // last assertion checks.
        featured.layout(0, 0, 2000, 1000)
        val tagline = main.findViewById<TextView>(R.id.txtTagline).text
        val names = (0 until featured.childCount).map {
            featured.getChildAt(it).findViewById<TextView>(R.id.txtName).text
        }
        println("Home tab: $tagline\nFeatured: ${names.joinToString(", ")}")
        assertTrue(tagline.isNotEmpty())
        assertEquals(featured.adapter?.itemCount, names.size)
    }
}
