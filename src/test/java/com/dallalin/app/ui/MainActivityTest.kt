/*
 * Checks how MainActivity's bottom bar switches fragments, looking each one up by its tag in
 * supportFragmentManager. select sets the bar's selected item and runs the main looper, so the
 * fragment transaction commits before any check. assertOnlyShown requires the chosen tag to hold a
 * visible fragment of the expected class and every other tag to be absent or hidden. That allows a
 * tab never opened to have no fragment at all.
 */
package com.dallalin.app.ui

import android.os.Looper
import com.dallalin.app.R
import com.dallalin.app.prepareApp
import com.dallalin.app.ui.booking.BookServiceFragment
import com.dallalin.app.ui.category.CategoryFragment
import com.dallalin.app.ui.contact.ContactFragment
import com.dallalin.app.ui.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The bottom bar shows one fragment per tab, kept by tag, and hides the others. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Order is shop, service, contact, home, so the first pass adds three new fragments and ends
     * on home, which exists from launch.
     */
    private val tabs = listOf(
        Triple(R.id.nav_shop, "shop", CategoryFragment::class.java),
        Triple(R.id.nav_service, "service", BookServiceFragment::class.java),
        Triple(R.id.nav_contact, "contact", ContactFragment::class.java),
        Triple(R.id.nav_home, "home", HomeFragment::class.java)
    )
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        prepareApp()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
    }

    @Test
    fun eachTabShowsItsOwnFragmentAndKeepsItOnReturn() {
        assertOnlyShown("home")
        val first = tabs.map { (id, tag) -> select(id); assertOnlyShown(tag); fragment(tag) }
        // In the second pass every tag must return the same instance as in the first pass, so no
        // tab's fragment is rebuilt.
        tabs.forEachIndexed { i, (id, tag) -> select(id); assertOnlyShown(tag); assertSame(first[i], fragment(tag)) }
        // Four tabs must leave exactly four fragments: none was added twice.
        assertEquals(4, main.supportFragmentManager.fragments.size)
    }

    /** Tapping the shown tab hides and reshows it in one transaction; it must end shown. */
    @Test
    fun reselectingTheShownTabKeepsItShown() {
        select(R.id.nav_shop)
        select(R.id.nav_shop)
        assertOnlyShown("shop")
    }

    /** The restored shown tab must be hidden by the next tap, as before the recreation. */
    @Test
    fun afterRecreationTheNextTabReplacesTheRestoredOne() {
        select(R.id.nav_shop)
        // recreate saves and restores state, so the fragment manager brings back every fragment
        // together with its hidden flag.
        main = controller.recreate().get()
        select(R.id.nav_contact)
        assertOnlyShown("contact")
    }

    private fun select(itemId: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = itemId
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fragment(tag: String) = main.supportFragmentManager.findFragmentByTag(tag)

    private fun assertOnlyShown(shown: String) {
        for ((_, tag, type) in tabs) {
            val f = fragment(tag)
            if (tag == shown) assertTrue(tag, type.isInstance(f) && f!!.isVisible)
            else assertTrue(tag, f == null || f.isHidden)
        }
    }
}
