package com.telroto.route_led.ui.fragments.about

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.billing.Either
import com.routeled.release_debugger.ui.DebugLogViewerFragment
import com.telroto.route_led.MainActivityScreens
import com.telroto.route_led.R
import com.telroto.route_led.composeTexts
import java.time.Duration
import logging.LogFileWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {
    private val screens = MainActivityScreens()

    private fun destination() = screens.navController.currentDestination?.id

    @Test
    fun `three quick taps on About's icon open the log viewer, two taps and a late third do not`() {
        LogFileWriter.write("2026-12-17 - About - a logged line\n", screens.activity)
        screens.tap(R.id.aboutButton)
        assertEquals(R.id.aboutFragment, destination())

        screens.tap(R.id.app_icon_button)
        screens.tap(R.id.app_icon_button)
        assertEquals(R.id.aboutFragment, destination())
        // Five seconds without a tap start the count again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        screens.tap(R.id.app_icon_button)
        assertEquals(R.id.aboutFragment, destination())

        screens.tap(R.id.app_icon_button)
        screens.tap(R.id.app_icon_button)
        screens.idleUntil { screens.screen is DebugLogViewerFragment }
        assertEquals(R.id.secret, destination())
        assertTrue(screens.screen is DebugLogViewerFragment)
        screens.idleUntil { "2026-12-17 - About - a logged line\n" in composeTexts() }
        assertTrue("2026-12-17 - About - a logged line\n" in composeTexts())
    }

    @Test
    fun `the log viewer reads back what the debug logger writes`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(Either.Second<Exception, String>(""), LogFileWriter.read(context))
        LogFileWriter.write("2026-12-17 - Tag - first\n", context)
        LogFileWriter.write("2026-12-17 - Tag - second\n", context)
        assertEquals(Either.Second<Exception, String>("2026-12-17 - Tag - first\n2026-12-17 - Tag - second\n"), LogFileWriter.read(context))
    }
}
