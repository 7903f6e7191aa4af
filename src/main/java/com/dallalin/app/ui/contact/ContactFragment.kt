/*
 * Shows a business's contact details from ApiRepository.getMeta and wires six buttons to dial,
 * open WhatsApp or open web links. onViewCreated attaches the listeners, then starts the first
 * load, and pull-to-refresh repeats it. The listeners read the business field when tapped, so a
 * button does nothing until a load has succeeded, or when its own field is null.
 */
package com.dallalin.app.ui.contact

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.dallalin.app.R
import com.dallalin.app.data.ApiRepository
import com.dallalin.app.data.ApiResult
import com.dallalin.app.data.model.Business
import com.dallalin.app.util.IntentUtils
import kotlinx.coroutines.launch

class ContactFragment : Fragment(R.layout.fragment_contact) {

    /**
     * Written only on a successful load. It stays null until then, and a failed refresh keeps the
     * earlier value.
     */
    private var business: Business? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContact)

        view.findViewById<MaterialButton>(R.id.btnCallContact).setOnClickListener {
            // The safe calls drop the tap silently when nothing has loaded yet or the business has
            // no phoneTel. The other buttons follow the same pattern.
            business?.phoneTel?.let { tel -> IntentUtils.dial(requireContext(), tel) }
        }
        view.findViewById<MaterialButton>(R.id.btnWhatsAppContact).setOnClickListener {
            business?.whatsappLink?.let { link -> IntentUtils.openWhatsApp(requireContext(), link) }
        }
        view.findViewById<MaterialButton>(R.id.btnInstagram).setOnClickListener {
            business?.instagram?.let { url -> IntentUtils.openUrl(requireContext(), url) }
        }
        view.findViewById<MaterialButton>(R.id.btnFacebook).setOnClickListener {
            business?.facebook?.let { url -> IntentUtils.openUrl(requireContext(), url) }
        }

        view.findViewById<MaterialButton>(R.id.btnDataRecoveryContact).setOnClickListener {
            business?.dataRecoveryUrl?.let { url -> IntentUtils.openUrl(requireContext(), url) }
        }
        view.findViewById<MaterialButton>(R.id.btnMsOfficeContact).setOnClickListener {
            business?.msOfficeUrl?.let { url -> IntentUtils.openUrl(requireContext(), url) }
        }

        // Refresh reuses the same root view. loadBusiness clears the spinner whether the request
        // succeeds or fails.
        swipeRefresh.setOnRefreshListener { loadBusiness(view) }
        loadBusiness(view)
    }

    private fun loadBusiness(view: View) {
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContact)
        // Scoped to the view lifecycle, so the coroutine is cancelled once the view is destroyed
        // and never writes to views that are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = ApiRepository.getMeta()) {
                is ApiResult.Success -> {
                    // Stored together with the text updates, so the buttons act on the same
                    // business the screen shows.
                    business = result.data.business
                    view.findViewById<TextView>(R.id.txtContactName).text = result.data.business.name
                    view.findViewById<TextView>(R.id.txtContactTagline).text = result.data.business.tagline
                    view.findViewById<TextView>(R.id.txtAddress).text = result.data.business.address
                    view.findViewById<TextView>(R.id.txtPhone).text = result.data.business.phone
                    swipeRefresh.isRefreshing = false
                }
                is ApiResult.Error -> {
                    // On error, the text and business from an earlier success stay on screen. Only
                    // the refresh spinner is stopped.
                    swipeRefresh.isRefreshing = false
                }
            }
        }
    }
}
