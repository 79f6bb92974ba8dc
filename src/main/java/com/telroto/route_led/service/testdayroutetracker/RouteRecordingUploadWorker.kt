/*
 * Runs as a WorkManager coroutine job that asks the sync repository to submit stored tracker
 * points and turns the outcome into a work result. A retry result makes WorkManager run the job
 * again later under its backoff policy, and each attempt and its outcome are logged under the
 * TEST_DAY_ROUTE_TRACKER tag.
 */
package com.telroto.route_led.service.testdayroutetracker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.telroto.route_led.repositories.SyncItemRepository
import geo.AppLogger

class RouteRecordingUploadWorker(
    appContext: Context,
    params: WorkerParameters,
    private val testDayTrackerPointRepository: SyncItemRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        AppLogger.instance.logInfo(
            "Attempting upload of tracker points...",
            "TEST_DAY_ROUTE_TRACKER"
        )
        // A true answer from submitTrackerPoints() leads to Result.success(), and false leads to
        // Result.retry().
        val success = testDayTrackerPointRepository.submitTrackerPoints() == true

        // Any answer other than true, null included, takes the retry branch.
        return if (success) {
            AppLogger.instance.logInfo(
                "Tracker point upload was successful!",
                "TEST_DAY_ROUTE_TRACKER"
            )
            Result.success()
        } else {
            AppLogger.instance.logInfo(
                "Tracker point upload failed - retry has been scheduled...",
                "TEST_DAY_ROUTE_TRACKER"
            )
            Result.retry()
        }
    }
}
