package com.telroto.route_led.service.testdayroutetracker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.telroto.route_led.repositories.SyncItemRepository

/**
 * Builds the tracker point upload worker with its repository; returns null for any other worker so
 * the delegating factory asks the next one.
 */
class TestDayTrackerPointWorkerFactory(
    private val testDayTrackerPointRepository: SyncItemRepository,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        RouteRecordingUploadWorker::class.java.name ->
            RouteRecordingUploadWorker(appContext, workerParameters, testDayTrackerPointRepository)
        else -> null
    }
}
