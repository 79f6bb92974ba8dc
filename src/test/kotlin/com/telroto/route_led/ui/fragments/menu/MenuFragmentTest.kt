/*
 * Opens the menu tab as a UK learner through MainActivityScreens.ofUkLearner and checks where each
 * button leads. Buttons may reach nav graph destinations, the My Routes tab, or outside intents,
 * and some show a dialog without a subscription or after restoring a purchase. Each test has its
 * own server and AppSingletons. The restore test records a purchase on the server and in
 * StandInBillingClient before opening the menu, so restore has something to find. stop clears the
 * configuration's country and user id, and closes screens only if openUkMenu ran.
 */
package com.telroto.route_led.ui.fragments.menu

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.MainActivityScreens
import com.telroto.route_led.R
import com.telroto.route_led.standInForAbsentScreens
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.utils.billing.StandInBillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The menu tab of a UK learner with no purchases: each button reaches its screen. */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {
    private val server = startStandInServer()
    private val app = AppSingletons()
    /**
     * Set by openUkMenu; stop checks isInitialized because a test can fail before the menu opens.
     */
    private lateinit var screens: MainActivityScreens

    @After
    fun stop() {
        if (::screens.isInitialized) screens.close()
        app.configuration.selectedCountryId = null
        app.configuration.userId = null
        server.stop()
        app.close()
    }

    private fun openUkMenu() {
        screens = MainActivityScreens.ofUkLearner(app)
        // Screens other sessions have not brought in yet (sat nav) open as empty stand-ins.
        screens.screen!!.parentFragmentManager.standInForAbsentScreens()
        // Waits for waitingTimesButton to become visible before any button is tapped.
        screens.idleUntil { screens.view<View>(R.id.waitingTimesButton).visibility == View.VISIBLE }
    }

    private fun destination() = screens.navController.currentDestination?.id

    /**
     * Taps the button, checks the destination, then goes back and checks that the menu is current
     * again, so each call starts and ends on the menu.
     */
    private fun assertButtonOpens(button: Int, destination: Int) {
        screens.tap(button)
        // Compares resource entry names rather than raw ids, so a failure shows readable names.
        assertEquals(screens.activity.resources.getResourceEntryName(destination), screens.activity.resources.getResourceEntryName(destination()!!))
        screens.back()
        assertEquals(R.id.menu, destination())
    }

    @Test
    fun `each menu button reaches its screen through the nav graph or the tab switch`() {
        openUkMenu()
        // The version name and code as the menu's version text shows them.
        assertEquals("Version 4.14.0 (1448)", screens.view<TextView>(R.id.versionCodeTextView).text.toString())

        assertButtonOpens(R.id.registerButton, R.id.myProfileFragment)
        assertButtonOpens(R.id.waitingTimesButton, R.id.waitingTimesFragment)
        assertButtonOpens(R.id.contactUsButton, R.id.contactUsFragment)
        assertButtonOpens(R.id.aboutButton, R.id.aboutFragment)
        assertButtonOpens(R.id.notificatinoCentreButton, R.id.notificationCentreFragment)
        // Terms of use open the subscription screen, as the purchase screen's terms link does; the privacy
        // policy's action is in no graph, so it stays on the menu.
        assertButtonOpens(R.id.termsAndConditionsButton, R.id.nav_item_profile_my_subscription)
        screens.tap(R.id.privacyPolicyButton)
        assertEquals(R.id.menu, destination())

        // My routes switches tabs instead of pushing a screen, so the test returns by selecting
        // the menu item in the bottom bar.
        screens.tap(R.id.myRoutesButton)
        assertEquals(R.id.my_routes, destination())
        screens.activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.menu
        // Waits for both the destination and a MenuFragment screen, since the tab switch completes
        // on the looper.
        screens.idleUntil { destination() == R.id.menu && screens.screen is MenuFragment }

        // Outside the app: the support site in a browser, the app's settings page.
        screens.tap(R.id.supportWebsiteButton)
        // nextStartedActivity takes the intent recorded by the shadow, so each check reads the
        // intent started by the tap just before it.
        val browser = shadowOf(screens.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://support.vendor.example/android-app-support", browser.dataString)
        screens.tap(R.id.updateOrReviewAppButton)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screens.activity).nextStartedActivity.action)
    }

    @Test
    fun `without a subscription sat nav and your subscription stay closed, and restore finds nothing`() {
        openUkMenu()
        // With no subscription, the button for the user's subscription is removed from the layout.
        assertEquals(View.GONE, screens.view<View>(R.id.yourSubscriptionButton).visibility)

        screens.tap(R.id.satNavButton)
        // Sat nav does not navigate; it shows NotSubscribedDialog on top of the menu instead.
        assertEquals(R.id.menu, destination())
        val dialog = screens.screen!!.parentFragmentManager.findFragmentByTag("NotSubscribedDialog") as DialogFragment
        assertEquals(screens.activity.getString(R.string.not_subscribed_message), dialog.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // Dismissed so that the latest dialog checked next is the one from restore.
        dialog.dismiss()

        screens.tap(R.id.restorePurchaseButton)
        // The restore result arrives asynchronously, so the test waits for a dialog with a
        // non-empty title.
        screens.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        assertEquals("No previous purchases were found.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        // Nothing was restored, so the user stays unsubscribed.
        assertTrue(!app.configuration.isUserSubscribed)
    }

    @Test
    fun `restore finds a Play purchase the server knows, takes its user and shows your subscription`() {
        // The server's store returns the user id it recorded the purchase under, and restore is
        // expected to adopt that id.
        val userId = server.store().recordPurchase(null, 101, "route_led_subscription", "restore-token-1", "GBP", 4.99, "", 1448)
        // The billing client reports the same product and token, so restore has a Play purchase to
        // match against the server's record.
        StandInBillingClient.setPurchase("route_led_subscription", "restore-token-1")
        openUkMenu()
        assertEquals(View.GONE, screens.view<View>(R.id.yourSubscriptionButton).visibility)

        screens.tap(R.id.restorePurchaseButton)
        screens.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Restore purchases", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(screens.activity.getString(R.string.restore_purchases_message), dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        // Restore took the user id that the server holds for the purchase.
        assertEquals(userId, app.configuration.userId)
        // The subscription button appears only after restore completes, so the test waits for it
        // before tapping.
        screens.idleUntil { screens.view<View>(R.id.yourSubscriptionButton).visibility == View.VISIBLE }
        assertButtonOpens(R.id.yourSubscriptionButton, R.id.nav_item_profile_my_subscription)
        // With the restored subscription, sat nav opens.
        assertTrue(app.configuration.isUserSubscribed)
        assertButtonOpens(R.id.satNavButton, R.id.satNavFragment)
    }
}
