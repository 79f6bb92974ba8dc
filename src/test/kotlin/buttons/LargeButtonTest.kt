/*
 * Shows a LargeButton in a bare ComponentActivity. It checks that both its label and its
 * contentDescription text appear as on-screen texts, and that one tap on the label calls onClick
 * exactly once.
 */
package buttons

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.telroto.route_led.R
import com.telroto.route_led.shownTexts
import com.telroto.route_led.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LargeButtonTest {
    @Test
    fun `a plan button shows its saving below it and answers a tap`() {
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Set before setContent, so the content is created under the app's theme.
        activity.setTheme(R.style.AppTheme)
        activity.setContent {
            LargeButton(text = "1 month", onClick = { clicks++ }, contentDescription = "Save 25%")
        }
        // Runs the work posted to the main looper so the content is shown before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shownTexts().containsAll(listOf("1 month", "Save 25%")))
        tapText("1 month")
        assertEquals(1, clicks)
    }
}
