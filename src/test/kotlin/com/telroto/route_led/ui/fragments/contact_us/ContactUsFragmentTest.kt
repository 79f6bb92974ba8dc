/*
 * Checks which page the Contact us screen's WebView loads. Opening the screen from the menu button
 * loads LiveFlavour.supportUrl, and navigating with the CHANGE_TEST_CENTRE type loads
 * LiveFlavour.chatUrlAlt. The URL comes from Robolectric's WebView shadow, which records the last
 * URL loaded.
 */
package com.telroto.route_led.ui.fragments.contact_us

import android.webkit.WebView
import com.telroto.route_led.MainActivityScreens
import com.telroto.route_led.R
import com.telroto.route_led.utils.LiveFlavour
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactUsFragmentTest {
    private val screens = MainActivityScreens()

    @After
    fun stop() = screens.close()

    private fun loadedUrl() = shadowOf(screens.view<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun `the menu's contact us loads the support page, the change-test-centre type the chat page`() {
        screens.tap(R.id.contactUsButton)
        assertEquals(R.id.contactUsFragment, screens.navController.currentDestination?.id)
        assertEquals(LiveFlavour.supportUrl, loadedUrl())

        screens.back()
        // The second visit goes through the nav controller with explicitly built arguments, so the
        // screen receives the CHANGE_TEST_CENTRE type.
        screens.navController.navigate(R.id.contactUsFragment, ContactUsFragmentArgs(ContactUsFragmentType.CHANGE_TEST_CENTRE).toBundle())
        // The new fragment is created on the looper, so the test waits for it before reading the
        // URL.
        screens.idleUntil { screens.screen is ContactUsFragment }
        assertEquals(LiveFlavour.chatUrlAlt, loadedUrl())
    }
}
