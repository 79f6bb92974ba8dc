/*
 * Drives NavigationSettingsMenuViewModel through its actions with no UI. The view model loads the
 * repository's settings into a Loaded state, toggles expanded, and saves the chosen settings. A
 * view model built afterward loads the same settings. awaitSettings polls the state while idling
 * the main looper, because loading and saving complete asynchronously.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import android.os.Looper
import app.billing.Either
import app.billing.NavigationSettings
import com.telroto.route_led.NavigationTestComponents
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.model.MapType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationSettingsMenuViewModelTest {
    private val components = NavigationTestComponents()

    @After
    fun stop() = components.close()

    private fun NavigationSettingsMenuViewModel.awaitSettings(expected: NavigationSettings) {
        // Waits up to 10,000 ms of wall time; on timeout the assert below reports the last state
        // instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        // Compared with !=, so the loop ends only when the state equals Loaded of the expected
        // settings.
        while (state.value != NavigationOptionsMenuState.Loaded(expected) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(NavigationOptionsMenuState.Loaded(expected), state.value)
    }

    @Test
    fun `the options menu changes map type, units and avoid options and keeps them`() {
        val viewModel = components.navigationSettingsMenuViewModel()
        // Before any save, the loaded settings equal NavigationSettings.DEFAULT.
        viewModel.awaitSettings(NavigationSettings.DEFAULT)

        viewModel.onAction(NavigationOptionsMenuAction.ToggleOpen)
        assertEquals(true, viewModel.expanded.value)

        // Changes five fields at once, so one save checks each kind of option: map type, units and
        // three avoid flags.
        val chosen = NavigationSettings.DEFAULT.copy(
            mapType = MapType.STANDARD_3D, distanceUnits = DistanceUnits.KM, avoidTraffic = false, avoidMotorways = true, avoidFerries = true,
        )
        viewModel.onAction(NavigationOptionsMenuAction.SaveSettings(chosen))
        viewModel.awaitSettings(chosen)
        // Checks that the repository holds the chosen settings, not only the view model's state.
        assertEquals(Either.Second<Any, NavigationSettings>(chosen), runBlocking { components.navigationSettingsRepository.loadSettings() })

        // A menu opened later shows what was kept.
        components.navigationSettingsMenuViewModel().awaitSettings(chosen)
    }
}
