/*
 * Inflates each generated view binding and checks the class of every root view. Then it checks
 * that bind, given a layout without the expected views, reports the first missing id. The
 * ContextThemeWrapper applies the app theme, so theme attributes in the layouts resolve during
 * inflation.
 */
package com.dallalin.app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dallalin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every binding finds all its views, with their types, in the layout it inflates. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_SamIT)

    @Test
    fun eachBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(context)
        // inflate is called without a parent, so each root is built detached.
        val roots = listOf(
            ActivityMainBinding.inflate(inflater).root,
            ActivityProductDetailBinding.inflate(inflater).root,
            FragmentBookServiceBinding.inflate(inflater).root,
            FragmentCategoryBinding.inflate(inflater).root,
            FragmentContactBinding.inflate(inflater).root,
            FragmentHomeBinding.inflate(inflater).root
        )
        // Classes follow the order of the list above: main, detail, booking, category, contact,
        // home.
        assertEquals(
            listOf(ConstraintLayout::class.java, ConstraintLayout::class.java, ScrollView::class.java,
                LinearLayout::class.java, SwipeRefreshLayout::class.java, SwipeRefreshLayout::class.java),
            roots.map { it.javaClass }
        )
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        // An empty FrameLayout has none of the contact views. bind looks them up in order and
        // throws for the first one it misses, which is the call button.
        val e = assertThrows(NullPointerException::class.java) { FragmentContactBinding.bind(FrameLayout(context)) }
        assertEquals("Missing required view with ID: com.dallalin.app:id/btnCallContact", e.message)
    }
}
