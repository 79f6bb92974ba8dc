/*
 * Drives FirebaseNotificationService end to end under Robolectric. A hand-built RECEIVE intent is
 * handed to a created service, which stores the message in the app's Room database. The service
 * posts a notification only when POST_NOTIFICATIONS is granted. AppSingletons gives the test the
 * database to read back, and is closed after each test. The stored row takes its type from the
 * "id" extra, its timestamp from google.sent_time, and its title and body from the gcm.n extras.
 */
package com.telroto.route_led.service.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.model.notification.NotificationType
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseNotificationServiceTest {
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    /**
     * Created per test instance over the Robolectric application and closed in tearDown.
     */
    private val singletons = AppSingletons(app)

    @After
    fun tearDown() = singletons.close()

    /**
     * The intent Google Play services hands the app's messaging service for a notification message. Its message id
     * is new each time: the messaging service drops a message id it has seen (kept statically, across tests).
     */
    private fun pushIntent(sentTime: Long, title: String, body: String, id: String) =
        Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", UUID.randomUUID().toString())
            .putExtra("google.sent_time", sentTime).putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", title).putExtra("gcm.n.body", body).putExtra("id", id)

    /**
     * Builds and creates the service with the intent, then calls handleIntent on it directly, the
     * messaging service's entry point for a received intent.
     */
    private fun deliver(intent: Intent) {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java, intent).create().get()
        service.handleIntent(intent)
    }

    /**
     * Every notification posted to the shadowed NotificationManager, on any channel.
     */
    private fun shown() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun `a received push message is shown and stored in Room`() = runBlocking {
        // The permission is granted before delivery, because the service decides whether to show
        // the message when it handles it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver(pushIntent(1_700_000_000_000, "New routes", "Two new routes at Hendon", "new_routes"))

        // getLatest(30) returns at most 30 rows; only this one message was delivered in this test.
        val stored = singletons.routeLedDB.notificationDAO().getLatest(30)
        assertEquals(listOf("New routes"), stored.map { it.title })
        assertEquals("Two new routes at Hendon", stored[0].body)
        assertEquals(NotificationType.NEW_ROUTES, stored[0].type)
        assertEquals(1_700_000_000_000, stored[0].timestamp)
        // single() also fails if the message was posted twice.
        val notification = shown().single()
        assertEquals("New routes", shadowOf(notification).contentTitle)
        // The message lands on the global push channel.
        assertEquals("GLOBAL_PUSH_NOTIFICATION", notification.channelId)
    }

    @Test
    fun `without the notification permission the message is stored but not shown`() = runBlocking {
        // The permission is denied explicitly, so the outcome does not depend on Robolectric's
        // defaults.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver(pushIntent(1_700_000_000_000, "Test day", "Good luck", "upcoming_test"))

        // The row is stored even without the permission, typed from the "upcoming_test" id.
        assertEquals(listOf(NotificationType.UPCOMING_TEST), singletons.routeLedDB.notificationDAO().getLatest(30).map { it.type })
        assertEquals(0, shown().size)
    }
}
