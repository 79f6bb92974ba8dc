/*
 * Runs as a WorkManager job that decides whether to start the test-day route tracker service and
 * then schedules its own next run. It starts the service only when the user's date is today and
 * the configured stop time has not passed. It then always calls the enqueuer, which replaces this
 * unique work with a run on the next day, so the daily chain continues even when the service is
 * skipped.
 */
package com.telroto.route_led.service.testdayroutetracker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.EventLogger
import app.configuration.AppPreferences
import com.telroto.route_led.repositories.SystemParameterRepository
import com.telroto.route_led.repositories.UserRepository

class TestDayRouteTrackerServiceScheduler(
    context: Context,
    params: WorkerParameters,
    private val enqueuer: TestDayRouteTrackerServiceSchedulerEnqueuer,
    private val userRepository: UserRepository,
    private val systemParameterRepository: SystemParameterRepository,
    val configuration: AppPreferences,
    private val eventLogger: EventLogger
) : CoroutineWorker(context, params) {
    private suspend fun startServiceIfRequired() {
        // Logging happens before the checks, so every run is recorded even when it returns early;
        // a missing profile is logged as user id 0.
        eventLogger.logTestDayTrackerUser(
            configuration.registeredUserProfile?.userId ?: 0,
            configuration.isUserSubscribed,
            configuration.isRegistered,
            userRepository.isUserDateToday()
        )
        if (!userRepository.isUserDateToday()) {
            return
        }

        val serviceStopTime =
            TestDayRouteTrackerService.getServiceStopTime(systemParameterRepository)
        // A run that WorkManager delays past the stop time therefore never starts the service.
        if (System.currentTimeMillis() > serviceStopTime) {
            return
        }

        TestDayRouteTrackerService.startServiceIfAllowed(
            applicationContext,
            configuration
        )
    }

    override suspend fun doWork(): Result {
        startServiceIfRequired()
        // This is called whatever the start attempt did; leaving it out would end the daily
        // schedule after one run.
        enqueuer.enqueue(applicationContext)
        return Result.success()
    }
}
