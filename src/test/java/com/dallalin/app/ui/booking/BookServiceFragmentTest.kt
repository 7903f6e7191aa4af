/*
 * Fills and submits the booking form on MainActivity's service tab. It checks the messages, the
 * cleared form and, with a private ShopApiServer, the JSON fields the server actually received.
 * setUp opens the tab and waits until the service dropdown has an adapter, which appears only
 * after the service types have loaded. fill picks the first service through the dropdown popup and
 * types a name and phone; pickDate chooses a day three days ahead. Tests that change the default
 * locale rely on restoreLocale to put it back.
 */
package com.dallalin.app.ui.booking

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.dallalin.app.R
import com.dallalin.app.idleUntil
import com.dallalin.app.openTab
import com.dallalin.app.prepareApp
import com.dallalin.app.useApi
import com.dallalin.app.ui.MainActivity
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import shopapi.ShopApiServer

/** Booking through the service tab against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookServiceFragmentTest {

    /**
     * Captured at construction so that restoreLocale can undo a test's Locale.setDefault.
     */
    private val locale = Locale.getDefault()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * A getter rather than a stored view, so it finds the dropdown again after a recreation
     * replaces main.
     */
    private val dropdown get() = v<AutoCompleteTextView>(R.id.dropdownServiceType)

    @Before
    fun setUp() {
        prepareApp()
        open()
        idleUntil { dropdown.adapter != null }
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun bookingWithAPickedDateSucceedsAndClearsTheForm() {
        val adapter = dropdown.adapter
        // The dropdown shows readable labels; the keys sent to the API are checked separately.
        assertEquals(listOf("Computer repair", "Data recovery", "Hardware upgrade", "Software installation",
            "Cleaning and maintenance"), (0 until adapter.count).map { adapter.getItem(it) })
        fill()
        val day = pickDate()
        val minDate = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.minDate
        // minDate must be today, so past days cannot be picked. It is compared as a local date
        // because the millis carry a time of day.
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(minDate).atZone(ZoneId.systemDefault()).toLocalDate())
        // The field shows the picked day as zero-padded day/month/year.
        assertEquals(String.format("%1\$td/%1\$tm/%1\$tY", day), text(R.id.inputDate))

        submit()
        // The success text appears only after the request completes on an I/O thread, hence the
        // wait.
        idleUntil { text(R.id.txtBookingMessage) == main.getString(R.string.booking_success) }
        // After a success the service, name, phone and date fields must all be empty.
        listOf(R.id.dropdownServiceType, R.id.inputName, R.id.inputPhone, R.id.inputDate).forEach {
            assertEquals("", text(it))
        }
    }

    /** A request disables the button at once, so an enabled button shows none was sent. */
    @Test
    fun emptyNameIsRefusedWithoutARequest() {
        fill(name = "")
        submit()
        assertEquals(main.getString(R.string.booking_error_fields), text(R.id.txtBookingMessage))
        // The button only turns off once a request starts, so an enabled button means the empty
        // name was refused before any request.
        assertTrue(v<View>(R.id.btnSubmitBooking).isEnabled)
    }

    @Test
    fun unreachableApiShowsItsMessageAndKeepsTheForm() {
        fill()
        // Repointed at a dead port after the service types loaded, so only the booking request
        // fails.
        useApi()
        submit()
        // The button is re-enabled once the failed request has returned.
        idleUntil { v<View>(R.id.btnSubmitBooking).isEnabled }
        assertEquals(main.getString(R.string.error_network), text(R.id.txtBookingMessage))
        assertEquals("Rana", text(R.id.inputName))
    }

    /** The picked service and date outlive a recreation of the screen and are sent. */
    @Test
    fun pickedServiceAndDateAreSentAfterRecreation() = withOwnApi { api ->
        fill()
        val day = pickDate()
        // recreate rebuilds the activity and fragment, so the service and date must come back from
        // saved state.
        main = controller.recreate().get()
        idleUntil { dropdown.adapter != null }
        submit()
        idleUntil { text(R.id.txtBookingMessage) == main.getString(R.string.booking_success) }
        val sent = api.bookings().single()
        // The service is sent by its key, not by its label.
        assertEquals("repair", sent["service_type"].asString)
        // LocalDate.toString gives ISO yyyy-MM-dd, the format expected in the request.
        assertEquals(day.toString(), sent["preferred_date"].asString)
    }

    @Test
    fun dateIsSentInLatinDigitsUnderAnArabicLocale() = withOwnApi { api ->
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        fill()
        val day = pickDate()
        submit()
        idleUntil { text(R.id.txtBookingMessage) == main.getString(R.string.booking_success) }
        // Under ar-EG, locale-based formatting could produce Arabic-Indic digits; the sent date
        // must still equal the ISO text in Latin digits.
        assertEquals(day.toString(), api.bookings().single()["preferred_date"].asString)
    }

    @Test
    fun failedLoadOfServiceTypesSaysSoAndATapOnTheDropdownLoadsThemAgain() {
        useApi()
        open()
        // The freshly opened tab fails to load the service types and shows the network message.
        idleUntil { text(R.id.txtBookingMessage) == main.getString(R.string.error_network) }
        // Points back at the configured URL, where the server is running.
        useApi(main.getString(R.string.api_base_url))
        dropdown.performClick()
        idleUntil { dropdown.adapter != null }
        // The message is hidden once the retry has loaded the types.
        assertEquals(View.GONE, v<View>(R.id.txtBookingMessage).visibility)
    }

    private fun open() {
        controller = openTab(R.id.nav_service)
        main = controller.get()
    }

    /** Runs the test against a stand-in of its own, whose received bookings it reads. */
    private fun withOwnApi(test: (ShopApiServer) -> Unit) {
        // Port 0 lets the system pick a free port, which port() then reads back.
        val api = ShopApiServer.start(0)
        try {
            useApi("http://127.0.0.1:${api.port()}/api/")
            test(api)
        } finally {
            // Stopped in finally, so a failing test still frees its server.
            api.stop()
        }
    }

    /** Picks the day three days ahead in the date dialog. */
    private fun pickDate(): LocalDate {
        v<View>(R.id.inputDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val day = LocalDate.now().plusDays(3)
        // DatePicker months are zero-based, hence monthValue minus one.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets anything the dialog's listener posted run before the day is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return day
    }

    /** Picks the first service with a tap on the open dropdown's first row. */
    private fun fill(name: String = "Rana") {
        dropdown.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup opened by showDropDown is the latest one Robolectric tracked, and its rows
        // exist once the looper has run.
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // An item click at position 0 selects the first service, as a finger tap would.
        list.performItemClick(list.getChildAt(0), 0, 0)
        v<TextView>(R.id.inputName).text = name
        v<TextView>(R.id.inputPhone).text = "+961 3 000 000"
    }

    private fun submit() = v<View>(R.id.btnSubmitBooking).performClick()

    private fun <T : View> v(id: Int): T = main.findViewById(id)

    private fun text(id: Int) = v<TextView>(id).text.toString()
}
