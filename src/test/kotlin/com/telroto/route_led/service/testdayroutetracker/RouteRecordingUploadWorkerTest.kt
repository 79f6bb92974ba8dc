/*
 * Checks RouteRecordingUploadWorker against the RouteLedServer started for each test. Tracker
 * points recorded in Room are posted for the configured user, kept by the server, and then deleted
 * locally; a refused upload keeps them and returns retry. The configured user id decides whose
 * recording is uploaded. tearDown stops the server, clears the id and closes the components. The
 * worker is built through TestDayTrackerPointWorkerFactory, as WorkManager builds it, and doWork
 * runs on an IO coroutine while the main looper is pumped.
 */
package com.telroto.route_led.service.testdayroutetracker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.billing.TrackerPoint
import androidx.work.impl.utils.futures.SettableFuture
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.TrackerTestComponents
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.startStandInServer
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.RouteLedServer

@RunWith(RobolectricTestRunner::class)
class RouteRecordingUploadWorkerTest {
    /**
     * Started in the field initialiser, so each test instance has its own server.
     */
    private val server: RouteLedServer = startStandInServer()
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    private val components = TrackerTestComponents(app)
    private val configuration = components.configuration
    private val dao = components.trackerPoints
    private val repository = components.trackerPointRepository
    /**
     * The second point has no accuracy, to show that a null survives the round trip.
     */
    private val points = listOf(
        TrackerPoint(1_700_000_000_000, 53.80, -1.55, 4.5f),
        TrackerPoint(1_700_000_010_000, 53.81, -1.56, null),
    )

    @After
    fun stop() {
        server.stop()
        configuration.userId = null
        components.close()
    }

    /** Builds the worker the way WorkManager does, through the app's worker factory, and runs it. */
    private fun runUploadWorker(): ListenableWorker.Result {
        // WorkerParameters needs a background executor and a task executor; one single thread
        // serves both.
        val executor = Executors.newSingleThreadExecutor()
        val factory = TestDayTrackerPointWorkerFactory(repository)
        // The trailing lambdas are the progress and foreground updaters. They return futures that
        // are never completed.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory, { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
        )
        // The cast fails at once if the factory builds some other class for this name.
        val worker = factory.createWorker(app, RouteRecordingUploadWorker::class.java.name, parameters) as RouteRecordingUploadWorker
        // doWork runs on an IO thread while this thread waits in awaitOnMainLooper, which keeps
        // running the main looper's tasks. The await that follows only reads the finished result.
        val result = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        awaitOnMainLooper(result)
        return runBlocking { result.await() }
    }

    @Test
    fun `the upload worker posts the recorded points to the server, which keeps them, and deletes them`() = runBlocking {
        // The user must exist on the server for the upload to be accepted; saveUser returns the id
        // it assigned.
        val userId = server.store().saveUser(null, "Sam Driver", "sam@example.com", "07700900123", LocalDate.now(), false)
        configuration.userId = userId
        points.forEach { repository.insertTrackerPoint(it) }

        // Result.success() is equal for every instance with no output data, so equality is enough
        // here.
        assertEquals(ListenableWorker.Result.success(), runUploadWorker())

        val recording = server.store().routeRecordings(userId).single()
        // The latitudes come back in the order the points were recorded.
        assertEquals(listOf(53.80, 53.81), recording.points.map { it.latitude })
        // 4.5f arrives as 4.5, and the missing accuracy stays null.
        assertEquals(listOf(4.5, null), recording.points.map { it.horizontalAccuracy })
        // Local rows are gone only because the server accepted them.
        assertEquals(emptyList<Any>(), dao.getAll())
    }

    @Test
    fun `a refused upload keeps the points and asks to be run again`() = runBlocking {
        // No such user on the server: it answers 404, so nothing may be deleted.
        configuration.userId = 999
        points.forEach { repository.insertTrackerPoint(it) }

        // The answer is retry, not failure, so WorkManager runs the upload again later.
        assertEquals(ListenableWorker.Result.retry(), runUploadWorker())
        // The same points, in the same order, are still in Room after converting back to models.
        assertEquals(points, dao.getAll().map { it.toModel() })
    }
}
