/*
 * Opens MainActivity as a UK learner through MainActivityScreens. It waits for the waiting-times
 * button to become visible and taps it. It then checks the navigation destination and the URL that
 * Robolectric's WebView shadow records as last loaded.
 */
package com.telroto.route_led.ui.fragments.waiting_times

import android.view.View
import android.webkit.WebView
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.MainActivityScreens
import com.telroto.route_led.R
import com.telroto.route_led.startStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WaitingTimesFragmentTest {
    private val server = startStandInServer()
    private val app = AppSingletons()
    /**
     * Assigned only inside the test, so stop checks isInitialized before closing it.
     */
    private lateinit var screens: MainActivityScreens

    @After
    fun stop() {
        if (::screens.isInitialized) screens.close()
        app.configuration.selectedCountryId = null
        server.stop()
        app.close()
    }

    @Test
    fun `a UK learner's waiting times button loads the waiting-times page`() {
        screens = MainActivityScreens.ofUkLearner(app)
        // The button's visibility is set asynchronously, so the test idles until it shows rather
        // than tapping at once.
        screens.idleUntil { screens.view<View>(R.id.waitingTimesButton).visibility == View.VISIBLE }

        screens.tap(R.id.waitingTimesButton)
        // Asserted straight after tap, so the navigation must be complete by the time tap returns.
        assertEquals(R.id.waitingTimesFragment, screens.navController.currentDestination?.id)
        assertEquals(
            "https://www.waiting-times.example/Index.aspx?Page=UKWaitingTimes&PageClass=DataPublic",
            shadowOf(screens.view<WebView>(R.id.webView)).lastLoadedUrl,
        )
    }
}
