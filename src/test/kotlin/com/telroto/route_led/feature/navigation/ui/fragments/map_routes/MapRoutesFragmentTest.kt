package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import android.Manifest
import android.os.Looper
import android.widget.TextView
import app.billing.NavigationSettings
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.AppScreen
import com.telroto.route_led.feedGpsFix
import com.telroto.route_led.NavigationTestComponents
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.StandInSubscriber
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

// A screen tall enough for the centre's three routes.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class MapRoutesFragmentTest {
    private val standIn = StandInSubscriber()
    private val app = standIn.app
    private val singletons = standIn.singletons
    private val viewModels = standIn.viewModels

    @After
    fun stop() {
        // The resume point and units live in DataStore files that outlast the test's app.
        runBlocking {
            NavigationTestComponents().resumeRouteRepository.clearResumeRoute()
            NavigationTestComponents().navigationSettingsRepository.saveSettings(NavigationSettings.DEFAULT)
        }
        standIn.close()
    }

    private fun AppScreen.waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) settle(2)
        assertTrue("$what; screen: ${texts()}", condition())
    }

    /** Feeds [points] as GPS fixes, two seconds apart. */
    private fun driveAlong(points: List<RouteCoordinate>) = points.forEach { point ->
        feedGpsFix(point.lat, point.lon)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun AppScreen.title() = byId<TextView>("appBarTitle")?.text?.toString()

    /** Starts the app with location allowed and opens the subscribed centre's route list from My Routes. */
    private fun openRoutes(): AppScreen {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val screen = AppScreen().launch()
        screen.waitFor("main screen") {
            if (screen.hasText("OK")) screen.tap("OK")
            screen.hasText("My routes")
        }
        screen.tap("My routes")
        screen.waitFor("the subscribed centre") { screen.hasText("Manchester (Cheetham Hill)") }
        screen.tap("Manchester (Cheetham Hill)")
        screen.waitFor("the route list") { screen.hasText("Route 2") }
        return screen
    }

    @Test
    fun `a route is previewed, starts only within 200 m of its start, is driven to completion, resumed and driven to its end`() {
        singletons.subscribe(viewModels, "token-drive")
        runBlocking { NavigationTestComponents().navigationSettingsRepository.saveSettings(NavigationSettings.DEFAULT.copy(distanceUnits = DistanceUnits.KM)) }
        feedGpsFix(53.4808, -2.2426) // Manchester city centre, 3.7 km from the routes' start
        val screen = openRoutes()

        screen.tap("Route 2")
        screen.waitFor("the preview of route 2") { screen.title() == "Route 2" && screen.byId<TextView>("navigateButton")?.isEnabled == true }

        // Too far: the start is refused with the distances.
        screen.tap("Navigate")
        screen.waitFor("the too-far message") { screen.hasText("You are 3.7 km from the start of the route. Get within 200") }
        assertEquals(null, screen.byId<TextView>("stopNavigationButton"))

        // At the start: navigation along the route.
        feedGpsFix(53.5142, -2.239)
        screen.tap("Navigate")
        screen.waitFor("navigation") { screen.byId<TextView>("stopNavigationButton") != null }
        assertEquals(null, screen.byId<TextView>("navigateButton"))

        // Driving 85 % of the way marks the route completed.
        val route = runBlocking { singletons.testRouteDAO.findById(1002) }
        val points = route.coordinates
        driveAlong(points.take(points.size * 85 / 100))
        screen.waitFor("route 2 completed") { runBlocking { singletons.testRouteDAO.findById(1002).isCompleted } }

        // Stop: the route is previewed again, offering to resume from the last point saved on the way (the
        // leaderboard's 15-second rule is the view model's and the service's tests').
        screen.tapId("stopNavigationButton")
        screen.waitFor("the preview after the drive") { screen.title() == "Route 2" && screen.hasText("Resume route") }

        // Resumed there and driven on to its end, where the loop began: the arrival is told, and Stop previews the
        // route again.
        screen.tapId("navigateButton")
        screen.waitFor("navigation resumed") { screen.byId<TextView>("stopNavigationButton") != null }
        driveAlong(points.drop(points.size * 85 / 100 - 1))
        screen.waitFor("the arrival") { screen.hasText("Arrive at your destination") }
        screen.tapId("stopNavigationButton")
        screen.waitFor("the preview after arriving") { screen.title() == "Route 2" && screen.byId<TextView>("navigateButton") != null }
    }

    @Test
    fun `the drive to the centre is previewed and navigated, warns 7 s after leaving it, and hands over to the first route`() {
        singletons.subscribe(viewModels, "token-drive")
        feedGpsFix(53.4808, -2.2426)
        val screen = openRoutes()

        screen.tap("Navigate to test centre")
        screen.waitFor("the preview of the drive to the centre") { screen.title() == "Navigate to test centre" }
        screen.tapId("navigateButton")
        screen.waitFor("navigation to the centre") { screen.byId<TextView>("stopNavigationButton") != null }

        // Off the route (ignored before any on-route fix), back on it, then off again: the warning follows 7 s later.
        feedGpsFix(53.4900, -2.2600)
        feedGpsFix(53.4808, -2.2426)
        feedGpsFix(53.4900, -2.2600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(screen.texts().toString(), !screen.hasText("You are off the route"))
        // The re-plan that follows the warning may already have spoken its own instruction: the warning is the first
        // thing spoken from here on.
        val voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        val spokenBefore = voice.spokenTextList.size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(screen.texts().toString(), screen.hasText("You are off the route. Head back to it to carry on."))
        assertEquals("You are off the route. Head back to it to carry on.", voice.spokenTextList[spokenBefore])
        screen.tapId("confirm_btn")

        // The drive is planned again from where the user is; Previous previews the centre's first route.
        screen.waitFor("the preview again") { screen.title() == "Navigate to test centre" && screen.hasText("Previous") }
        screen.tap("Previous")
        screen.waitFor("the first route") { screen.title() == "Route 1" }
    }
}
