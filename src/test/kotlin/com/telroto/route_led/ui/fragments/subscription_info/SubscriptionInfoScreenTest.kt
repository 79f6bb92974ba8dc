/*
 * Walks the subscription screen of MainActivity as a user who owns centre 101. The setup selects
 * country 1, syncs, marks the centre purchased and only then launches the activity, so the menu
 * can show the button. shows and links read the Compose semantics tree, and open clicks a section
 * header and waits for its body text. The test checks that only one section is open at a time and
 * that tapping an open header closes it. It also checks the link tags against the flavour's URLs,
 * that live chat reaches Contact us with CHANGE_TEST_CENTRE, and that going back leaves the user
 * on this screen.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.navigation.Navigation
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.R
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.composeClick
import com.telroto.route_led.composeNodes
import com.telroto.route_led.composeTexts
import com.telroto.route_led.standInForAbsentScreens
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.ui.activities.MainActivity
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentArgs
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentType
import com.telroto.route_led.utils.LiveFlavour
import com.telroto.route_led.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** "Your subscription", reached from the menu by a user who owns a UK centre. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionInfoScreenTest {
    private val server = startStandInServer()
    private val app = AppSingletons()

    @After
    fun stop() {
        server.stop()
        app.close()
    }

    /**
     * Substring match against any text node, so part of a longer sentence is enough.
     */
    private fun shows(text: String) = composeTexts().any { text in it }

    /** The URLs of the links in the texts on screen. */
    private fun links() = composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        .flatMap { text -> text.getLinkAnnotations(0, text.length).map { (it.item as LinkAnnotation.Clickable).tag } }

    private fun open(section: String, shown: String) {
        composeClick(section)
        // waitFor keeps waiting while its block gives null, so takeIf turns false into null and
        // true into a result.
        waitFor("'$shown' shown") { shows(shown).takeIf { it } }
    }

    @Test
    fun `its sections open one at a time and live chat goes to Contact us with the chat page`() {
        app.configuration.selectedCountryId = 1
        awaitOnMainLooper(app.syncRepository.sync(1))
        // Must happen before the activity is built, so the menu finds an owned centre when it
        // first decides the button's visibility.
        runBlocking { app.testCentreDAO.updatePurchased(listOf(101)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.supportFragmentManager.standInForAbsentScreens()
        val navController = Navigation.findNavController(activity, R.id.main_activity_fragment_container)

        // The menu offers the screen to owners of a UK centre.
        val button = waitFor("the Your subscription button") { activity.findViewById<View>(R.id.yourSubscriptionButton).takeIf { it.visibility == View.VISIBLE } }
        button.performClick()
        waitFor("the sections") { shows("Live chat support").takeIf { it } }
        assertEquals(R.id.nav_item_profile_my_subscription, navController.currentDestination?.id)
        // The sections start closed, so no section body is on screen yet.
        assertEquals(false, shows("every route of the test centres you have bought"))

        open("What your subscription includes", "every route of the test centres you have bought")
        // Opening another section closes the first; its link is the flavour's tutorial video.
        open("How to use the app", "Watch the tutorial video")
        // The first section's body is gone once the second opens.
        assertEquals(false, shows("every route of the test centres you have bought"))
        // Exactly one link is on screen, the tutorial video's, so the closed section's links are
        // not in the tree.
        assertEquals(listOf(LiveFlavour.videoUrl), links())
        // Tapping the open section closes it.
        composeClick("How to use the app")
        // Negated, so the wait ends once the video text has disappeared.
        waitFor("the video section closed") { (!shows("Watch the tutorial video")).takeIf { it } }
        open("Test centre changed?", "We are here to help.")
        assertEquals(listOf(LiveFlavour.chatUrl), links())

        composeClick("Live chat support")
        // Waits for navigation, which happens after the click rather than inside it.
        waitFor("Contact us") { navController.currentDestination?.takeIf { it.id == R.id.contactUsFragment } }
        // The arguments are read back from the new back-stack entry; the !! makes the test fail if
        // the entry carries none.
        val args = ContactUsFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        assertEquals(ContactUsFragmentType.CHANGE_TEST_CENTRE, args.fragmentType)

        // Back on the screen, it does not send the user on again.
        navController.popBackStack()
        waitFor("the sections again") { shows("Live chat support").takeIf { it } }
        // Still on the subscription screen after the pop, so returning to it does not fire the
        // Contact us navigation a second time.
        assertEquals(R.id.nav_item_profile_my_subscription, navController.currentDestination?.id)
    }
}
