/*
 * Schedules the TestDayRouteTrackerServiceScheduler worker as unique one-time work, either right
 * away or at the configured start time on the next calendar day. The delay is the gap in epoch
 * millis between now and the target time. Enqueueing with REPLACE under one fixed work name keeps
 * only the latest schedule pending. The background variants launch enqueue on a private
 * Default-dispatcher scope with a SupervisorJob, so one failed launch does not cancel the others.
 */
package com.telroto.route_led.service.testdayroutetracker

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.telroto.route_led.repositories.SystemParameterRepository
import com.telroto.route_led.utils.DateTimeUtils
import geo.AppLogger
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TestDayRouteTrackerServiceSchedulerEnqueuer @Inject constructor(
    private val systemParameterRepository: SystemParameterRepository
) {
    suspend fun enqueue(context: Context, enqueueImmediately: Boolean = false) {
        val now = LocalDateTime.now()
        // Falls back to 07:30 when no start time is configured
        val timeOfService: LocalTime = systemParameterRepository.getStartTime()
            ?: LocalTime.of(7, 30)
        // Example: at 22:10 with a 07:30 start time, the target is 07:30 tomorrow and the delay is
        // 9 h 20 min; in the immediate case now is read twice, so the delay is about zero.
        val nextDateTime = if (enqueueImmediately) {
            LocalDateTime.now()
        } else {
            // The target is always tomorrow, even when today's start time is still ahead.
            LocalDateTime.now().plusDays(1)
                .withHour(timeOfService.hour)
                .withMinute(timeOfService.minute)
                .withSecond(0)
        }
        val initialDelay = DateTimeUtils.toEpochMillis(nextDateTime) - DateTimeUtils.toEpochMillis(now)

        AppLogger.instance.logInfo(
            "Scheduling TestDayRouteTrackerServiceScheduler for ~$nextDateTime. Unique work name: $workName",
            "TEST_DAY_ROUTE_TRACKER"
        )

        val request = OneTimeWorkRequestBuilder<TestDayRouteTrackerServiceScheduler>()
            .setInitialDelay(
                initialDelay,
                TimeUnit.MILLISECONDS
            ).build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
    }

    suspend fun enqueueImmediately(context: Context) {
        enqueue(context, true)
    }

    fun enqueueImmediatelyInBackground(context: Context): Job = scope.launch {
        enqueueImmediately(context)
    }

    fun enqueueInBackground(context: Context): Job = scope.launch {
        enqueue(context)
    }

    companion object {
        const val workName = "TRACKER_SERVICE_SCHEDULER_WORKER"
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
