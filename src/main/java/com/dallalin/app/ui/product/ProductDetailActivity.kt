/*
 * Shows one product's detail screen. The product id comes from the launching intent, and two
 * independent coroutines then fetch the product and the business contact info. loadProduct
 * switches between the progress, content and error views and passes the product to bindProduct,
 * which fills the text, badges, specs, gallery and contact buttons. The contact buttons read the
 * fields set by loadBusinessInfo only when tapped, so a tap before that request finishes, or after
 * it fails, does nothing.
 */
package com.dallalin.app.ui.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.dallalin.app.R
import com.dallalin.app.data.ApiRepository
import com.dallalin.app.data.ApiResult
import com.dallalin.app.data.model.Product
import com.dallalin.app.util.Formatter
import com.dallalin.app.util.IntentUtils
import kotlinx.coroutines.launch

class ProductDetailActivity : AppCompatActivity() {

    /**
     * Set only by a successful meta request and left null otherwise; the WhatsApp and call buttons
     * check it at click time.
     */
    private var whatsappLink: String? = null
    private var phoneTel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)

        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
        // A missing or blank id shows the error text and returns before either network request is
        // launched.
        if (productId.isNullOrBlank()) { showError("Product not found."); return }

        // Both loads run concurrently in lifecycleScope, and either may finish first, since
        // neither waits for the other.
        loadProduct(productId)
        loadBusinessInfo()
    }

    private fun loadBusinessInfo() {
        lifecycleScope.launch {
            // A failed meta request is ignored, so the contact buttons stay silent instead of
            // showing an error.
            when (val r = ApiRepository.getMeta()) {
                is ApiResult.Success -> {
                    whatsappLink = r.data.business.whatsappLink
                    phoneTel = r.data.business.phoneTel
                }
                is ApiResult.Error -> { }
            }
        }
    }

    private fun loadProduct(productId: String) {
        val progress = findViewById<View>(R.id.progressDetail)
        val scroll = findViewById<View>(R.id.scrollDetail)
        progress.visibility = View.VISIBLE
        lifecycleScope.launch {
            when (val result = ApiRepository.getProduct(productId)) {
                is ApiResult.Success -> {
                    progress.visibility = View.GONE
                    scroll.visibility = View.VISIBLE
                    bindProduct(result.data)
                }
                is ApiResult.Error -> {
                    progress.visibility = View.GONE
                    showError(result.message)
                }
            }
        }
    }

    /**
     * Also hides the progress indicator, because it can be called from onCreate before loadProduct
     * has shown it.
     */
    private fun showError(message: String) {
        val progress = findViewById<View>(R.id.progressDetail)
        val txtError = findViewById<TextView>(R.id.txtDetailError)
        progress.visibility = View.GONE
        txtError.visibility = View.VISIBLE
        txtError.text = message
    }

    private fun bindProduct(product: Product) {
        title = product.name

        // Joins whichever labels are present, so brand "Acme" and category "Phones" give "Acme ·
        // Phones", a single label has no separator, and neither gives empty text.
        findViewById<TextView>(R.id.txtEyebrow).text = buildList {
            if (!product.brandLabel.isNullOrBlank()) add(product.brandLabel)
            if (!product.categoryLabel.isNullOrBlank()) add(product.categoryLabel)
        }.joinToString(" \u00B7 ")

        findViewById<TextView>(R.id.txtName).text = product.name
        findViewById<TextView>(R.id.txtPrice).text = Formatter.price(product.finalPrice)

        val txtOldPrice = findViewById<TextView>(R.id.txtOldPrice)
        val badgeDiscount = findViewById<TextView>(R.id.badgeDiscount)
        // These views are only changed when there is a discount; otherwise they keep their layout
        // state. toInt() truncates, so a discountPercent of 12.7 shows "-12%".
        if (product.hasDiscount) {
            txtOldPrice.visibility = View.VISIBLE
            txtOldPrice.text = Formatter.price(product.price)
            txtOldPrice.paintFlags = txtOldPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            badgeDiscount.visibility = View.VISIBLE
            badgeDiscount.text = "-${product.discountPercent.toInt()}%"
        }

        val badgeCondition = findViewById<TextView>(R.id.badgeCondition)
        // Each branch sets both the text and the background, so the badge never mixes one state's
        // label with the other's drawable.
        if (product.isUsed) {
            badgeCondition.text = "Used"
            badgeCondition.setBackgroundResource(R.drawable.badge_used)
        } else {
            badgeCondition.text = "New"
            badgeCondition.setBackgroundResource(R.drawable.badge_new)
        }

        val txtWarranty = findViewById<TextView>(R.id.txtWarranty)
        if (!product.warranty.isNullOrBlank()) {
            txtWarranty.visibility = View.VISIBLE
            txtWarranty.text = "\uD83D\uDEE1\uFE0F ${product.warranty} warranty"
        }

        val txtDescription = findViewById<TextView>(R.id.txtDescription)
        // Blank text hides the view, and orEmpty keeps a null description from reaching the
        // TextView.
        txtDescription.visibility = if (product.description.isNullOrBlank()) View.GONE else View.VISIBLE
        txtDescription.text = product.description.orEmpty()

        // Specs rows, built dynamically
        val specsContainer = findViewById<LinearLayout>(R.id.specsContainer)
        // Clearing first means that binding again replaces the spec rows instead of appending
        // duplicates.
        specsContainer.removeAllViews()
        product.specs?.forEach { spec ->
            val row = TextView(this).apply {
                text = "•  $spec"
                textSize = 14.5f
                setTextColor(getColor(R.color.brand_dark))
                // setPadding takes raw pixels, so this spacing is not scaled by screen density.
                setPadding(0, 6, 0, 6)
            }
            specsContainer.addView(row)
        }

        // Gallery
        val pager = findViewById<ViewPager2>(R.id.pagerGallery)
        val txtImageCounter = findViewById<TextView>(R.id.txtImageCounter)
        // A null image list becomes an empty adapter rather than a null one.
        val images = product.images.orEmpty()
        pager.adapter = GalleryPagerAdapter(images)
        // The counter only appears for two or more images. Positions are zero-based, so with 3
        // images the last page shows "3 / 3".
        if (images.size > 1) {
            txtImageCounter.visibility = View.VISIBLE
            txtImageCounter.text = "1 / ${images.size}"
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    txtImageCounter.text = "${position + 1} / ${images.size}"
                }
            })
        }

        // Contact buttons
        val message = "Hi, I'm interested in: ${product.name} (${Formatter.price(product.finalPrice)})"
        // The message text is built once at bind time from the product name and formatted final
        // price.
        findViewById<MaterialButton>(R.id.btnWhatsApp).setOnClickListener {
            whatsappLink?.let { link -> IntentUtils.openWhatsApp(this, link, message) }
        }
        findViewById<MaterialButton>(R.id.btnCall).setOnClickListener {
            phoneTel?.let { tel -> IntentUtils.dial(this, tel) }
        }
    }

    companion object {
        /**
         * Keeping the key private means code outside this class has to build the intent through
         * start.
         */
        private const val EXTRA_PRODUCT_ID = "extra_product_id"

        fun start(context: Context, productId: String) {
            context.startActivity(
                Intent(context, ProductDetailActivity::class.java).putExtra(EXTRA_PRODUCT_ID, productId)
            )
        }
    }
}
