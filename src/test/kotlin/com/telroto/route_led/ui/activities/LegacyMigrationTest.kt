/*
 * Checks that a country code in the legacy app's preferences becomes the selected country on the
 * first start. The test writes that preference, grants location and launches the splash. It then
 * polls the main looper for up to 20 s until the splash starts the main screen. Finally it checks
 * the stored configuration and that the chosen country has enabled test centres.
 */
package com.telroto.route_led.ui.activities

import android.Manifest
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.startStandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyMigrationTest {
    private val server = startStandInServer()
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    private val singletons = AppSingletons(app)

    @After
    fun stop() {
        server.stop()
        singletons.close()
    }

    @Test
    fun `the legacy app's country is the selected country after the start`() = runBlocking {
        // The legacy app's preferences file, with its Firestore country code.
        app.getSharedPreferences("route_led_pref", Context.MODE_PRIVATE).edit().putString("country_code", "UK").commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The deadline is 20 s of wall-clock time. Each pass runs the work posted to the main
        // looper, then sleeps 10 ms so that background threads can progress. The loop ends as soon
        // as an activity start is recorded.
        val deadline = System.currentTimeMillis() + 20_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passed with no start, nextStartedActivity is null and the class name
        // compared here is null.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        val configuration = singletons.configuration
        // The legacy code "UK" is expected to come out as the ISO code "GB".
        assertEquals("GB", configuration.selectedCountryIsoCode)
        assertTrue(configuration.migrationChecklist.stepOne)
        // selectedCountryId!! throws if no country was chosen. first() takes the flow's current
        // list of enabled test centres for that country.
        assertTrue(singletons.testCentreDAO.observeEnabledByCountry(configuration.selectedCountryId!!).first().isNotEmpty())
    }
}
