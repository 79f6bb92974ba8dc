package com.telroto.route_led.service.testdayroutetracker

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors

/** Gives the test a fresh in-memory WorkManager (its statics outlive one test) and reads back its work. */
object TestWorkManager {
    fun install(context: Context) {
        val configuration = Configuration.Builder().setExecutor { it.run() }.build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    fun uninstall() = WorkManagerImpl.setDelegate(null)

    /** The specs queued under [uniqueName], read on a worker thread (Room refuses the main one). */
    fun specs(context: Context, uniqueName: String): List<WorkSpec> = Executors.newSingleThreadExecutor().submit<List<WorkSpec>> {
        val workManager = WorkManager.getInstance(context) as WorkManagerImpl
        workManager.getWorkInfosForUniqueWork(uniqueName).get().mapNotNull {
            workManager.workDatabase.workSpecDao().getWorkSpec(it.id.toString())
        }
    }.get()
}
