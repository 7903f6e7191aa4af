package com.dallalin.app.ui.booking

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.dallalin.app.R
import com.dallalin.app.idleUntil
import com.dallalin.app.prepareApp
import com.dallalin.app.useApi
import com.dallalin.app.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow

/** J9: booking through the service tab against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BookServiceFragmentTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        prepareApp()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        v<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_service
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { v<AutoCompleteTextView>(R.id.dropdownServiceType).adapter != null }
    }

    @Test
    fun bookingWithAPickedDateSucceedsAndClearsTheForm() {
        val adapter = v<AutoCompleteTextView>(R.id.dropdownServiceType).adapter
        assertEquals(listOf("Computer repair", "Data recovery", "Hardware upgrade", "Software installation",
            "Cleaning and maintenance"), (0 until adapter.count).map { adapter.getItem(it) })
        fill()
        v<View>(R.id.inputDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val minDay = Instant.ofEpochMilli(picker.datePicker.minDate).atZone(ZoneId.systemDefault()).toLocalDate()
        assertEquals(LocalDate.now(), minDay)
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(String.format("%1\$td/%1\$tm/%1\$tY", day), text(R.id.inputDate))

        submit()
        idleUntil { text(R.id.txtBookingMessage) == main.getString(R.string.booking_success) }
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
        assertTrue(v<View>(R.id.btnSubmitBooking).isEnabled)
    }

    @Test
    fun unreachableApiShowsItsMessageAndKeepsTheForm() {
        fill()
        useApi()
        submit()
        idleUntil { v<View>(R.id.btnSubmitBooking).isEnabled }
        assertEquals(main.getString(R.string.error_network), text(R.id.txtBookingMessage))
        assertEquals("Rana", text(R.id.inputName))
    }

    /** Picks the first service with a tap on the open dropdown's first row. */
    private fun fill(name: String = "Rana") {
        v<AutoCompleteTextView>(R.id.dropdownServiceType).showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        list.performItemClick(list.getChildAt(0), 0, 0)
        v<TextView>(R.id.inputName).text = name
        v<TextView>(R.id.inputPhone).text = "+961 3 000 000"
    }

    private fun submit() = v<View>(R.id.btnSubmitBooking).performClick()

    private fun <T : View> v(id: Int): T = main.findViewById(id)

    private fun text(id: Int) = v<TextView>(id).text.toString()
}
