/*
 * Calls AppUtils.openAppSettings with the test Application and reads the intent it started from
 * Robolectric's application shadow. It checks the intent's action, the package: URI of this app
 * and its exact flags.
 */
package com.telroto.route_led.utils

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilsTest {
    @Test
    fun `app settings open this app's details page in a new task`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppUtils.openAppSettings(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:com.telroto.route_led", intent.data.toString())
        // Compared for equality, so no other flag may be set. NEW_TASK is needed because the
        // activity is started from an Application context rather than an Activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
    }
}
