/*
 * Checks how the navigation settings repository reads and writes the app's preferences DataStore.
 * Keys never saved fall back to NavigationSettings.DEFAULT, saved values come back unchanged, and
 * an enum stored by a name that matches no constant reads as the default for that key only. The
 * repository comes from NavigationTestComponents over the Robolectric application. The second test
 * writes raw preference keys through the same dataStore delegate, to plant values the repository
 * did not write itself.
 */
package com.telroto.route_led.repositories.navigation_settings

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.billing.Either
import app.billing.NavigationSettings
import com.telroto.route_led.NavigationTestComponents
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.model.MapType
import com.telroto.route_led.repositories.datastore.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationSettingsRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    /**
     * Built once per test instance over the same application whose dataStore the tests edit and
     * clear directly.
     */
    private val repository = NavigationTestComponents(app).navigationSettingsRepository

    /** The "user_preferences" DataStore is one per process (its delegate keeps the first instance): empty it after each test. */
    @After
    fun clear() = runBlocking<Unit> {
        app.dataStore.edit { it.clear() }
    }

    @Test
    fun `settings never saved read as the defaults, saved ones come back`() = runBlocking {
        // Nothing is stored yet, because clear() empties the store after every test, so the load
        // must equal the defaults exactly.
        assertEquals(Either.Second<Any, NavigationSettings>(NavigationSettings.DEFAULT), repository.loadSettings())

        // Five fields are changed at once, so a key saved under the wrong name or read back into
        // the wrong field shows up as a mismatch.
        val chosen = NavigationSettings.DEFAULT.copy(
            mapType = MapType.SATELLITE, avoidTraffic = false, avoidTolls = true, distanceUnits = DistanceUnits.KM, alwaysDarkMode = true,
        )
        assertEquals(Either.Second<Any, Unit>(Unit), repository.saveSettings(chosen))
        assertEquals(Either.Second<Any, NavigationSettings>(chosen), repository.loadSettings())
    }

    @Test
    fun `a stored name no constant has any more reads as the default`() = runBlocking {
        app.dataStore.edit {
            // "HYBRID" is written straight under the repository's own key. Loading must not fail
            // on it and must fall back to MapType.STANDARD.
            it[stringPreferencesKey(NavigationSettingsKeys.MAP_TYPE_KEY)] = "HYBRID"
            // A valid name stored beside it shows the fallback works per key: KM still loads as
            // KM.
            it[stringPreferencesKey(NavigationSettingsKeys.DISTANCE_UNITS_KEY)] = "KM"
        }
        val settings = (repository.loadSettings() as Either.Second).value
        assertEquals(MapType.STANDARD, settings.mapType)
        assertEquals(DistanceUnits.KM, settings.distanceUnits)
    }
}
