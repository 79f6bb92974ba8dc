/*
 * Runs the whole app under Robolectric through AppScreen to check the menu's Sat nav entry.
 * Without a subscription it shows a dialog, and with location denied it shows a location error.
 * For a subscriber, the tests cover search, route preview, guidance, sound, camera and stop.
 * StandInSubscriber supplies the app, singletons and view models, and subscribe is called before
 * launch in the subscriber tests. feedGpsFix supplies location fixes, and settle or
 * idleMainLooperUntil lets posted work run before each check.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.sat_nav

import android.Manifest
import android.location.Location
import android.widget.EditText
import com.mapbox.maps.MapView
import com.mapbox.navigation.ui.components.voice.view.MapboxSoundButton
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView
import com.telroto.route_led.AppScreen
import com.telroto.route_led.feedGpsFix
import com.telroto.route_led.idleMainLooperUntil
import com.telroto.route_led.StandInSubscriber
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SatNavFragmentTest {
    private val standIn = StandInSubscriber()
    private val app = standIn.app
    private val singletons = standIn.singletons
    private val viewModels = standIn.viewModels

    @After
    fun stop() {
        standIn.close()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // idleMainLooperUntil returns false when the condition never holds, which fails the test
        // here.
        assertTrue("timed out", idleMainLooperUntil(condition))
    }

    /** Starts the app and opens the menu tab; with [locationAllowed] false every permission request is denied. */
    private fun startApp(locationAllowed: Boolean = true): AppScreen {
        // When location is not allowed, nothing is granted, so the app raises permission requests
        // that the loop below denies.
        if (locationAllowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val screen = AppScreen().launch()
        // For up to 60 seconds it dismisses OK dialogs, denies any pending permission request, or
        // otherwise settles, until the Sat nav entry shows. If the time runs out it returns
        // anyway, and the later tap is what fails.
        val deadline = System.currentTimeMillis() + 60_000
        while (!screen.hasText("Sat nav") && System.currentTimeMillis() < deadline) {
            if (screen.hasText("OK")) screen.tap("OK") else if (!screen.denyPermissionRequest()) screen.settle()
        }
        return screen
    }

    @Test
    fun `without a subscription the menu's sat nav button shows the not-subscribed dialog`() {
        val screen = startApp()
        screen.tap("Sat nav")
        assertTrue(screen.texts().toString(), screen.hasText("Sat nav is available with a subscription"))
        // No map is created when the dialog is shown instead.
        assertEquals(null, screen.byId<MapView>("mapView"))
    }

    @Test
    fun `a subscriber who does not allow location gets the location error and is sent back`() {
        singletons.subscribe(viewModels, "token-satnav")
        val screen = startApp(locationAllowed = false)
        screen.tap("Sat nav")
        // Opening Sat nav has to raise a permission request, which is denied here.
        assertTrue("no permission request", screen.denyPermissionRequest())
        assertTrue(screen.texts().toString(), screen.hasText("Location unavailable"))
        assertEquals(null, screen.byId<MapView>("mapView"))
    }

    @Test
    fun `a subscriber searches a destination, drives to it with guidance and stops back to the search`() {
        singletons.subscribe(viewModels, "token-satnav")
        // The fix comes before launch, so a current location exists when the route is planned.
        feedGpsFix(51.5007, -0.1246)
        val screen = startApp()
        screen.tap("Sat nav")
        val query = screen.byId<EditText>("queryEditText") ?: throw AssertionError("no search on ${screen.texts()}")

        // An empty search lists nothing; a place name lists the matching places of the place list.
        query.setText("zzz no such place")
        screen.settle()
        assertFalse(screen.hasText("Castle"))
        query.setText("castle")
        screen.settle()
        // The lower-case query matches capitalised names, and both castles are listed.
        assertTrue(screen.hasText("Edinburgh Castle") && screen.hasText("Cardiff Castle"))
        assertFalse(screen.hasText("British Museum"))

        // Picking one shows a route from the current location to it, ready to navigate.
        query.setText("museum")
        screen.settle()
        screen.tap("British Museum")
        // The navigate button appears once the route to the chosen place has been planned.
        waitUntil { screen.byId<android.view.View>("navigateButton") != null }
        val mapView = screen.byId<MapView>("mapView")!!
        // The route line is read from the map style's route line layer.
        val line = mapView.mapboxMap.style!!.layers[MapboxRouteLineView.LAYER_ID] as MapboxRouteLineView.RouteLineLayer
        val route = line.lines.first()
        // The route starts at the fed fix's longitude and ends at the museum's, within 1e-6.
        assertEquals(-0.1246, route.first().longitude(), 1e-6)
        assertEquals(-0.12694, route.last().longitude(), 1e-6)

        // Navigate starts guidance: a fix along the route shows the trip's progress and the next maneuver.
        screen.tapId("navigateButton")
        // This fix lies along the route, so progress and the next maneuver can be shown.
        feedGpsFix(51.5100, -0.1258)
        screen.settle()
        assertTrue(screen.texts().toString(), screen.byId<android.widget.TextView>("tripProgressView")!!.text.isNotBlank())
        assertTrue(screen.texts().toString(), screen.byId<android.widget.TextView>("maneuverView")!!.text.contains("Continue on the route"))

        // Mute and recenter respond.
        screen.tapId("soundButton")
        // Each tap toggles mute.
        assertTrue(screen.byId<MapboxSoundButton>("soundButton")!!.isMuted)
        screen.tapId("soundButton")
        assertFalse(screen.byId<MapboxSoundButton>("soundButton")!!.isMuted)
        // Navigating, the camera follows at street zoom; the overview button shows the whole route, after which
        // recenter brings the camera back to the user.
        assertEquals(16.5, mapView.mapboxMap.cameraState.zoom, 0.0)
        // The recenter button is absent while the camera is following the user.
        assertEquals(null, screen.byId<android.view.View>("recenterButton"))
        screen.tapId("routeOverviewButton")
        assertTrue(mapView.mapboxMap.cameraState.zoom < 16.5)
        screen.tapId("recenterButton")
        assertEquals(16.5, mapView.mapboxMap.cameraState.zoom, 0.0)

        // Stop goes back to the search.
        screen.tapId("stopNavigationButton")
        // Stopping brings back the search field and removes the navigate button.
        assertTrue(screen.byId<EditText>("queryEditText") != null)
        assertEquals(null, screen.byId<android.view.View>("navigateButton"))
    }
}
