/*
 * Runs a booking form: it fills a service dropdown from ApiRepository.getMeta, takes a date from a
 * picker, checks the required fields and sends a BookingRequest through ApiRepository.bookService.
 * Listeners and coroutines share three fields: the loaded service types, the chosen service key
 * and the chosen date. The key and date are saved in onSaveInstanceState and read back at the
 * start of onViewCreated. Both network calls run in the view's lifecycle scope, so they end when
 * the view is destroyed. Every result, good or bad, is shown in one message view through
 * showMessage.
 */
package com.dallalin.app.ui.booking

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.dallalin.app.R
import com.dallalin.app.data.ApiRepository
import com.dallalin.app.data.ApiResult
import com.dallalin.app.data.model.BookingRequest
import com.dallalin.app.data.model.KeyLabel
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class BookServiceFragment : Fragment(R.layout.fragment_book_service) {

    /**
     * Year-month-day text that is sent to the server. It stays null until a date is picked, and is
     * then sent as an empty string.
     */
    private var selectedDate: String? = null
    /**
     * Set only when an item is picked from the dropdown list, so text in the field alone does not
     * count as a choice. Submit requires it.
     */
    private var selectedServiceKey: String? = null
    /**
     * Kept in the same order as the adapter's labels, so a list position maps straight to a key.
     * It is empty until a load succeeds.
     */
    private var serviceTypes: List<KeyLabel> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields restore their own text after recreation; the key and date behind it are kept
        // here.
        savedInstanceState?.let {
            selectedDate = it.getString(STATE_DATE)
            selectedServiceKey = it.getString(STATE_SERVICE_KEY)
        }

        val dropdownServiceType = view.findViewById<AutoCompleteTextView>(R.id.dropdownServiceType)
        val inputName = view.findViewById<TextInputEditText>(R.id.inputName)
        val inputPhone = view.findViewById<TextInputEditText>(R.id.inputPhone)
        val inputEmail = view.findViewById<TextInputEditText>(R.id.inputEmail)
        val inputDate = view.findViewById<TextInputEditText>(R.id.inputDate)
        val inputMessage = view.findViewById<TextInputEditText>(R.id.inputMessage)
        val btnSubmit = view.findViewById<MaterialButton>(R.id.btnSubmitBooking)
        val progress = view.findViewById<ProgressBar>(R.id.progressBooking)
        val txtMessage = view.findViewById<TextView>(R.id.txtBookingMessage)

        // Load service types from the API for the dropdown
        loadServiceTypes(dropdownServiceType)

        // The position indexes serviceTypes because the adapter was built from that list.
        // getOrNull gives a null key for a position outside it.
        dropdownServiceType.setOnItemClickListener { _, _, position, _ ->
            selectedServiceKey = serviceTypes.getOrNull(position)?.key
        }
        // After a failed load there are no service types; a tap on the dropdown loads them again.
        dropdownServiceType.setOnClickListener {
            // Reloads only when the list is empty, so a tap after a successful load does not fetch
            // again.
            if (serviceTypes.isEmpty()) {
                txtMessage.visibility = View.GONE
                loadServiceTypes(dropdownServiceType)
            }
        }

        // Date Picker
        inputDate.setOnClickListener {
            showDatePicker(inputDate)
        }

        btnSubmit.setOnClickListener {
            val name = inputName.text?.toString()?.trim().orEmpty()
            val phone = inputPhone.text?.toString()?.trim().orEmpty()
            val email = inputEmail.text?.toString()?.trim().orEmpty()
            val message = inputMessage.text?.toString()?.trim().orEmpty()
            val serviceKey = selectedServiceKey

            // Email, date and message are optional. Name, phone and a picked service are all
            // required.
            if (name.isEmpty() || phone.isEmpty() || serviceKey.isNullOrEmpty()) {
                showMessage(txtMessage, getString(R.string.booking_error_fields), true)
                return@setOnClickListener
            }

            val request = BookingRequest(
                serviceType = serviceKey,
                name = name,
                phone = phone,
                email = email,
                preferredDate = selectedDate.orEmpty(),
                message = message
            )

            // The button stays disabled while the request is running, so a second submit cannot
            // start. Both result branches enable it again.
            btnSubmit.isEnabled = false
            progress.visibility = View.VISIBLE
            txtMessage.visibility = View.GONE

            // Launched in the view's lifecycle scope, so a result that arrives after the view is
            // gone does not touch old views.
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result = ApiRepository.bookService(request)) {
                    is ApiResult.Success -> {
                        progress.visibility = View.GONE
                        btnSubmit.isEnabled = true
                        showMessage(txtMessage, getString(R.string.booking_success), false)
                        // Clear form
                        inputName.text?.clear()
                        inputPhone.text?.clear()
                        inputEmail.text?.clear()
                        inputDate.text?.clear()
                        inputMessage.text?.clear()
                        // Clears the shown label, and the key is reset too, so the next submit
                        // needs a new pick.
                        dropdownServiceType.setText(null)
                        selectedServiceKey = null
                        selectedDate = null
                    }
                    is ApiResult.Error -> {
                        progress.visibility = View.GONE
                        btnSubmit.isEnabled = true
                        showMessage(txtMessage, result.message, true)
                    }
                }
            }
        }
    }

    private fun loadServiceTypes(dropdown: AutoCompleteTextView) {
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = ApiRepository.getMeta()) {
                is ApiResult.Success -> {
                    // The list is stored before the adapter is built from it, so click positions
                    // match the labels.
                    serviceTypes = result.data.serviceTypes
                    val labels = serviceTypes.map { it.label }
                    val adapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_list_item_1,
                        labels
                    )
                    dropdown.setAdapter(adapter)
                }
                is ApiResult.Error -> {
                    // The dropdown stays empty; the message says why until a tap loads it again.
                    showMessage(requireView().findViewById(R.id.txtBookingMessage), result.message, true)
                }
            }
        }
    }

    private fun showDatePicker(inputDate: TextInputEditText) {
        val calendar = Calendar.getInstance()
        // The picker's month is zero-based, hence month + 1 in both formats. The year-month-day
        // string is what gets sent, so it keeps Latin digits in any locale; the day-first text is
        // only shown.
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
                // With month index 2 and day 5, the stored value ends in -03-05 and the shown text
                // starts with 05/03/.
                inputDate.setText(String.format("%02d/%02d/%04d", day, month + 1, year))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Sets the earliest date to just before now, so today can still be chosen but earlier days
        // cannot.
        dialog.datePicker.minDate = System.currentTimeMillis() - 1000
        dialog.show()
    }

    /**
     * Only these two values are saved, because the fields keep their own text. onViewCreated reads
     * them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_DATE, selectedDate)
        outState.putString(STATE_SERVICE_KEY, selectedServiceKey)
    }

    /**
     * Error or success picks both the background and the text colour. The view is always made
     * visible here and is hidden again by a new submit or a dropdown retry.
     */
    private fun showMessage(txtMessage: TextView, message: String, isError: Boolean) {
        txtMessage.text = message
        txtMessage.setBackgroundResource(
            if (isError) R.drawable.bg_message_error else R.drawable.bg_message_success
        )
        txtMessage.setTextColor(
            requireContext().getColor(if (isError) R.color.red else R.color.green)
        )
        txtMessage.visibility = View.VISIBLE
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onViewCreated.
     */
    private companion object {
        const val STATE_DATE = "selectedDate"
        const val STATE_SERVICE_KEY = "selectedServiceKey"
    }
}
