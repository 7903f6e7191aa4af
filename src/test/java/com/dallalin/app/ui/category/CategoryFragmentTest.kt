/*
 * Robolectric tests that open the shop tab of MainActivity and check its product grid: category
 * and condition chips combined with the debounced search, the empty and network-error messages, a
 * search still pending when the activity is recreated, and a card click that opens the product
 * detail screen. Each test opens the tab through openShop, which keeps the activity in main, then
 * calls idleUntil with a condition on the adapter's ids before going on. The view getters look
 * their views up on main each time they are read, so they follow the activity after it is
 * replaced. Steps that depend on time move the main looper's clock by hand with idleFor.
 */
package com.dallalin.app.ui.category

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallalin.app.R
import com.dallalin.app.idleUntil
import com.dallalin.app.openTab
import com.dallalin.app.prepareApp
import com.dallalin.app.useApi
import com.dallalin.app.ui.MainActivity
import com.dallalin.app.ui.product.ProductAdapter
import com.dallalin.app.ui.product.ProductDetailActivity
import com.google.android.material.chip.Chip
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The main looper's shadow lets a test move its clock forward by exact amounts, and the
     * debounce checks depend on that.
     */
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var main: MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.recyclerProducts)
    /**
     * currentList is the list the adapter last applied, so these checks need no measure or layout
     * pass.
     */
    private val ids get() = (list.adapter as ProductAdapter).currentList.map { it.id }
    private val empty get() = main.findViewById<TextView>(R.id.txtCategoryEmpty)

    @Before
    fun setUp() = prepareApp()

    /** Chips and the search, typed in a burst, all narrow one request, sent 400 ms after the last edit. */
    @Test
    fun chipsAndDebouncedSearchCombine() {
        openShop()
        idleUntil { ids.size == 12 }
        // Cards are laid out two to a row.
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        main.findViewById<Chip>(R.id.chipLaptops).performClick()
        idleUntil { ids == listOf("p01", "p02", "p03", "p04") }
        main.findViewById<Chip>(R.id.chipConditionUsed).performClick()
        idleUntil { ids == listOf("p02", "p04") }

        val search = main.findViewById<EditText>(R.id.inputSearch)
        search.setText("zzz")
        looper.idleFor(Duration.ofMillis(200))
        // The second edit comes 200 ms after the first and restarts the wait, so the first text is
        // never sent.
        search.setText("HP")
        // At 399 ms after the last edit nothing has been requested: the progress view stays hidden
        // and the list still holds the two used laptops.
        looper.idleFor(Duration.ofMillis(399))
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressCategory).visibility)
        assertEquals(listOf("p02", "p04"), ids)
        // The last millisecond reaches 400 ms, and the request then combines Laptops, Used and
        // "HP", which leaves only p02.
        looper.idleFor(Duration.ofMillis(1))
        idleUntil { ids == listOf("p02") }
    }

    @Test
    fun searchMatchingNothingShowsNoProductsAndClearsTheList() {
        openShop()
        idleUntil { ids.size == 12 }
        main.findViewById<EditText>(R.id.inputSearch).setText("no such product")
        looper.idleFor(Duration.ofMillis(400))
        // Both parts are checked together: the message shows, and the adapter no longer holds the
        // twelve earlier ids.
        idleUntil { empty.visibility == View.VISIBLE && ids.isEmpty() }
        assertEquals(app.getString(R.string.no_products), empty.text.toString())
    }

    /** A search queued when the view goes must not run on it; the new view runs its own. */
    @Test
    fun searchQueuedBeforeRecreationRunsOnlyOnTheNewView() {
        val controller = openShop()
        idleUntil { ids.size == 12 }
        main.findViewById<EditText>(R.id.inputSearch).setText("HP")
        // recreate hands back the same controller, now holding a new activity; reassigning main
        // points the list and ids getters at the new activity's views.
        main = controller.recreate().get()
        looper.idleFor(Duration.ofMillis(400))
        idleUntil { ids == listOf("p02", "p06") }
    }

    @Test
    fun unreachableApiShowsNetworkError() {
        // Called before the tab opens, so the first load already fails.
        useApi()
        openShop()
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.error_network), empty.text.toString())
    }

    @Test
    fun tappingACardOpensThatProduct() {
        openShop()
        idleUntil { ids.size == 12 }
        // Exact specs of 1000 by 3000 pixels let the RecyclerView create and place its card views;
        // without a layout pass, getChildAt has no child to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        // With two columns, child 3 is the right-hand card of the second row.
        val card = list.getChildAt(3)
        card.performClick()
        // The click only asks the activity to start another one; the shadow records that intent,
        // which is then used to build the detail screen by hand.
        val intent = shadowOf(main).nextStartedActivity
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        idleUntil { detail.findViewById<View>(R.id.scrollDetail).visibility == View.VISIBLE }
        // Comparing the name on the clicked card with the name on the detail screen ties that
        // screen to the card.
        assertEquals(
            card.findViewById<TextView>(R.id.txtName).text.toString(),
            detail.findViewById<TextView>(R.id.txtName).text.toString()
        )
    }

    /**
     * Returns the controller, which the recreation test needs, and keeps its activity in main for
     * the getters.
     */
    private fun openShop() = openTab(R.id.nav_shop).also { main = it.get() }
}
