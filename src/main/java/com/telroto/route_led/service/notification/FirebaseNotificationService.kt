/*
 * Receives Firebase Cloud Messaging pushes and handles them on two separate paths. In
 * handleIntent, each incoming intent's extras are rebuilt into a RemoteMessage, and any message
 * with a title is saved through the injected AppNotificationService. In onMessageReceived, a
 * message with both a title and a body becomes a visible notification that opens MainActivity, but
 * only when notification permission is granted. The local database copy and the on-screen
 * notification do not depend on each other.
 */
package com.telroto.route_led.service.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.model.notification.NotificationModel
import com.telroto.route_led.model.notification.NotificationType
import com.telroto.route_led.model.notification.NotificationTypeMapper
import com.telroto.route_led.ui.activities.MainActivity
import geo.AppLogger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Firebase messaging service.
 * Wraps the onMessageReceived() event method and creates local notifications using the Android Notifications Compat.
 */
@AndroidEntryPoint
class FirebaseNotificationService: HiltFirebaseNotificationService() {

    /**
     * Hilt sets this field when the service is created; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appNotificationService: AppNotificationService

    /**
     * Builds a [NotificationCompat] notification that opens [MainActivity] when tapped.
     */
    private fun createNotification(title: String, message: String): Notification {
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, CLEAR_TOP removes the activities above it
        // instead of stacking a new copy.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // Request code 0 is the same for every notification, and FLAG_IMMUTABLE stops the intent
        // from being changed later.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            intent, PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id decides how the notification behaves on Android O and above, while
        // PRIORITY_MAX applies to older versions. AutoCancel removes the notification when it is
        // tapped.
        return NotificationCompat.Builder(
            applicationContext,
            com.telroto.route_led.utils.Notification.Channel.GLOBAL_PUSH_NOTIFICATION.channelId
        )
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.globe_notification)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
    }

    /**
     * Rebuilds a [RemoteMessage] from the intent extras and stores its notification
     */
    override fun handleIntent(intent: Intent) {
        AppLogger.logDebug("Received intent", "FirebaseNotificationService")
        // The superclass runs first, so normal message dispatch happens before the local copy is
        // stored.
        super.handleIntent(intent)

        try {
            if (intent.extras != null) {
                val builder = RemoteMessage.Builder("MessagingService")
                // Each extra value is turned into a string with toString(), so a null extra is
                // stored as the text "null".
                for (key in intent.extras!!.keySet()) {
                    builder.addData(key, intent.extras!![key].toString())
                }
                val message = builder.build()
                // Messages without a title are not stored; a missing body becomes an empty string.
                if (message.notification != null && message.notification?.title != null) {
                    val title = message.notification?.title!!
                    val body = message.notification?.body ?: ""
                    // A message without an "id" data entry passes an empty id to the mapper.
                    val id = message.data.getOrDefault("id", "")
                    val type = NotificationTypeMapper.fromId(id)
                    storeNotification(message.sentTime, type, title, body)
                }
            }
        } catch (e: Exception) {
            // Any failure while rebuilding or storing is only logged, so handleIntent never throws
            // from this step.
            AppLogger.logDebug("Failed to store notification: ${e.stackTraceToString()}", "FirebaseNotificationService")
        }
    }

    /**
     * Store the remote message notification into the local db.
     */
    private fun storeNotification(sentTime: Long, notificationType: NotificationType, title: String, body: String) {
        AppLogger.logDebug("Storing notification - $sentTime - $title - $body - $notificationType", "FirebaseNotificationService")

        val notification = NotificationModel(
            null,
            sentTime,
            notificationType,
            title,
            body
        )

        // runBlocking holds the calling thread until the save, including the trim, has finished.
        runBlocking {
            appNotificationService.save(notification)
        }
    }

    /**
     * The firebase notification event message received.
     * Creates a local notification using the notification helpers
     * and permissions
     */
    @SuppressLint("MissingPermission")
    override fun onMessageReceived(message: RemoteMessage) {
        AppLogger.logDebug("Received notification", "FirebaseNotificationService")
        // A message without a title or body posts nothing, because both are needed for the
        // notification text.
        if (message.notification?.title == null || message.notification?.body == null) return

        val notificationManager = NotificationManagerCompat.from(applicationContext)

        val hasNotificationPermission = ContextCompat.checkSelfPermission(
            RouteLedApplication.context,
            Manifest.permission.POST_NOTIFICATIONS
        )

        // Check if permission is granted
        if (hasNotificationPermission != PackageManager.PERMISSION_GRANTED) {
            // Without POST_NOTIFICATIONS permission the message is dropped silently; nothing is
            // retried later.
            return
        }

        // The current time is cut down to an Int to use as the id, so two messages in the same
        // millisecond share an id and the second replaces the first.
        notificationManager.notify(
            System.currentTimeMillis().toInt(),
            createNotification(
                title = message.notification?.title!!,
                message = message.notification?.body!!
            )
        )
    }

    override fun onNewToken(token: String) {
        // The token is only logged here and then passed to the superclass.
        AppLogger.logDebug("Notification Token: $token", "FirebaseNotificationService")
        super.onNewToken(token)
    }
}
