/*
 * Robolectric tests of the home tab in a freshly started MainActivity. They cover the tagline and
 * the featured cards, the error shown when a load fails and the reload done by pull-to-refresh,
 * and the category cards that switch to the shop tab with a matching filter. Each test builds its
 * own activity with start, then uses idleUntil to wait on the featured adapter or on the shop's
 * product ids. The shop checks find fragments by their tags, "home" and "shop", and read the
 * product ids from the shop's ProductAdapter.
 */
package com.dallalin.app.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dallalin.app.R
import com.dallalin.app.idleUntil
import com.dallalin.app.prepareApp
import com.dallalin.app.useApi
import com.dallalin.app.pullToRefresh
import com.dallalin.app.ui.MainActivity
import com.dallalin.app.ui.product.ProductAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = prepareApp()

    @Test
    fun homeShowsTaglineAndFeaturedCards() {
        val main = start()
        val featured = main.findViewById<RecyclerView>(R.id.recyclerFeatured)
        // A nonzero count only shows that the data arrived; the child views come from the measure
        // and layout that follow.
        idleUntil { featured.adapter!!.itemCount > 0 }
        // The specs are 0, which means unspecified, and the 4000 by 1000 layout that follows is
        // wide enough for all four featured cards to get child views.
        featured.measure(0, 0)
        featured.layout(0, 0, 4000, 1000)
        val cards = (0 until featured.childCount).map { featured.getChildAt(it) }
        assertEquals("Laptops, desktops and repairs you can count on", main.findViewById<TextView>(R.id.txtTagline).text.toString())
        // Card width is fixed at 168 dp; converted to pixels and truncated like this, it is 168 at
        // density 1 and 252 at density 1.5.
        val width = (168 * app.resources.displayMetrics.density).toInt()
        cards.forEach { assertEquals(width, it.layoutParams.width) }
        // A set, because the test checks which products are featured, not the order they appear
        // in.
        assertEquals(
            setOf("Lenovo ThinkPad T14 Gen 3", "Dell XPS 13 9315", "Dell OptiPlex 7090 Tower", "Logitech MX Master 3S Mouse"),
            cards.map { it.findViewById<TextView>(R.id.txtName).text.toString() }.toSet()
        )
    }

    /** A failed load shows the repository's message; pulling down loads again and stops the spinner. */
    @Test
    fun failureShowsNetworkErrorAndPullToRefreshReloads() {
        // Comes before start, so the first load fails.
        useApi()
        val main = start()
        val error = main.findViewById<TextView>(R.id.txtHomeError)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.error_network), error.text.toString())

        // Pointing the app back at the configured api_base_url before the pull lets the reload
        // succeed.
        useApi(app.getString(R.string.api_base_url))
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        pullToRefresh(swipe)
        val featured = main.findViewById<RecyclerView>(R.id.recyclerFeatured)
        // Four featured items mean the reloaded data arrived; only after that are the spinner and
        // the error view checked.
        idleUntil { featured.adapter!!.itemCount == 4 }
        assertFalse(swipe.isRefreshing)
        assertEquals(View.GONE, error.visibility)
    }

    /** With the shop tab not created yet. */
    @Test
    fun desktopsCardOpensShopFilteredToDesktops() {
        val main = start()
        // The click alone switches tabs; assertShopShows waits for the shop fragment to appear and
        // load.
        main.findViewById<View>(R.id.cardDesktops).performClick()
        assertShopShows(main, R.id.chipDesktops, listOf("p05", "p06", "p07", "p08"))
    }

    /** The shop tab already exists, hidden, so the filter is applied when it is shown again. */
    @Test
    fun cardAppliesItsFilterToAnExistingShopTab() {
        val main = start()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        // Setting selectedItemId acts like tapping the tab, so the shop fragment is created and
        // loads its twelve unfiltered products before the test goes back home.
        nav.selectedItemId = R.id.nav_shop
        idleUntil { shopIds(main).size == 12 }
        nav.selectedItemId = R.id.nav_home
        // The card is clicked only once home is visible again, so the click comes from the home
        // screen.
        idleUntil { main.supportFragmentManager.findFragmentByTag("home")!!.isVisible }
        main.findViewById<View>(R.id.cardAccessories).performClick()
        assertShopShows(main, R.id.chipAccessories, listOf("p09", "p10", "p11", "p12"))
    }

    private fun assertShopShows(main: MainActivity, chipId: Int, ids: List<String>) {
        // The shop fragment can be null until the card's click creates it, so isVisible is read
        // through ?. and compared with true.
        idleUntil { main.supportFragmentManager.findFragmentByTag("shop")?.isVisible == true && shopIds(main) == ids }
        // The chip checked in the shop must match the card's category, as well as the list.
        assertEquals(chipId, main.findViewById<ChipGroup>(R.id.chipGroupCategory).checkedChipId)
    }

    private fun shopIds(main: MainActivity) =
        (main.findViewById<RecyclerView>(R.id.recyclerProducts).adapter as ProductAdapter).currentList.map { it.id }

    /**
     * setup takes the activity through create, start and resume and makes it visible, so its views
     * exist when the test begins.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
}
