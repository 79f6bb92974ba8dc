/*
 * Drives TestDayRouteTrackerService under Robolectric. startServiceIfAllowed decides whether to
 * start the service, and the test builds the service from the intent it started. Locations fed to
 * the shadowed LocationManager's GPS provider reach the service through the fused location client
 * made by ShadowLocationServices. Recorded points land in the tracker points table, and an upload
 * worker is queued under a name carrying today's date. A service started after the day's end time
 * stops itself without recording. Channels and permissions are set up before each test, and the
 * configuration is reset afterwards.
 */
package com.telroto.route_led.service.testdayroutetracker

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.billing.TrackerPoint
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.TrackerTestComponents
import com.telroto.route_led.idleMainLooperUntil
import com.telroto.route_led.utils.Notification
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestDayRouteTrackerServiceTest {
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    private val components = TrackerTestComponents(app)
    private val configuration = components.configuration
    private val locationManager = app.getSystemService(LocationManager::class.java)

    @Before
    fun setUp() {
        TestWorkManager.install(app)
        // Creates the app's channels, including LOCATION_TRACKER, which the foreground
        // notification checked below uses.
        Notification.createChannels(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // LocalTime.MAX as the end time keeps the recording window open at any hour of the day.
        configuration.trackerEndTime = LocalTime.MAX
        // As a sync of the system parameters just now leaves them.
        configuration.systemParametersLastSyncTimestamp = System.currentTimeMillis()
    }

    @After
    fun tearDown() {
        configuration.isUserSubscribed = false
        configuration.trackerEndTime = null
        configuration.systemParametersLastSyncTimestamp = 0
        TestWorkManager.uninstall()
        components.close()
    }

    /**
     * idleMainLooperUntil reports whether the condition became true; a false result fails the test
     * here.
     */
    private fun waitFor(condition: () -> Boolean) {
        assertTrue(idleMainLooperUntil(condition))
    }

    private fun feed(latitude: Double, longitude: Double, time: Long) {
        // simulateLocation hands the fix to the listeners registered for the GPS provider, which
        // includes the listener behind the service's fused client callback.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = time
            // An accuracy of 6 m is what the stored points are expected to carry.
            it.accuracy = 6f
            it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Advances the paused main looper by 15 s, longer than the 10 s interval checked below,
        // and runs whatever was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
    }

    @Test
    fun `without a subscription the tracker is not started`() {
        TestDayRouteTrackerService.startServiceIfAllowed(app, configuration)
        // The started-service queue is drained; null means no tracker intent was sent.
        assertEquals(null, generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == TestDayRouteTrackerService::class.java.name })
    }

    @Test
    fun `a subscribed user's tracker records the fed locations and queues today's upload`() = runBlocking {
        // As the sync sets it after a purchase.
        configuration.isUserSubscribed = true
        TestDayRouteTrackerService.startServiceIfAllowed(app, configuration)
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == TestDayRouteTrackerService::class.java.name }
        // startCommand(0, 1) passes flags 0 and start id 1.
        val service = Robolectric.buildService(TestDayRouteTrackerService::class.java, intent).create().startCommand(0, 1)

        // The location request is made after the service starts, so the test waits for it.
        waitFor { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // The request asks for updates every 10 s.
        assertEquals(10_000L, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).single().intervalMillis)
        feed(53.80, -1.55, 1_700_000_000_000)
        feed(53.81, -1.56, 1_700_000_015_000)
        // Points are written asynchronously, so the test polls the table until both appear.
        waitFor { runBlocking { components.trackerPoints.getAll().size == 2 } }

        // The timestamps come from Location.time, and the accuracy from feed.
        assertEquals(
            listOf(TrackerPoint(1_700_000_000_000, 53.80, -1.55, 6f), TrackerPoint(1_700_000_015_000, 53.81, -1.56, 6f)),
            components.trackerPoints.getAll().map { it.toModel() },
        )
        // The upload is queued as unique work named "UPLOAD_WORKER_" plus today's ISO date.
        val upload = TestWorkManager.specs(app, "UPLOAD_WORKER_${LocalDate.now()}").single()
        assertEquals(RouteRecordingUploadWorker::class.java.name, upload.workerClassName)
        // The service ran in the foreground on the location tracker channel.
        assertEquals(shadowOf(service.get()).lastForegroundNotification?.channelId, Notification.Channel.LOCATION_TRACKER.channelId)

        service.destroy()
        Unit
    }

    @Test
    fun `a tracker started after today's stop time stops itself without recording`() {
        configuration.isUserSubscribed = true
        // A window ending at 00:00 has always closed by the time the test runs.
        configuration.trackerEndTime = LocalTime.MIDNIGHT
        TestDayRouteTrackerService.startServiceIfAllowed(app, configuration)
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == TestDayRouteTrackerService::class.java.name }
        val service = Robolectric.buildService(TestDayRouteTrackerService::class.java, intent).create().startCommand(0, 1)

        // The service calls stopSelf on its own once it sees the window has closed.
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        // No upload was queued, because nothing was recorded.
        assertTrue(TestWorkManager.specs(app, "UPLOAD_WORKER_${LocalDate.now()}").isEmpty())
        service.destroy()
    }
}
