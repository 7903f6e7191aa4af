/*
 * Drives the main and detail screens under Robolectric and checks which intents their contact
 * buttons start. The buttons map holds the expected action and URI for each contact-tab button,
 * and the home buttons are checked against their contact-tab twins, so both screens must use the
 * same business data. Tests wait for loaded text before tapping, because the links come from the
 * meta request. One test points the client at a dead port to show that taps start nothing before
 * meta arrives. nextStartedActivity consumes the recorded intent, so each check sees only the
 * intent from its own tap.
 */
package com.dallalin.app.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dallalin.app.R
import com.dallalin.app.idleUntil
import com.dallalin.app.openProduct
import com.dallalin.app.openTab
import com.dallalin.app.prepareApp
import com.dallalin.app.useApi
import com.dallalin.app.pullToRefresh
import com.dallalin.app.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Contact actions on the contact tab, home and the detail screen, and the contact tab itself. */
@RunWith(RobolectricTestRunner::class)
class ContactActionsTest {

    /**
     * Keys are view ids; each value is the expected action and data string, compared together as
     * one pair.
     */
    private val buttons = mapOf(
        R.id.btnCallContact to (Intent.ACTION_DIAL to "tel:+96170123456"),
        R.id.btnWhatsAppContact to (Intent.ACTION_VIEW to "https://wa.me/96170123456"),
        R.id.btnInstagram to (Intent.ACTION_VIEW to "https://instagram.example.com/orbitline.computers"),
        R.id.btnFacebook to (Intent.ACTION_VIEW to "https://facebook.example.com/orbitline.computers"),
        R.id.btnDataRecoveryContact to (Intent.ACTION_VIEW to "https://orbitline.example.com/data-recovery"),
        R.id.btnMsOfficeContact to (Intent.ACTION_VIEW to "https://orbitline.example.com/microsoft-office")
    )

    @Before
    fun setUp() = prepareApp()

    @Test
    fun contactButtonsOpenTheirIntents() {
        val main = contactTab()
        // The phone text appears only once meta has loaded, which is also when the buttons get
        // their links.
        idleUntil { main.text(R.id.txtPhone).isNotEmpty() }
        buttons.forEach { (id, expected) ->
            main.findViewById<View>(id).performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(expected, started.action to started.dataString)
        }
    }

    @Test
    fun homeButtonsOpenTheirIntents() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A non-empty tagline is the home tab's sign that meta has arrived.
        idleUntil { main.text(R.id.txtTagline).isNotEmpty() }
        mapOf(
            R.id.btnCallHero to R.id.btnCallContact,
            R.id.btnWhatsAppHero to R.id.btnWhatsAppContact,
            R.id.btnDataRecovery to R.id.btnDataRecoveryContact,
            R.id.btnMsOffice to R.id.btnMsOfficeContact
        ).forEach { (id, twin) ->
            main.findViewById<View>(id).performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(buttons[twin], started.action to started.dataString)
        }
    }

    @Test
    fun beforeMetaHasLoadedATapStartsNothing() {
        // With no server on that port meta never loads, so the buttons have no target.
        useApi()
        val main = contactTab()
        buttons.keys.forEach { main.findViewById<View>(it).performClick() }
        // Null means none of the taps started an activity.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** Meta loads beside the product with nothing on screen to wait for, so the tap is retried. */
    @Test
    fun detailButtonsSendTheEnquiryAndDial() {
        val detail = openProduct("p03")
        // Each pass taps again. peek leaves the intent in place so the reads below can still take
        // it.
        idleUntil {
            detail.findViewById<View>(R.id.btnWhatsApp).performClick()
            shadowOf(detail).peekNextStartedActivity() != null
        }
        val uri = shadowOf(detail).nextStartedActivity.data!!
        assertEquals("wa.me/96170123456", uri.host + uri.path)
        // The message carries the product's name and its discounted price in Formatter.price form.
        assertEquals("Hi, I'm interested in: Dell XPS 13 9315 ($1,224.13)", uri.getQueryParameter("text"))
        detail.findViewById<View>(R.id.btnCall).performClick()
        assertEquals("tel:+96170123456", shadowOf(detail).nextStartedActivity.dataString)
    }

    @Test
    fun contactTabShowsTheBusinessAndPullToRefreshReloads() {
        val main = contactTab()
        idleUntil { main.text(R.id.txtPhone).isNotEmpty() }
        assertEquals("Orbitline Computers", main.text(R.id.txtContactName))
        assertEquals("Laptops, desktops and repairs you can count on", main.text(R.id.txtContactTagline))
        assertEquals("Rue Maarad 27, Ground Floor, Beirut, Lebanon", main.text(R.id.txtAddress))
        assertEquals("+961 70 123 456", main.text(R.id.txtPhone))

        // Clearing the phone makes the reload observable: the text becomes non-empty again only if
        // the refresh fetched and bound meta again.
        main.findViewById<TextView>(R.id.txtPhone).text = ""
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContact)
        pullToRefresh(swipe)
        idleUntil { main.text(R.id.txtPhone).isNotEmpty() }
        // The spinner must be stopped once the reload has finished.
        assertFalse(swipe.isRefreshing)
    }

    private fun contactTab(): MainActivity = openTab(R.id.nav_contact).get()
}
