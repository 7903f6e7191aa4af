/*
 * Robolectric tests of ProductDetailActivity. They open one product at a time by id through
 * openProduct and read the text of its views: a discounted new laptop with its badges, specs and
 * image gallery, a used product without a warranty, an intent with no id, and an id the API does
 * not know. The last two expect the same "Product not found." text, one with the API unreachable
 * and one from the server's reply.
 */
package com.dallalin.app.ui.product

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dallalin.app.R
import com.dallalin.app.openProduct
import com.dallalin.app.prepareApp
import com.dallalin.app.text
import com.dallalin.app.useApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The detail screen, opened with the intent [ProductDetailActivity.start] sends. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest {

    @Before
    fun setUp() = prepareApp()

    @Test
    fun showsADiscountedNewProductAndBackLeaves() {
        val a = openProduct("p03")
        assertEquals("Dell XPS 13 9315", a.text(R.id.txtName))
        assertEquals("Dell · Laptops", a.text(R.id.txtEyebrow))
        // $1,224.13 is the price after the discount and $1,399.00 the crossed-out list price; the
        // badge below shows the discount as a whole percentage.
        assertEquals("$1,224.13", a.text(R.id.txtPrice))
        assertEquals("$1,399.00", a.text(R.id.txtOldPrice))
        // The strike-through comes from a paint flag rather than from the text, so the test checks
        // the flag bit.
        assertTrue(a.findViewById<TextView>(R.id.txtOldPrice).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("-12%", a.text(R.id.badgeDiscount))
        assertEquals("New", a.text(R.id.badgeCondition))
        assertEquals("\uD83D\uDEE1\uFE0F 1 year warranty", a.text(R.id.txtWarranty))
        assertTrue(a.text(R.id.txtDescription).startsWith("Thin and light ultrabook"))
        val specs = a.findViewById<LinearLayout>(R.id.specsContainer)
        assertEquals(4, specs.childCount)
        // Each spec becomes its own TextView, prefixed with a bullet and two spaces, so four specs
        // give four children.
        assertEquals("•  Intel Core i7-1250U", (specs.getChildAt(0) as TextView).text.toString())
        // The counter reads the current page over the page count, counting from 1.
        assertEquals("1 / 2", a.text(R.id.txtImageCounter))
        a.findViewById<ViewPager2>(R.id.pagerGallery).currentItem = 1
        // Idling the main looper lets the page change reach the counter before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 / 2", a.text(R.id.txtImageCounter))

        // single() fails unless the toolbar has exactly one touchable view, and clicking that view
        // must finish the screen.
        a.findViewById<View>(R.id.toolbar).touchables.single().performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun usedProductWithoutWarrantyShowsUsedAndNoWarranty() {
        val a = openProduct("p04")
        assertEquals("Used", a.text(R.id.badgeCondition))
        // Without a warranty the line is hidden entirely rather than left empty.
        assertEquals(View.GONE, a.findViewById<View>(R.id.txtWarranty).visibility)
    }

    /** The API is unreachable, so any request would turn the text into the network error. */
    @Test
    fun withoutAnIdShowsNotFoundWithoutARequest() {
        useApi()
        // The intent names the detail screen but carries no extras, so it has no product id.
        val intent = Intent(Robolectric.buildActivity(Activity::class.java).get(), ProductDetailActivity::class.java)
        val a = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        // Fifty rounds of a 10 ms sleep followed by a looper idle give about half a second for any
        // background request to fail and post its result before the text is read.
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("Product not found.", a.text(R.id.txtDetailError))
        assertEquals(View.GONE, a.findViewById<View>(R.id.progressDetail).visibility)
    }

    @Test
    fun unknownIdShowsTheServersMessage() {
        // p99 is not among the products, so the request ends with an error instead of a product.
        val a = openProduct("p99")
        assertEquals("Product not found.", a.text(R.id.txtDetailError))
        // When the load ends in an error, the detail content stays hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.scrollDetail).visibility)
    }

}
