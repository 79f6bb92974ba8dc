/*
 * Checks the daily scheduler worker that decides whether to start the test-day location tracker.
 * It starts TestDayRouteTrackerService only for a registered user whose test date is today, who is
 * subscribed, and whose recording window has not yet ended. Every run, started or not, queues the
 * next run for tomorrow at the window's start time, or 07:30 when none is set, and logs the user
 * through EventLogger. TestWorkManager is installed before each test so the queued work can be
 * read back. Configuration values set here are reset in tearDown so they do not reach the next
 * test.
 */
package com.telroto.route_led.service.testdayroutetracker

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics.EventLogger
import app.billing.UserProfile
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.TrackerTestComponents
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestDayRouteTrackerServiceSchedulerTest {
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    private val components = TrackerTestComponents(app)
    private val configuration = components.configuration
    /**
     * Each entry holds the argument list of one logTestDayTrackerUser call.
     */
    private val logged = mutableListOf<List<Any>>()
    /**
     * A dynamic proxy records the arguments of logTestDayTrackerUser and answers null to every
     * call.
     */
    private val eventLogger = java.lang.reflect.Proxy.newProxyInstance(EventLogger::class.java.classLoader, arrayOf(EventLogger::class.java)) { _, method, args ->
        if (method.name == "logTestDayTrackerUser") logged += args!!.toList()
        null
    } as EventLogger

    @Before
    fun setUp() {
        TestWorkManager.install(app)
        // The scheduler runs with both location permissions granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The window runs from 07:30 to LocalTime.MAX. Now is never past MAX, so the tracker may
        // start whenever the test runs.
        configuration.trackerStartTime = LocalTime.of(7, 30)
        configuration.trackerEndTime = LocalTime.MAX
        // As a sync of the system parameters just now leaves them.
        configuration.systemParametersLastSyncTimestamp = System.currentTimeMillis()
    }

    @After
    fun tearDown() {
        // Resets every configuration value the tests change, so that state from one test does not
        // reach the next.
        configuration.isUserSubscribed = false
        configuration.registeredUserProfile = null
        configuration.trackerStartTime = null
        configuration.trackerEndTime = null
        configuration.systemParametersLastSyncTimestamp = 0
        TestWorkManager.uninstall()
        components.close()
    }

    private fun register(testDate: LocalDate) {
        // User id 41 is the value expected first in each logged call; the test date is the fifth
        // argument.
        configuration.registeredUserProfile = UserProfile(41, "Sam Driver", "sam@example.com", "07700900123", testDate, 0)
    }

    /** Runs one daily scheduler run, built through the app's worker factory as WorkManager builds it. */
    private fun runScheduler(): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // The factory receives the enqueuer, the repositories, the configuration and the recording
        // logger, and passes them to the worker it creates.
        val factory = TestDayRouteTrackerServiceWorkerFactory(
            TestDayRouteTrackerServiceSchedulerEnqueuer(components.systemParameterRepository),
            components.userRepository, components.systemParameterRepository, configuration, eventLogger,
        )
        // The progress and foreground updaters return futures that are never completed.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        val worker = factory.createWorker(app, TestDayRouteTrackerServiceScheduler::class.java.name, parameters)
        // doWork is called directly and its result returned, with no WorkManager run around it.
        return runBlocking { (worker as TestDayRouteTrackerServiceScheduler).doWork() }
    }

    /** How many times the tracker service was started (Firebase starts services of its own). */
    private fun trackerStarts(): Int =
        generateSequence { shadowOf(app).nextStartedService }.count { it.component?.className == TestDayRouteTrackerService::class.java.name }

    /**
     * single() fails unless exactly one spec is queued under the enqueuer's unique work name.
     * initialDelay is in milliseconds.
     */
    private fun nextRunDelay(): Long =
        TestWorkManager.specs(app, TestDayRouteTrackerServiceSchedulerEnqueuer.workName).single().initialDelay

    @Test
    fun `on the test day a subscribed user's tracker starts and the next run is tomorrow at the start time`() {
        // The test date is today.
        register(LocalDate.now())
        configuration.isUserSubscribed = true

        // before is read ahead of the run, so the worker measures its delay from a later moment.
        // For example, if before is 10:00, the expected delay is 21 h 30 min, and the queued one
        // is at most that.
        val before = LocalDateTime.now()
        assertEquals(ListenableWorker.Result.success(), runScheduler())

        // trackerStarts drains the started-service queue, so this counts the starts made by this
        // run.
        assertEquals(1, trackerStarts())
        val tomorrowAtStart = before.toLocalDate().plusDays(1).atTime(7, 30)
        assertTrue(Duration.ofMillis(nextRunDelay()) - Duration.between(before, tomorrowAtStart) < Duration.ofSeconds(5))
        // One logged call: user id 41 followed by three true values.
        assertEquals(listOf<Any>(41, true, true, true), logged.single())
    }

    @Test
    fun `with no recording window in the system parameters the next run is tomorrow at 07 30`() {
        // With no window stored, the default start time of 07:30 is used.
        configuration.trackerStartTime = null
        configuration.trackerEndTime = null

        val before = LocalDateTime.now()
        assertEquals(ListenableWorker.Result.success(), runScheduler())

        val tomorrowAtDefault = before.toLocalDate().plusDays(1).atTime(7, 30)
        assertTrue(Duration.ofMillis(nextRunDelay()) - Duration.between(before, tomorrowAtDefault) < Duration.ofSeconds(5))
    }

    @Test
    fun `no tracker on another day, after the stop time, or without a subscription, and the daily chain goes on`() {
        configuration.isUserSubscribed = true
        // A test date of tomorrow means no start today.
        register(LocalDate.now().plusDays(1))
        runScheduler()
        assertEquals(0, trackerStarts())

        register(LocalDate.now())
        // MIDNIGHT is 00:00, already past at any time of the day, so the window has closed.
        configuration.trackerEndTime = LocalTime.MIDNIGHT
        // Each trackerStarts call drains the queue, so each check counts only the run just before
        // it.
        runScheduler()
        assertEquals(0, trackerStarts())

        // A registered user on the test day without a subscription gets no recording.
        configuration.trackerEndTime = LocalTime.MAX
        configuration.isUserSubscribed = false
        runScheduler()
        assertEquals(0, trackerStarts())

        // Each run replaced the queued one: one next run stays queued.
        assertNotNull(nextRunDelay())
        // Each run logged once, whether or not it started the tracker.
        assertEquals(3, logged.size)
    }
}
