/*
 * Connects a NavigationSettingsHandler to the map screen view model's settings flow, a real
 * MapView and a lifecycle that the test controls. Settings are then saved through the repository
 * and their effects checked. Display options, which are the map type and dark mode, must change
 * the style URI or the basemap import's config without calling the refresh callback. Avoid options
 * and unit changes must each call the callback once. The lifecycle moves to RESUMED after the
 * handler is built and to DESTROYED before the components close.
 */
package com.telroto.route_led.ui.fragments.mapbox_common

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.billing.NavigationSettings
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapView
import com.telroto.route_led.NavigationTestComponents
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.model.MapType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import voice.VoiceHandler

@RunWith(RobolectricTestRunner::class)
class NavigationSettingsHandlerTest {
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    private val components = NavigationTestComponents(app)

    /**
     * A bare LifecycleOwner whose state the test sets directly, so the handler follows a lifecycle
     * without any activity.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @After
    fun stop() {
        // Moved to DESTROYED first, so lifecycle observers see the end before the components they
        // read from are closed.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        components.close()
    }

    @Test
    fun `saved options restyle the map, and only avoid or unit changes ask for a new route`() {
        // The map screen's chain: the repository's settings through its view model's state flow.
        val settings = components.mapRoutesViewModel().navigationSettings
        val mapView = MapView(app)
        var refreshes = 0
        // The callback only counts calls; refreshes records how many times the handler asked for a
        // new route.
        NavigationSettingsHandler(app, owner.lifecycle, settings, mapView, VoiceHandler(app, owner.lifecycle)) { refreshes++ }
        // Set after the handler is built, so its observers see the move up to RESUMED.
        owner.registry.currentState = Lifecycle.State.RESUMED

        fun save(change: (NavigationSettings) -> NavigationSettings) {
            runBlocking { components.navigationSettingsRepository.saveSettings(change(settings.value)) }
            // Saving runs on a coroutine, and the flow's new value reaches the handler through the
            // main looper; the 20 rounds of idling with a 5 ms sleep each allow about 100 ms of
            // waiting plus the idle time.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        }
        // Reads one key from the config of the current style's basemap import; the !! throws if no
        // style or basemap import is loaded.
        fun basemap(key: String) = mapView.mapboxMap.style!!.importConfig["basemap"]!![key]

        // Saves the current settings unchanged, which also idles the looper so the initial
        // settings reach the map before the defaults are checked: the standard style, no 3D
        // objects and the day light preset.
        save { it }
        assertEquals("mapbox://styles/mapbox/standard", mapView.mapboxMap.style!!.styleURI)
        assertEquals(Value.valueOf(false), basemap("show3dObjects"))
        assertEquals(Value.valueOf("day"), basemap("lightPreset"))

        save { it.copy(mapType = MapType.STANDARD_3D) }
        assertEquals("mapbox://styles/mapbox/standard", mapView.mapboxMap.style!!.styleURI)
        assertEquals(Value.valueOf(true), basemap("show3dObjects"))
        save { it.copy(alwaysDarkMode = true) }
        assertEquals(Value.valueOf("night"), basemap("lightPreset"))
        save { it.copy(mapType = MapType.SATELLITE) }
        assertEquals("mapbox://styles/mapbox/standard-satellite", mapView.mapboxMap.style!!.styleURI)
        // None of the four display changes so far asked for a new route.
        assertEquals(0, refreshes)

        save { it.copy(avoidTolls = true) }
        // Each routing change adds exactly one refresh: tolls take the count from 0 to 1, and
        // units take it from 1 to 2.
        assertEquals(1, refreshes)
        save { it.copy(distanceUnits = DistanceUnits.KM) }
        assertEquals(2, refreshes)
    }
}
