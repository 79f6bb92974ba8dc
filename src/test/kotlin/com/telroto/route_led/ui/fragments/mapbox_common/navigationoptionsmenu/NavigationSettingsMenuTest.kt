/*
 * Renders the NavigationSettingsMenu composable in a bare ComponentActivity, taps it through its
 * semantics tree, and reads back from the settings repository what the view model saved. Tapping
 * the toggle expands the menu. The satellite option saves that map type. The motorways option
 * flips avoidMotorways and keeps the map type chosen before it. settle idles the main looper
 * between steps so that Compose and the saving coroutines can run.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.billing.NavigationSettings
import app.ui.ThemeColors
import com.telroto.route_led.NavigationTestComponents
import com.telroto.route_led.Screen
import com.telroto.route_led.model.MapType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationSettingsMenuTest {
    private val components = NavigationTestComponents()

    @After
    fun stop() = components.close()

    /**
     * Thirty rounds of idling, each with a 5 ms sleep, give about 150 ms of sleeping, so work on
     * other threads has time to post back to the main looper.
     */
    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /** Taps the clickable holding the text or content description [label], as a finger on it would. */
    private fun ComposeView.tap(label: String) {
        // Matches a content description that contains label, or a text that equals it exactly;
        // first throws if no node matches.
        var node: SemanticsNode? = Screen.nodes(Screen.rootNode(this)).first { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        // The matched node may be a label inside the clickable element, so the loop walks up
        // through the parents to the nearest node with an OnClick action, which is where a
        // finger's tap lands.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Invokes the click action directly; the !! throws if no ancestor is clickable.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun `the menu opens from its button and saves the map type and avoid options tapped`() {
        val viewModel = components.navigationSettingsMenuViewModel()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent { NavigationSettingsMenu(color = ThemeColors.Light, showAvoid = true, viewModel = viewModel) }
        }
        activity.setContentView(view)
        // Lets the first composition and the loading of the settings run before anything is
        // tapped.
        settle()

        // The toggle button is found by its close_options_menu description, and tapping it sets
        // expanded.
        view.tap(activity.getString(com.telroto.route_led.R.string.close_options_menu))
        assertTrue(viewModel.expanded.value)

        view.tap(activity.getString(com.telroto.route_led.R.string.satellite_label))
        fun saved() = runBlocking { components.navigationSettingsRepository.loadSettings() }
        // loadSettings returns an Either whose Second holds the settings, so a load error fails
        // the cast.
        assertEquals(MapType.SATELLITE, (saved() as app.billing.Either.Second).value.mapType)

        view.tap(activity.getString(com.telroto.route_led.R.string.motorways))
        val settings = (saved() as app.billing.Either.Second<*, NavigationSettings>).value
        // Asserted against the default, so the test holds whichever way the default is set.
        assertEquals(!NavigationSettings.DEFAULT.avoidMotorways, settings.avoidMotorways)
        // The second save starts from the settings shown, so the map type chosen before stays.
        assertEquals(MapType.SATELLITE, settings.mapType)
    }
}
