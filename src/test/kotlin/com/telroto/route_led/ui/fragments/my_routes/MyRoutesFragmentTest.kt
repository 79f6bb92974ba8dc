/*
 * Opens My routes as a new user in StandInMainActivity's activity after syncing country 1, and
 * checks the texts the screen shows. It expects the empty-list message, the title and the register
 * prompt, and no alert about a changed test centre. Screen.texts collects the strings under the
 * fragment container, and Screen.idleUntil idles until the empty-list message appears.
 */
package com.telroto.route_led.ui.fragments.my_routes

import android.view.View
import com.telroto.route_led.R
import com.telroto.route_led.Screen
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.StandInMainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyRoutesFragmentTest {
    private val standIn = StandInMainActivity()
    private val app = standIn.app
    private val activity = standIn.activity

    @After
    fun close() {
        standIn.close()
    }

    @Test
    fun `a new user owns nothing, sees the empty list and the register prompt, and no change-your-route alert`() {
        // The country is chosen before the sync, and the sync then runs for that same id.
        app.configuration.selectedCountryId = 1
        awaitOnMainLooper(app.syncRepository.sync(1))
        // The activity is set up only after the sync, so the screen opens on data that is already
        // synced.
        val main = activity.setup().get()

        main.findViewById<View>(R.id.my_routes).performClick()
        val screen = main.findViewById<View>(R.id.main_activity_fragment_container)
        // idleUntil returns whether the condition came true, so assertTrue fails if the message
        // never appears.
        assertTrue(Screen.idleUntil { "You have no test centres yet. Find one in the Test centres tab." in Screen.texts(screen) })
        val texts = Screen.texts(screen)
        assertTrue(texts.containsAll(listOf("My routes", "Register your test date to record your drive on test day.", "Register")))
        // Matched by prefix, so any wording after the question still counts as the alert.
        assertFalse(texts.any { it.startsWith("Has your test centre changed?") })
    }
}
