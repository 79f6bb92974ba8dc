package com.telroto.route_led.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * The app's notification channels: push messages, the test-day tracker's foreground notification, and
 * the test-day reminder posted when the tracker cannot start in the foreground.
 */
object Notification {

    enum class Channel(val channelId: String, val channelName: String, val importance: Int) {
        GLOBAL_PUSH_NOTIFICATION("GLOBAL_PUSH_NOTIFICATION", "Notifications", NotificationManager.IMPORTANCE_DEFAULT),
        LOCATION_TRACKER("LOCATION_TRACKER", "Test day recording", NotificationManager.IMPORTANCE_LOW),
        TEST_DAY_NOTIFICATION("TEST_DAY_NOTIFICATION", "Test day", NotificationManager.IMPORTANCE_HIGH),
    }

    /** Registers every channel; from Android O on a notification is shown only on a registered channel. */
    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        Channel.entries.forEach {
            notificationManager.createNotificationChannel(NotificationChannel(it.channelId, it.channelName, it.importance))
        }
    }
}
