/*
 * Drives MainActivity under Robolectric after the server's countries have been synced through
 * syncRepository, as the splash leaves it. Helpers find the navigation controller, poll until a
 * given destination is current, and gather snackbar texts from every window. One test switches
 * tabs and checks the double-press back rule. The other cuts the network to raise the
 * connection-lost dialog, then confirms its Retry resends the request by capturing what the server
 * prints to standard output.
 */
package com.telroto.route_led.ui.activities

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.R
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.composeClick
import com.telroto.route_led.composeTexts
import com.telroto.route_led.shownViews
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.waitFor
import com.telroto.route_led.windowRootViews
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's shell: its tabs, back handling, snackbars and the connection-lost dialog. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = startStandInServer()
    private val singletons = AppSingletons()

    @After
    fun stop() {
        server.stop()
        singletons.close()
    }

    /** The main screen as the splash leaves it: the server's countries synced. */
    private fun launch(): MainActivity {
        // The sync finishes before the activity is built, so the screen opens with countries
        // already stored.
        awaitOnMainLooper(singletons.syncRepository.sync(null))
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The cast fails if the fragment container holds anything other than a NavHostFragment.
     */
    private val MainActivity.navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container) as NavHostFragment).navController

    /**
     * takeIf yields null until the current destination has this id, so waitFor keeps polling until
     * then. The label uses the resource's entry name.
     */
    private fun MainActivity.awaitDestination(id: Int) =
        waitFor("destination ${resources.getResourceEntryName(id)}") { navController.currentDestination?.id?.takeIf { it == id } }

    /**
     * A snackbar can sit in any window, so every root's shown views are searched and only
     * snackbar_text views are kept.
     */
    private fun snackbarTexts(): List<String> = windowRootViews().flatMap { it.shownViews().toList() }
        .filter { it.id == com.google.android.material.R.id.snackbar_text }.map { (it as TextView).text.toString() }

    @Test
    fun `tabs switch from the bottom bar, and back on a tab leaves only when pressed twice within a second`() {
        // A user who has been to My Routes before starts there.
        singletons.configuration.myRoutesFragmentVisits = 1
        // Because My Routes has been visited once before, the screen opens there rather than on
        // the menu tab, where the second test starts.
        val main = launch()
        main.awaitDestination(R.id.my_routes)

        main.findViewById<View>(R.id.test_centres).performClick()
        main.awaitDestination(R.id.test_centres)
        main.findViewById<View>(R.id.menu).performClick()
        main.awaitDestination(R.id.menu)

        val hint = main.getString(R.string.message_double_back_pressed)
        // The first press only shows the hint, so the activity must not be finishing.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the double-back hint") { snackbarTexts().takeIf { hint in it } }
        assertFalse(main.isFinishing)

        // A second press more than a second later only shows the hint again.
        Thread.sleep(MainActivity.DOUBLE_BACK_DELAY_MS + 100)
        // Real time has slept DOUBLE_BACK_DELAY_MS plus 100 ms since the first press, so this
        // press counts as a first press again and does not finish the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)

        // This press comes straight after the previous one, inside the delay, so the activity
        // finishes.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun `a request without a network brings up the connection-lost dialog, whose Retry sends it again`() {
        val main = launch()
        main.awaitDestination(R.id.menu)
        val connectivity = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java))
        // The default network is marked inactive, so the sync below is made without a connection.
        connectivity.setDefaultNetworkActive(false)

        // The sync is started without waiting for it; the dialog is what is awaited.
        singletons.syncRepository.sync(null)
        waitFor("the connection-lost dialog") { composeTexts().takeIf { main.getString(R.string.connection_lost) in it } }
        assertTrue(main.getString(R.string.retry_connection) in composeTexts())

        // Back on the network, Retry resends the blocked request (the server prints each request it answers).
        connectivity.setDefaultNetworkActive(true)
        // System.out goes to an auto-flushing buffer while Retry runs, so the server's printed "
        // -> 200" line can be polled for. finally restores the real stream even if the wait fails.
        val served = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(served, true))
        try {
            composeClick(main.getString(R.string.button_retry))
            waitFor("the retried request") { served.toString().takeIf { " -> 200" in it } }
        } finally {
            System.setOut(stdout)
        }
        // Once the retried request succeeds, the dialog's text must leave the Compose tree.
        waitFor("the dialog to close") { composeTexts().takeIf { main.getString(R.string.connection_lost) !in it } }
    }
}
