package com.telroto.route_led.ui.fragments.subscription_info

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.R
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.composeTexts
import com.telroto.route_led.reportUncaughtExceptions
import com.telroto.route_led.settle
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.tapCompose
import com.telroto.route_led.ui.activities.MainActivity
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentArgs
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentType
import com.telroto.route_led.utils.LiveFlavour
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** "Your subscription", reached from the menu by a user who owns a UK centre. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionInfoScreenTest {
    private val server = startStandInServer()
    private val app = AppSingletons()

    init {
        reportUncaughtExceptions()
    }

    @After
    fun stop() {
        server.stop()
        app.close()
    }

    private fun View.shows(text: String) = composeTexts().any { it.text.contains(text) }

    /** The URLs of the links in the texts on the screen. */
    private fun View.links() = composeTexts().flatMap { text -> text.getLinkAnnotations(0, text.length).map { (it.item as androidx.compose.ui.text.LinkAnnotation.Clickable).tag } }

    @Test
    fun `its sections open one at a time and live chat goes to Contact us with the chat page`() {
        app.configuration.selectedCountryId = 1
        awaitOnMainLooper(app.syncRepository.sync(1))
        runBlocking { app.testCentreDAO.updatePurchased(listOf(101)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Contact us is another screen's work: while its class is not in the build, a bare fragment stands in for it.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }
                    .getOrElse { if (className.endsWith(".ContactUsFragment")) Fragment() else throw it }
        }
        val screen = activity.window.decorView
        val button = activity.findViewById<View>(R.id.yourSubscriptionButton)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        settle()
        val navController = Navigation.findNavController(activity, R.id.main_activity_fragment_container)
        assertEquals(R.id.nav_item_profile_my_subscription, navController.currentDestination?.id)

        assertTrue(screen.shows("What your subscription includes") && screen.shows("Live chat support"))
        assertFalse(screen.shows("every route of the test centres you have bought"))
        screen.tapCompose("What your subscription includes")
        settle(2)
        assertTrue(screen.shows("every route of the test centres you have bought"))

        // Opening another section closes the first; its link is the flavour's tutorial video.
        screen.tapCompose("How to use the app")
        settle(2)
        assertFalse(screen.shows("every route of the test centres you have bought"))
        assertEquals(listOf(LiveFlavour.videoUrl), screen.links())
        screen.tapCompose("How to use the app")
        settle(2)
        assertFalse(screen.shows("Watch the tutorial video"))
        screen.tapCompose("Test centre changed?")
        settle(2)
        assertEquals(listOf(LiveFlavour.chatUrl), screen.links())

        screen.tapCompose("Live chat support")
        settle()
        assertEquals(R.id.contactUsFragment, navController.currentDestination?.id)
        val args = ContactUsFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        assertEquals(ContactUsFragmentType.CHANGE_TEST_CENTRE, args.fragmentType)

        // Back on the screen, it does not send the user on again.
        navController.popBackStack()
        settle()
        assertEquals(R.id.nav_item_profile_my_subscription, navController.currentDestination?.id)
    }
}
