package com.telroto.route_led.ui.fragments.purchase

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.billing.BillingUpdateObservable
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.R
import com.telroto.route_led.allViews
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.reportUncaughtExceptions
import com.telroto.route_led.settle
import com.telroto.route_led.shownTexts
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.tapCompose
import com.telroto.route_led.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The purchase screen as a new user reaches it: the Test centres tab, then a centre not owned. */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {
    private val server = startStandInServer()
    private val app = AppSingletons()
    private val configuration = app.configuration

    init {
        reportUncaughtExceptions()
    }

    @After
    fun stop() {
        BillingUpdateObservable.observers.clear()
        server.stop()
        app.close()
    }

    /** Remote Config's "subscriptionPage" as a fetch would set it, once the app's manager has set its defaults (A). */
    private fun subscriptionPage(variant: String) {
        Firebase.remoteConfig.setDefaultsAsync(mapOf("subscriptionPage" to "-"))
        settle(5)
        app.firebaseConfigManager
        while (Firebase.remoteConfig.getString("subscriptionPage") != "A") settle(1)
        Firebase.remoteConfig.setDefaultsAsync(mapOf("subscriptionPage" to variant))
        while (Firebase.remoteConfig.getString("subscriptionPage") != variant) settle(1)
    }

    /** Starts the app's main screen on the UK and opens Leeds, not owned, from the Test centres tab. */
    private fun openPurchaseScreen(): View {
        configuration.selectedCountryId = 1
        awaitOnMainLooper(app.syncRepository.sync(1))
        awaitOnMainLooper(app.syncRepository.syncSystemParameters())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.findViewById<View>(R.id.test_centres).performClick()
        settle()
        val root = activity.window.decorView
        var row: View? = root.allViews().filterIsInstance<TextView>().first { it.text.toString() == "Leeds (Horsforth)" }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        settle()
        return root
    }

    /** Redeems [code] through the screen's link and input dialog; the dialog that answers, closed. */
    private fun redeem(screen: View, code: String): String {
        screen.tapCompose("Redeem a discount code")
        settle(2)
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.editText).setText(code)
        input.findViewById<View>(R.id.confirm_btn).performClick()
        settle(5)
        val answer = ShadowDialog.getLatestDialog()
        val text = listOf(R.id.tv_title, R.id.tv_message).map { answer.findViewById<TextView>(it).text.toString() }.filter { it.isNotEmpty() }
        answer.dismiss()
        return text.joinToString(" / ")
    }

    @Test
    fun `variant B shows its plans with prices, savings and the free trial, buying ends unpaid, discount codes answer`() {
        subscriptionPage("B")
        val screen = openPurchaseScreen()

        val texts = screen.shownTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Test centre: Leeds (Horsforth)",
            "Subscribe: £2.99 / week",
            "Subscribe: week free", "Then £7.99 a month.", "Save 38%",
            "Subscribe: £17.99 / 3 months", "Save 53%",
        )))

        // Play's purchase sheet ends unpaid (the billing stand-in): nothing to submit, nothing owned.
        screen.tapCompose("Subscribe: £2.99 / week")
        settle()
        assertEquals("route_led_subscription", configuration.pendingPurchaseMetadata?.productId)
        assertNull(configuration.toBeSubmittedPurchase)
        assertFalse(configuration.isUserSubscribed)
        assertEquals(emptyList<Int>(), runBlocking { app.testCentreDAO.getOwnedByCountry(1) }.map { it.id })

        assertEquals("Discount code / Please enter a discount code.", redeem(screen, ""))
        assertEquals("Discount code / The discount code NOPE is not valid.", redeem(screen, "NOPE"))
        assertEquals("Your discount has been applied", redeem(screen, "DRIVE20"))
        // The code's offer is now on every plan: 20 % off the first period.
        settle()
        assertTrue(screen.shownTexts().containsAll(listOf("Subscribe: £2.39 / week", "Subscribe: £6.39 / month", "Subscribe: £14.39 / 3 months")))
    }
}
