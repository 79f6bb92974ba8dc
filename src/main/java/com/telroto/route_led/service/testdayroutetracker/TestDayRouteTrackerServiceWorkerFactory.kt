/*
 * Lets WorkManager build the daily test-day scheduler worker with dependencies it cannot pass
 * through WorkerParameters. The constructor takes the collaborators once, and createWorker hands
 * them to each new scheduler worker.
 */
package com.telroto.route_led.service.testdayroutetracker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.analytics.EventLogger
import app.configuration.AppPreferences
import com.telroto.route_led.repositories.SystemParameterRepository
import com.telroto.route_led.repositories.UserRepository

/**
 * Builds the daily scheduler worker with its dependencies; returns null for any other worker so the
 * delegating factory asks the next one.
 */
class TestDayRouteTrackerServiceWorkerFactory(
    private val enqueuer: TestDayRouteTrackerServiceSchedulerEnqueuer,
    private val userRepository: UserRepository,
    private val systemParameterRepository: SystemParameterRepository,
    private val configuration: AppPreferences,
    private val eventLogger: EventLogger,
) : WorkerFactory() {

    /**
     * WorkManager passes the worker's class name as stored when the work was enqueued, so only an
     * exact match on the fully qualified name is built here.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        // Each call builds a new worker sharing the same enqueuer, repositories, preferences and
        // logger held by this factory.
        TestDayRouteTrackerServiceScheduler::class.java.name ->
            TestDayRouteTrackerServiceScheduler(
                appContext,
                workerParameters,
                enqueuer,
                userRepository,
                systemParameterRepository,
                configuration,
                eventLogger,
            )
        else -> null
    }
}
