/*
 * Runs MainActivity through StandInMainActivity, which provides the server, the app singletons and
 * an activity controller, on a screen 1000dp tall. The single test moves a route on the server,
 * syncs country 1, saves kilometre units, starts the activity and buys centre 101 through
 * PurchaseViewModel. It then follows My Routes into the centre's route list. It checks the routes'
 * order and distances, the offline map's download and delete cycle through its confirm dialogs,
 * and that RoutesFragment.onRefresh shows a route renamed on the server. close releases
 * StandInMainActivity and clears the billing observers after the test.
 */
package com.telroto.route_led.ui.fragments.routes

import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.billing.BillingUpdateObservable
import app.billing.NavigationSettings
import com.telroto.route_led.NavigationTestComponents
import com.telroto.route_led.R
import com.telroto.route_led.Screen
import com.telroto.route_led.StandInMainActivity
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.ui.activities.MainActivity
import com.telroto.route_led.ui.fragments.purchase.PurchaseViewModel
import com.telroto.route_led.ui.views.RecyclerViewWithEmptyMessage
import com.telroto.route_led.utils.billing.StandInBillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// A screen tall enough for the centre's three routes.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class RoutesFragmentTest {
    /**
     * Built with the test instance; server, app and activity are all taken from it.
     */
    private val standIn = StandInMainActivity()
    private val server = standIn.server
    private val app = standIn.app
    private val activity = standIn.activity

    @After
    fun close() {
        standIn.close()
        BillingUpdateObservable.observers.clear()
    }

    /** Buys the subscription for [testCentreId] through the app's purchase view model; the billing stand-in reports the purchase the test sets. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun buy(main: MainActivity, testCentreId: Int) {
        // The model is scoped to main through ViewModelProvider.
        val purchase = ViewModelProvider(main)[PurchaseViewModel::class.java]
        // Waits on the Main dispatcher for the first non-null bundle product of the centre.
        val product = CoroutineScope(Dispatchers.Main).async { purchase.testCentreBundleProductState(testCentreId).first { it != null }!! }
        awaitOnMainLooper(product)
        // The weekly plan is bought, with its first pricing phase.
        val plan = product.getCompleted().availableBasePlans.first { it.basePlanId == "p1w" }
        // Set before makePurchase, so the flow reports this token and the sync can submit it.
        StandInBillingClient.setPurchase("route_led_subscription", "token-routes")
        awaitOnMainLooper(purchase.makePurchase(main, product.getCompleted().productDetails!!, plan.offerToken, plan.pricingPhases.first()))
    }

    /**
     * Checks the latest dialog's message and then confirms it; the caller idles first so the
     * dialog is showing.
     */
    private fun confirmDialog(message: String) {
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(message, dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.confirm_btn).performClick()
    }

    @Test
    fun `an owned centre opens its routes in order and in the chosen units, its offline map downloads and is deleted, and pull to refresh syncs`() {
        // Route 1 is moved to the end of the centre's list on the server.
        server.store().updateTestRoute(1001) { it.orderIndex = 5 }
        // The sync runs after the server change, so the app stores the new order.
        app.configuration.selectedCountryId = 1
        awaitOnMainLooper(app.syncRepository.sync(1))
        // Saved before the activity starts, so the route list shows kilometres.
        runBlocking { NavigationTestComponents().navigationSettingsRepository.saveSettings(NavigationSettings.DEFAULT.copy(distanceUnits = DistanceUnits.KM)) }
        val main = activity.setup().get()
        buy(main, 101)

        // The sync submits the purchase: My Routes lists the centre, with the change-your-route alert.
        main.findViewById<View>(R.id.my_routes).performClick()
        val screen = main.findViewById<View>(R.id.main_activity_fragment_container)
        // idleUntil returns whether the condition came true before it gave up.
        assertTrue(Screen.idleUntil { "Manchester (Cheetham Hill)" in Screen.texts(screen) })
        assertTrue(Screen.texts(screen).contains("Has your test centre changed? Contact us to change your routes."))

        Screen.tap(screen, "Manchester (Cheetham Hill)")
        // Waits for both the offline map view and the first route row to appear.
        assertTrue(Screen.idleUntil { screen.findViewById<View>(R.id.offlineMapsView) != null && "Route 1" in Screen.texts(screen) })
        assertEquals("Manchester (Cheetham Hill)", screen.findViewById<TextView>(R.id.title).text.toString())
        val routes = screen.findViewById<RecyclerViewWithEmptyMessage>(R.id.myRoutesListView)
        // Name and distance pairs in list order; Route 1 comes last because of its orderIndex of
        // 5.
        assertEquals(listOf("Route 2", "3.6 km", "Route 3", "3.4 km", "Route 1", "3 km"), Screen.texts(routes))

        // Download (after its prompt): progress, then the downloaded state with its size and the ready dialog.
        val offlineMap = screen.findViewById<ComposeView>(R.id.offlineMapsView)
        // The button's only text is its download label.
        assertTrue(Screen.idleUntil { Screen.texts(offlineMap) == listOf("Download offline map") })
        Screen.composeTap(offlineMap)
        // Idling lets the prompt open before confirmDialog reads it.
        Screen.idle()
        confirmDialog("Download the map of this test centre for offline use?")
        // Keeps each distinct text list seen, so the brief downloading state is caught, and the
        // failure message shows the whole sequence.
        val shown = mutableListOf<List<String>>()
        assertTrue("shown: $shown", Screen.idleUntil {
            Screen.texts(offlineMap).also { if (shown.lastOrNull() != it) shown += it }.contains("Offline map downloaded")
        })
        assertTrue("shown: $shown", shown.any { it == listOf("Downloading offline map…") })
        // Exactly one text ends in " MB", and the number before it must be positive.
        val size = Screen.texts(offlineMap).single { it.endsWith(" MB") }
        assertTrue(size, size.removeSuffix(" MB").toDouble() > 0.0)
        assertEquals("Offline map ready", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        // The ready dialog is closed through its confirm button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_btn).performClick()

        // Delete (after its prompt) returns to the download button.
        Screen.composeTap(offlineMap)
        Screen.idle()
        confirmDialog("Delete the offline map of Manchester (Cheetham Hill)?")
        assertTrue(Screen.idleUntil { Screen.texts(offlineMap) == listOf("Download offline map") })

        // Pull to refresh syncs the country again: a route renamed on the server shows.
        server.store().updateTestRoute(1002) { it.name = "Route 2 (new start)" }
        val host = main.supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as RoutesFragment).onRefresh()
        // The renamed route keeps its first place in the list.
        assertTrue(Screen.idleUntil { Screen.texts(routes).firstOrNull() == "Route 2 (new start)" })
    }
}
