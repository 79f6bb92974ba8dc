/*
 * Checks that starting the main activity moves the platform's consent status from UNKNOWN to
 * NOT_REQUIRED once the main looper has run. The server, the application and the activity
 * controller are created for each test instance; tearDown takes the activity down, drains the
 * looper, then stops the server and closes the app's database.
 */
package app.consent

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentInitialiserTest {
    private val server = startStandInServer()
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    private val main = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        AppSingletons(app).close()
    }

    @Test
    fun `opening the main screen asks for the user's consent information`() {
        val consentInformation = UserMessagingPlatform.getConsentInformation(app)
        // Before setup no consent request has run, so the status must start as UNKNOWN; otherwise
        // the final check would prove nothing.
        assertEquals(ConsentInformation.UNKNOWN, consentInformation.consentStatus)

        main.setup()
        // Runs the work that setup posted to the main looper before the status is read again.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ConsentInformation.NOT_REQUIRED, consentInformation.consentStatus)
    }
}
