/*
 * Builds the home screen: it loads the business meta and the featured products, and shows the
 * products in a horizontal list. Category cards ask MainActivity to switch to the shop with a
 * category. The hero buttons act on the last business stored by a successful meta load. loadData
 * runs the two requests one after the other in a single coroutine, and only the products result
 * drives the progress, refresh and error views.
 */
package com.dallalin.app.ui.home

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.dallalin.app.R
import com.dallalin.app.data.ApiRepository
import com.dallalin.app.data.ApiResult
import com.dallalin.app.data.model.Business
import com.dallalin.app.ui.MainActivity
import com.dallalin.app.ui.product.ProductAdapter
import com.dallalin.app.ui.product.ProductDetailActivity
import com.dallalin.app.util.IntentUtils
import kotlinx.coroutines.launch

class HomeFragment : Fragment(R.layout.fragment_home) {

    private lateinit var adapter: ProductAdapter
    /**
     * Null until getMeta succeeds. Until then the call, WhatsApp and service buttons do nothing.
     */
    private var business: Business? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val recyclerFeatured = view.findViewById<RecyclerView>(R.id.recyclerFeatured)

        // The number is passed to ProductAdapter as is. Tapping an item opens the detail screen
        // for that product's id.
        adapter = ProductAdapter(168) { product ->
            ProductDetailActivity.start(requireContext(), product.id)
        }
        recyclerFeatured.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerFeatured.adapter = adapter

        // If the host activity is not MainActivity, the safe cast yields null and the tap does
        // nothing.
        view.findViewById<View>(R.id.cardLaptops).setOnClickListener {
            (activity as? MainActivity)?.goToShopWithCategory("laptops")
        }
        view.findViewById<View>(R.id.cardDesktops).setOnClickListener {
            (activity as? MainActivity)?.goToShopWithCategory("desktops")
        }
        view.findViewById<View>(R.id.cardAccessories).setOnClickListener {
            (activity as? MainActivity)?.goToShopWithCategory("accessories")
        }

        view.findViewById<MaterialButton>(R.id.btnCallHero).setOnClickListener {
            business?.phoneTel?.let { tel -> IntentUtils.dial(requireContext(), tel) }
        }
        view.findViewById<MaterialButton>(R.id.btnWhatsAppHero).setOnClickListener {
            business?.whatsappLink?.let { link -> IntentUtils.openWhatsApp(requireContext(), link) }
        }

        view.findViewById<MaterialButton>(R.id.btnDataRecovery).setOnClickListener {
            business?.dataRecoveryUrl?.let { url -> IntentUtils.openUrl(requireContext(), url) }
        }
        view.findViewById<MaterialButton>(R.id.btnMsOffice).setOnClickListener {
            business?.msOfficeUrl?.let { url -> IntentUtils.openUrl(requireContext(), url) }
        }

        // A refresh runs the full load again, both meta and featured products.
        swipeRefresh.setOnRefreshListener { loadData(view) }
        loadData(view)
    }

    private fun loadData(view: View) {
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val progressHome = view.findViewById<ProgressBar>(R.id.progressHome)
        val txtHomeError = view.findViewById<TextView>(R.id.txtHomeError)
        val txtTagline = view.findViewById<TextView>(R.id.txtTagline)

        // Each load, including a refresh, shows the spinner and hides any earlier error before the
        // requests start.
        progressHome.visibility = View.VISIBLE
        txtHomeError.visibility = View.GONE

        viewLifecycleOwner.lifecycleScope.launch {
            // The products request waits until getMeta returns. A meta failure is ignored, and the
            // tagline and business keep their earlier values.
            val metaResult = ApiRepository.getMeta()
            if (metaResult is ApiResult.Success) {
                business = metaResult.data.business
                txtTagline.text = metaResult.data.business.tagline
            }

            // This result decides what the user sees. Either branch hides the progress bar and
            // stops the refresh spinner.
            when (val featuredResult = ApiRepository.getProducts(featured = true)) {
                is ApiResult.Success -> {
                    progressHome.visibility = View.GONE
                    swipeRefresh.isRefreshing = false
                    // An empty list shows the no-products text and clears any list from an earlier
                    // load.
                    if (featuredResult.data.products.isEmpty()) {
                        txtHomeError.text = getString(R.string.no_products)
                        txtHomeError.visibility = View.VISIBLE
                        adapter.submitList(emptyList())
                    } else {
                        adapter.submitList(featuredResult.data.products)
                    }
                }
                is ApiResult.Error -> {
                    // The adapter's list is not cleared here, so products from an earlier
                    // successful load stay visible beside the error message.
                    progressHome.visibility = View.GONE
                    swipeRefresh.isRefreshing = false
                    txtHomeError.text = featuredResult.message
                    txtHomeError.visibility = View.VISIBLE
                }
            }
        }
    }
}
