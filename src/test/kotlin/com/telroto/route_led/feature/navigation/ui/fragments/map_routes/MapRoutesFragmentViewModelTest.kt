/*
 * Drives MapRoutesFragmentViewModel directly, with a MapboxNavigation instance, the server from
 * startStandInServer and repositories from NavigationTestComponents. Construction runs sync(1), so
 * centre 101 and routes 1001 to 1003 exist before any test. After each test the navigation
 * provider is destroyed, the server stopped and the components closed. Each test calls view-model
 * methods and then polls the state flow or a repository on the main looper until the expected
 * result appears. The tests cover previews, resume points, completion and the route to the test
 * centre.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.NavigationSettings
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import com.telroto.route_led.NavigationTestComponents
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.idleMainLooperUntil
import com.telroto.route_led.startStandInServer
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapRoutesFragmentViewModelTest {
    /**
     * Properties are initialised in declaration order before the init block runs. The server is
     * therefore up before the components exist and before the sync uses them.
     */
    private val server = startStandInServer()
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    private val components = NavigationTestComponents(app)
    /**
     * Each test instance creates its own navigation through the provider, and it is destroyed in
     * stop.
     */
    private val navigation: MapboxNavigation = MapboxNavigationProvider.create(NavigationOptions.Builder(app).build())

    init {
        // The routes of centre 101 (1001, 1002, 1003) come down from the stand-in server.
        awaitOnMainLooper(components.syncRepository.sync(1))
    }

    @After
    fun stop() {
        MapboxNavigationProvider.destroy()
        server.stop()
        components.close()
    }

    /**
     * Being reified lets the is-check test the state's subtype. By default, check accepts any
     * state of that type.
     */
    private inline fun <reified T : MapRoutesUiState> MapRoutesFragmentViewModel.awaitState(check: (T) -> Boolean = { true }): T {
        // Polls for up to 10 seconds. Each pass runs the work posted to the main looper, then
        // sleeps 5 ms so background threads can move on.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val current = state.value
            if (current is T && check(current)) return current
            Thread.sleep(5)
        }
        // On time out, the failure names the last state seen.
        throw AssertionError("state stayed ${state.value}")
    }

    private fun idleUntil(condition: () -> Boolean) {
        // idleMainLooperUntil returns whether the condition became true, so a time out fails the
        // test.
        assertTrue(idleMainLooperUntil(condition))
    }

    @Test
    fun `a previewed route is driven, offers resume half-way and is completed at 80 percent`() {
        val viewModel = components.mapRoutesViewModel()
        viewModel.loadRoutePreview(1002, navigation, Locale.UK)
        val preview = viewModel.awaitState<MapRoutesUiState.RouteLoadState.Loaded>()
        assertEquals("Route 2", preview.currentRouteValue.name)
        // The neighbours are the routes either side of 1002.
        assertEquals(1001, preview.previousRouteId)
        assertEquals(1003, preview.nextRouteId)
        // The navigation stand-in's route runs through the route's own coordinates.
        val coordinates = preview.currentRouteValue.coordinates
        // Point.fromLngLat takes longitude first, hence lon before lat.
        assertEquals(coordinates.map { Point.fromLngLat(it.lon, it.lat) }, preview.nextRoute.single().points)
        assertNull(preview.resumeRoute)

        // With no resume point in the preview, resuming moves the state to Loading, and
        // navigateTestRoute then moves it to Loaded.
        viewModel.resumeNavigation(preview)
        viewModel.navigateTestRoute(viewModel.awaitState<MapRoutesUiState.RouteActiveState.Loading>())
        val driving = viewModel.awaitState<MapRoutesUiState.RouteActiveState.Loaded>()
        assertEquals(1002, driving.leaderboardEntryStartValue.routeId)

        // Half-way, the last location is kept as the route's resume point, snapped to its nearest coordinate.
        viewModel.updateRouteProgress(0.5f, 1700f)
        val nearFifth = coordinates[5]
        // The point is 0.00005 of longitude off coordinate 5 and should be snapped back onto it.
        viewModel.updateResumeRouteLastPoint(Point.fromLngLat(nearFifth.lon + 0.00005, nearFifth.lat))
        // fold maps the failure side to null, so the wait ends once a saved resume route for 1002
        // is read.
        idleUntil { runBlocking { components.resumeRouteRepository.loadResumeRoute() }?.fold({ null }, { it })?.routeId == 1002 }

        // Next time this route offers to resume there; another route does not.
        val nextTime = components.mapRoutesViewModel()
        nextTime.loadRoutePreview(1002, navigation, Locale.UK)
        val resume = nextTime.awaitState<MapRoutesUiState.RouteLoadState.Loaded>().resumeRoute!!
        // A delta of 0.0 requires an exact match, which proves the point was snapped and not
        // stored raw.
        assertEquals(nearFifth.lat, resume.lat, 0.0)
        assertEquals(nearFifth.lon, resume.lon, 0.0)
        nextTime.loadRoutePreview(1001, navigation, Locale.UK)
        // The predicate skips any state still showing 1002 and waits for 1001's preview.
        assertNull(nextTime.awaitState<MapRoutesUiState.RouteLoadState.Loaded> { it.currentRouteValue.id == 1001 }.resumeRoute)

        // Completed in Room at 80 %, not before.
        viewModel.updateRouteProgress(0.79f, 2700f)
        // One idle pass lets any write caused by 0.79 happen before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(runBlocking { components.testRouteDAO.findById(1002) }.isCompleted)
        viewModel.updateRouteProgress(0.8f, 2750f)
        // 0.8 itself is enough to complete the route.
        idleUntil { runBlocking { components.testRouteDAO.findById(1002) }.isCompleted }

        // Past 80 % there is nothing left to resume.
        viewModel.updateResumeRouteLastPoint(Point.fromLngLat(nearFifth.lon, nearFifth.lat))
        // The failure side of fold gives true, meaning no resume route is stored.
        idleUntil { runBlocking { components.resumeRouteRepository.loadResumeRoute() }?.fold({ true }, { false }) == true }

        // Ending the drive completes it; a drive of a few seconds is too short for the leaderboard.
        viewModel.finishNavigateTestRoute(driving)
        viewModel.awaitState<MapRoutesUiState.RouteActiveState.Complete>()
        // Nothing is written to the leaderboard for this short drive.
        assertTrue(runBlocking { components.leaderboardDAO.getAll() }.isEmpty())
    }

    @Test
    fun `a resume point is kept only between 2 and 80 percent of the route`() {
        val viewModel = components.mapRoutesViewModel()
        viewModel.loadRoutePreview(1001, navigation, Locale.UK)
        val preview = viewModel.awaitState<MapRoutesUiState.RouteLoadState.Loaded>()
        viewModel.resumeNavigation(preview)
        viewModel.navigateTestRoute(viewModel.awaitState<MapRoutesUiState.RouteActiveState.Loading>())
        viewModel.awaitState<MapRoutesUiState.RouteActiveState.Loaded>()
        val point = preview.currentRouteValue.coordinates[3].let { Point.fromLngLat(it.lon, it.lat) }

        // Tracing: 0.02 is not kept (the bound is exclusive), 0.03 is kept, and 0.8 is not kept.
        // The last step waits for the point saved at 0.03 to be removed.
        for ((progress, kept) in listOf(0.02f to false, 0.03f to true, 0.8f to false)) {
            viewModel.updateRouteProgress(progress, 100f)
            viewModel.updateResumeRouteLastPoint(point)
            idleUntil { (runBlocking { components.resumeRouteRepository.loadResumeRoute() }?.fold({ false }, { true }) == true) == kept }
        }
    }

    @Test
    fun `a route to the test centre runs from the user's location to the centre, avoiding all the user avoids`() {
        runBlocking { components.navigationSettingsRepository.saveSettings(NavigationSettings.DEFAULT.copy(avoidFerries = true, avoidTolls = true)) }
        val viewModel = components.mapRoutesViewModel()
        // The saved settings reach the view model asynchronously, so the test waits for them
        // before previewing.
        idleUntil { viewModel.navigationSettings.value.avoidTolls }
        val from = com.telroto.route_led.common.data.model.RouteCoordinate(51.50, -0.12)
        viewModel.previewToTestCentreRoute(navigation, 101, from)
        val toCentre = viewModel.awaitState<MapRoutesUiState.RouteLoadState.LoadedToTestCentre>()
        // After the drive to the centre, the next route is the centre's first, 1001.
        assertEquals(1001, toCentre.nextRouteId)
        val line = toCentre.toTestCentreNavigationRoute.single().points
        // The line starts at the given location, with longitude first.
        assertEquals(Point.fromLngLat(-0.12, 51.50), line.first())
        assertEquals(2, line.size)
        // Both avoid settings appear in the route options as a comma-joined exclude list.
        assertEquals("ferry,toll", toCentre.toTestCentreNavigationRoute.single().routeOptions.exclude())
    }
}
