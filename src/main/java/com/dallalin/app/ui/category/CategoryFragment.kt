/*
 * Shows a two-column grid of products filtered by category, condition and search text, and reloads
 * it from ApiRepository whenever a filter changes or the user pulls to refresh. The two chip group
 * listeners and a debounced text watcher each update one filter field and then call loadProducts.
 * loadProducts cancels any earlier request and starts a new one in the view lifecycle scope. A
 * category filter left in the activity's SharedViewModel is applied when the view is created and
 * again each time the fragment is shown, by checking the matching chip.
 */
package com.dallalin.app.ui.category

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.dallalin.app.R
import com.dallalin.app.data.ApiRepository
import com.dallalin.app.data.ApiResult
import com.dallalin.app.ui.SharedViewModel
import com.dallalin.app.ui.product.ProductAdapter
import com.dallalin.app.ui.product.ProductDetailActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CategoryFragment : Fragment(R.layout.fragment_category) {

    /**
     * loadProducts reads these three fields when it is called. Each is null when its All chip is
     * selected or the search text is blank.
     */
    private var currentCategory: String? = null
    private var currentCondition: String? = null
    internal var currentSearch: String? = null
    /**
     * Bound to the main looper, so the debounced search runs on the UI thread, where loadProducts
     * touches views.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    private var searchRunnable: Runnable? = null
    /**
     * Holds the latest load so that the next call to loadProducts can cancel it.
     */
    private var loadJob: Job? = null

    private lateinit var adapter: ProductAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recycler = view.findViewById<RecyclerView>(R.id.recyclerProducts)
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshCategory)
        val chipGroup = view.findViewById<ChipGroup>(R.id.chipGroupCategory)
        val chipGroupCondition = view.findViewById<ChipGroup>(R.id.chipGroupCondition)
        val inputSearch = view.findViewById<TextInputEditText>(R.id.inputSearch)

        adapter = ProductAdapter { product ->
            ProductDetailActivity.start(requireContext(), product.id)
        }

        recycler.layoutManager = GridLayoutManager(requireContext(), 2)
        recycler.adapter = adapter

        // Runs before the chip listeners are attached, so checking a chip here triggers no reload.
        // With attachedListener false, this call always loads once itself and serves as the
        // initial load.
        consumePendingCategoryFilter(view, attachedListener = false)

        chipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            currentCategory = when (checkedIds.firstOrNull() ?: R.id.chipAll) {
                R.id.chipLaptops      -> "laptops"
                R.id.chipDesktops     -> "desktops"
                R.id.chipAccessories  -> "accessories"
                else                  -> null
            }
            loadProducts(view)
        }

        chipGroupCondition.setOnCheckedStateChangeListener { _, checkedIds ->
            currentCondition = when (checkedIds.firstOrNull() ?: R.id.chipConditionAll) {
                R.id.chipConditionNew  -> "new"
                R.id.chipConditionUsed -> "used"
                else                   -> null
            }
            loadProducts(view)
        }

        // Debounced search — waits 400 ms after the user stops typing
        inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each keystroke cancels the pending run and restarts the 400 ms wait. Typing
                // three characters quickly posts three runnables, but only the last one runs.
                searchRunnable?.let { searchHandler.removeCallbacks(it) }
                searchRunnable = Runnable {
                    // The text is trimmed, so whitespace-only input becomes null rather than a
                    // search for spaces.
                    currentSearch = s?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                    loadProducts(view)
                }
                searchHandler.postDelayed(searchRunnable!!, 400)
            }
        })

        swipeRefresh.setOnRefreshListener { loadProducts(view) }
    }

    override fun onDestroyView() {
        // A search still queued would load into the destroyed view.
        searchRunnable?.let { searchHandler.removeCallbacks(it) }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The fragment can be shown again while it has no view, and then there is nothing to
            // update.
            val view = view ?: return
            consumePendingCategoryFilter(view, attachedListener = true)
        }
    }

    /**
     * attachedListener tells whether the chip listeners are already attached. With no pending
     * filter, it loads only when they are not, so showing the fragment again keeps the current
     * list.
     */
    private fun consumePendingCategoryFilter(view: View, attachedListener: Boolean) {
        val shared = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        val pending = shared.pendingCategoryFilter ?: run {
            if (!attachedListener) loadProducts(view)
            return
        }

        // The filter is cleared before it is applied, so it takes effect only once.
        shared.pendingCategoryFilter = null
        currentCategory = pending

        val chipGroup = view.findViewById<ChipGroup>(R.id.chipGroupCategory)
        val chipId = when (pending) {
            "laptops" -> R.id.chipLaptops
            "desktops" -> R.id.chipDesktops
            "accessories" -> R.id.chipAccessories
            else -> R.id.chipAll
        }
        // check() on a chip that is already checked causes no state change, so the listener would
        // not reload. For example, a pending "laptops" arriving while Laptops is already selected.
        val wasAlreadyChecked = chipGroup.checkedChipId == chipId
        chipGroup.check(chipId)

        // The chip listener reloads on a checked change; reload here when it won't fire
        if (!attachedListener || wasAlreadyChecked) {
            loadProducts(view)
        }
    }

    /**
     * Views are looked up from the passed root on each call rather than cached in fields.
     */
    internal fun loadProducts(view: View) {
        val progress      = view.findViewById<ProgressBar>(R.id.progressCategory)
        val txtEmpty      = view.findViewById<TextView>(R.id.txtCategoryEmpty)
        val swipeRefresh  = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshCategory)

        // The spinner shows and any old empty or error message hides before the request starts.
        progress.visibility = View.VISIBLE
        txtEmpty.visibility = View.GONE

        // Tied to the view lifecycle, so a request still running when the view is destroyed is
        // cancelled before it touches these views. An earlier request still running is cancelled
        // too, so its older result can't overwrite this one.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            when (val result = ApiRepository.getProducts(
                category  = currentCategory,
                condition = currentCondition,
                search    = currentSearch
            )) {
                is ApiResult.Success -> {
                    progress.visibility     = View.GONE
                    swipeRefresh.isRefreshing = false
                    // An empty result shows the no-products message and clears the list so no
                    // stale items remain.
                    if (result.data.products.isEmpty()) {
                        txtEmpty.text       = getString(R.string.no_products)
                        txtEmpty.visibility = View.VISIBLE
                        adapter.submitList(emptyList())
                    } else {
                        adapter.submitList(result.data.products)
                    }
                }
                is ApiResult.Error -> {
                    // The error message replaces the empty text, and the list is cleared so
                    // earlier results do not look current.
                    progress.visibility     = View.GONE
                    swipeRefresh.isRefreshing = false
                    txtEmpty.text           = result.message
                    txtEmpty.visibility     = View.VISIBLE
                    adapter.submitList(emptyList())
                }
                else -> Unit
            }
        }
    }
}
