/*
 * Drives the purchase screen through the real MainActivity, against a RouteLedServer serving a
 * temporary copy of stubs/server/data.json, with Remote Config's subscriptionPage set per test.
 * Each test selects country 1, syncs it and the system parameters, opens the Test centres tab and
 * taps Leeds (Horsforth). It then checks the screen's texts, the purchase state in configuration,
 * the centres the DAO holds as owned and the purchases stored on the server. Whether a purchase
 * has been set on StandInBillingClient before a plan is tapped decides whether the flow ends
 * unpaid or is submitted by the sync.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import app.billing.BillingUpdateObservable
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.R
import com.telroto.route_led.Screen
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.shownTexts
import com.telroto.route_led.tapText
import com.telroto.route_led.ui.activities.MainActivity
import com.telroto.route_led.utils.billing.StandInBillingClient
import com.telroto.route_led.waitFor
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.server.RouteLedServer

/** The purchase screen as a new user reaches it: the Test centres tab, then a centre not owned. */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {
    /**
     * Each test instance gets its own copy of the data rather than the checked-in file.
     * REPLACE_EXISTING is needed because createTempFile has already created the target.
     */
    private val data: Path = Files.createTempFile("route-led-data", ".json").also {
        Files.copy(Paths.get("stubs/server/data.json"), it, StandardCopyOption.REPLACE_EXISTING)
    }
    /**
     * Port 0 lets the system choose a free port. It is a var because the retry test stops this
     * server and starts a new one on the same port.
     */
    private var server = serve(0)
    /**
     * Declared after server, so route_led.api_url is already set when AppSingletons is built.
     */
    private val app = AppSingletons()
    private val configuration = app.configuration

    /**
     * Whatever port the server took becomes the app's API URL, with the trailing slash included.
     */
    private fun serve(port: Int) =
        RouteLedServer.start(port, data).also { System.setProperty("route_led.api_url", "http://127.0.0.1:${it.port()}/") }

    @After
    fun stop() {
        // The observers outlive the test instance, so this test's screen could otherwise still
        // receive billing updates in a later test.
        BillingUpdateObservable.observers.clear()
        server.stop()
        app.close()
    }

    /** Remote Config's "subscriptionPage" as a fetch would set it, once the app's manager has set its defaults (A). */
    private fun subscriptionPage(variant: String) {
        // Forcing "-" first keeps a variant left behind by an earlier test from satisfying the
        // later waits.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("subscriptionPage" to "-"))
        waitFor("no variant") { Firebase.remoteConfig.getString("subscriptionPage").takeIf { it == "-" } }
        // Evaluated only for its side effect: building the manager puts its defaults (A) in place.
        app.firebaseConfigManager
        // The manager's A must be in before the variant is set, or it could overwrite the variant
        // afterwards.
        waitFor("the app's default variant") { Firebase.remoteConfig.getString("subscriptionPage").takeIf { it == "A" } }
        Firebase.remoteConfig.setDefaultsAsync(mapOf("subscriptionPage" to variant))
        waitFor("variant $variant") { Firebase.remoteConfig.getString("subscriptionPage").takeIf { it == variant } }
    }

    private lateinit var activity: MainActivity

    /** Starts the app's main screen on the UK and opens Leeds, not owned, from the Test centres tab. */
    private fun openPurchaseScreen() {
        // Country 1 must be synced before the activity starts, so that the list has Leeds to show.
        // The system parameters hold the discount codes that redeem later checks.
        configuration.selectedCountryId = 1
        awaitOnMainLooper(app.syncRepository.sync(1))
        awaitOnMainLooper(app.syncRepository.syncSystemParameters())
        // Built without an intent, so the app starts on its default tab before the test centres
        // button is clicked.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.test_centres).performClick()
        // The block yields the name only once it is among the window's texts, so the tap below
        // finds it.
        waitFor("Leeds in the list") { "Leeds (Horsforth)".takeIf { it in Screen.texts(activity.window.decorView) } }
        Screen.tap(activity.window.decorView, "Leeds (Horsforth)")
        // The screen is recognised by its centre header.
        waitFor("the purchase screen") { shownTexts().firstOrNull { it == "Test centre: Leeds (Horsforth)" } }
    }

    /** Redeems [code] through the screen's link and input dialog; the texts of the dialog that answers, which is closed. */
    private fun redeem(code: String): String {
        tapText("Redeem a discount code")
        // The latest dialog counts only once it is showing.
        val input = waitFor("the code dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        input.findViewById<EditText>(R.id.editText).setText(code)
        input.findViewById<View>(R.id.confirm_btn).performClick()
        // The input dialog is still the latest one until the answer opens, so the identity check
        // (!==) keeps it from being taken as the answer.
        val answer = waitFor("the answer") { ShadowDialog.getLatestDialog()?.takeIf { it !== input && it.isShowing } }
        answer.dismiss()
        // Non-empty title and message are joined with " / "; for example an empty code gives
        // "Discount code / Please enter a discount code.", while a valid one, which has no
        // message, gives just its title.
        return listOf(R.id.tv_title, R.id.tv_message).map { answer.findViewById<TextView>(it).text.toString() }.filter { it.isNotEmpty() }.joinToString(" / ")
    }

    @Test
    fun `variant B shows its plans with prices, savings and the free trial, buying ends unpaid, discount codes answer`() {
        subscriptionPage("B")
        openPurchaseScreen()

        // The whole text list is the failure message, so a price that differs shows what was
        // actually drawn.
        assertTrue(shownTexts().toString(), shownTexts().containsAll(listOf(
            "Subscribe: £2.99 / week",
            "Subscribe: week free", "Then £7.99 a month.", "Save 38%",
            "Subscribe: £17.99 / 3 months", "Save 53%",
        )))

        // Play's purchase sheet ends unpaid (the billing stand-in): nothing to submit, nothing owned.
        tapText("Subscribe: £2.99 / week")
        // Returns once the flow has recorded its metadata; idling then lets the flow's unpaid
        // result run before the checks.
        waitFor("the purchase flow") { configuration.pendingPurchaseMetadata }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("route_led_subscription", configuration.pendingPurchaseMetadata?.productId)
        assertNull(configuration.toBeSubmittedPurchase)
        assertFalse(configuration.isUserSubscribed)
        assertEquals(emptyList<Int>(), runBlocking { app.testCentreDAO.getOwnedByCountry(1) }.map { it.id })

        // An empty code, an unknown code and a valid code each open their own answer dialog.
        assertEquals("Discount code / Please enter a discount code.", redeem(""))
        assertEquals("Discount code / The discount code NOPE is not valid.", redeem("NOPE"))
        assertEquals("Your discount has been applied", redeem("DRIVE20"))
        // The code's offer is now on every plan: 20 % off the first period.
        val discounted = listOf("Subscribe: £2.39 / week", "Subscribe: £6.39 / month", "Subscribe: £14.39 / 3 months")
        // 20 % off each first period: 2.99 × 0.8 = 2.392 shown as £2.39, 7.99 × 0.8 = 6.392 shown
        // as £6.39, 17.99 × 0.8 = 14.392 shown as £14.39.
        waitFor("the discounted plans") { shownTexts().takeIf { it.containsAll(discounted) } }

        // The terms open Your subscription on the Menu tab.
        tapText("Terms and conditions")
        // The nav controller is looked up from the activity's fragment container.
        val navController = Navigation.findNavController(activity, R.id.main_activity_fragment_container)
        waitFor("Your subscription") { navController.currentDestination?.takeIf { it.id == R.id.nav_item_profile_my_subscription } }
    }

    @Test
    fun `a subscribed user is offered the centre as a one-off addition, without discount codes, which the server must allow`() {
        subscriptionPage("B")
        // Set before the screen opens, so the screen is built for a subscribed user from the
        // start.
        configuration.isUserSubscribed = true
        openPurchaseScreen()
        assertTrue(shownTexts().toString(), "Add this test centre: £4.99" in shownTexts())
        // Neither the free trial plan nor the redeem link is shown to a subscribed user.
        assertFalse("Subscribe: week free" in shownTexts() || "Redeem a discount code" in shownTexts())

        // No subscription the server knows of (no registered user here), so no purchase flow starts.
        tapText("Add this test centre: £4.99")
        // Idling lets the tap's work finish; pendingPurchaseMetadata staying null shows that the
        // flow never launched.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(configuration.pendingPurchaseMetadata)
    }

    @Test
    fun `a purchase the test sets is submitted by the sync, the centre becomes owned and the screen hands over to My Routes`() {
        openPurchaseScreen()
        // Set before the tap, so the billing flow reports this purchase instead of ending unpaid.
        StandInBillingClient.setPurchase("route_led_subscription", "token-screen")

        tapText("Subscribe: week free")

        // Polls the DAO until the sync's submission has marked a centre as owned.
        val owned = waitFor("the centre owned") { runBlocking { app.testCentreDAO.getOwnedByCountry(1) }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Leeds (Horsforth)"), owned.map { it.name })
        // The server holds exactly one purchase for the app's user id, carrying the token set
        // above.
        assertEquals("token-screen", server.store().purchasesOfUser(configuration.userId!!).single().purchaseToken)
        val navController = Navigation.findNavController(activity, R.id.main_activity_fragment_container)
        waitFor("My Routes") { navController.currentDestination?.takeIf { it.id == R.id.my_routes } }
    }

    @Test
    fun `a purchase the sync could not confirm asks to try again, and trying again confirms it`() {
        openPurchaseScreen()
        StandInBillingClient.setPurchase("route_led_subscription", "token-retry")
        // The port is kept so the server can come back where route_led.api_url already points;
        // stopping it makes the sync's submission fail.
        val port = server.port()
        server.stop()

        tapText("Subscribe: week free")
        // Waits for the alert that the failed confirmation raises.
        val dialog = waitFor("the try-again dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals("Your purchase could not be confirmed yet. Try again now?", shadowOf(dialog).message.toString())
        // Nothing is owned while the purchase has not been confirmed.
        assertNull(runBlocking { app.testCentreDAO.getOwnedByCountry(1) }.firstOrNull())

        // Restarted on the same port against the same data file, before the retry is tapped.
        server = serve(port)
        // The positive button retries, and this time the submission reaches the server.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val owned = waitFor("the centre owned") { runBlocking { app.testCentreDAO.getOwnedByCountry(1) }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Leeds (Horsforth)"), owned.map { it.name })
    }
}
