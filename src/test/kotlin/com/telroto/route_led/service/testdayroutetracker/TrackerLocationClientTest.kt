/*
 * Checks that TrackerLocationClient's update flow delivers GPS fixes from Robolectric's shadow
 * LocationManager while it is collected, keeps to the requested interval, and drops its location
 * request once the collecting coroutine is cancelled. The helper below pushes each fix through the
 * shadow and idles the main looper. The collector runs on an unconfined coroutine, so fixes land
 * in the list during each push and can be asserted at once.
 */
package com.telroto.route_led.service.testdayroutetracker

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own one, so none of its start-up code runs in this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerLocationClientTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    private fun feed(latitude: Double, longitude: Double, time: Long) {
        // Each fix is a GPS fix with 5 m accuracy. Its elapsed-realtime stamp comes from the
        // emulated clock, which moves only when the looper is idled for a span.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = time
            it.accuracy = 5f
            it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Runs the listener callbacks posted to the main looper, so the fix is in the collected
        // list before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `fed locations arrive while collected and the request ends with the collector`() {
        // Fine location is granted before any request is made for GPS updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val client = TrackerLocationClient(app, LocationServices.getFusedLocationProviderClient(app))
        val received = mutableListOf<Location>()

        // Unconfined starts collect on this thread and runs it up to its first suspension, so the
        // request is registered before the first fix is pushed.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            client.getLocationUpdates(interval = 10_000L, minDistance = 7f).collect { received += it }
        }
        feed(53.80, -1.55, 1_700_000_000_000)
        // Within the requested 10 s the provider holds a fix back; after it the next one comes.
        feed(53.805, -1.555, 1_700_000_002_000)
        // Advances the emulated clock 20 s, past the 10 s interval. The fixes at 53.80 and 53.81
        // then arrive, and 53.805, pushed 2 s after the first, does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        feed(53.81, -1.56, 1_700_000_020_000)
        assertEquals(listOf(53.80, 53.81), received.map { it.latitude })

        // Cancelling the job ends the collection. Idling the looper lets the request's removal run
        // before the checks below.
        job.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // A fix after cancellation must not reach the list, and the shadow must hold no GPS
        // request.
        feed(53.82, -1.57, 1_700_000_040_000)
        assertEquals(2, received.size)
        assertEquals(emptyList<Any>(), shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER))
    }
}
