/*
 * Checks that AppNotificationService saves notifications into Room through NotificationRepository
 * and lists them newest first, keeping only 30. Forty notifications with sent times 1 to 40 are
 * saved one at a time. Observing with a limit of 100 then returns 30, so the cap of 30 is not the
 * limit passed to observeNotifications, and the ten oldest are gone.
 */
package com.telroto.route_led.service.notification

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.model.notification.NotificationModel
import com.telroto.route_led.model.notification.NotificationType
import com.telroto.route_led.model.notification.NotificationTypeMapper
import com.telroto.route_led.repositories.notification.NotificationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppNotificationServiceTest {
    @Test
    fun `saved push notifications are listed newest first and the oldest are dropped`() = runBlocking {
        // An in-memory database is used, so each run starts empty and nothing is left on disk.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), RouteLedDB::class.java).build()
        val service = AppNotificationService(NotificationRepository(db.notificationDAO()))

        for (sentTime in 1L..40L) {
            // The "new_routes" id is mapped to its type here, the same way the type of a received
            // message is mapped.
            service.save(NotificationModel(null, sentTime, NotificationTypeMapper.fromId("new_routes"), "Title $sentTime", "Body"))
        }

        // first() takes the flow's first emission; every save above finished before this call.
        val stored = service.observeNotifications(100).first()
        assertEquals(40L, stored.first().timestamp)
        assertEquals(NotificationType.NEW_ROUTES, stored.first().type)
        assertEquals(30, stored.size)
        // 40 saved minus 30 kept leaves 10 dropped, and those are exactly sent times 1 to 10.
        assertTrue(stored.none { it.timestamp < 11 })
        // An empty id maps to NotificationType.DEFAULT.
        assertEquals(NotificationType.DEFAULT, NotificationTypeMapper.fromId(""))
        db.close()
    }
}
