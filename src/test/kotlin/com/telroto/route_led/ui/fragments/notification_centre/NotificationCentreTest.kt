/*
 * Drives the app end to end under Robolectric to check the notification centre, with pushes fed to
 * FirebaseNotificationService the way Play services would deliver them. Each test starts the
 * launcher's SplashActivity, follows the first explicit intent it starts into MainActivity, and
 * then watches the nav controller and the Compose texts. The first test opens the centre from the
 * main screen's button, sees its empty message, then receives two pushes and expects the newer one
 * first, with its formatted time before it. It also checks that the support card goes to Contact
 * us. The second test delivers a push before launch and expects the app to open on the centre.
 * stop tears down the activity, the server and AppSingletons after every test.
 */
package com.telroto.route_led.ui.fragments.notification_centre

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.composeClick
import com.telroto.route_led.composeTexts
import com.telroto.route_led.service.notification.FirebaseNotificationService
import com.telroto.route_led.standInForAbsentScreens
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.ui.activities.MainActivity
import com.telroto.route_led.ui.activities.SplashActivity
import com.telroto.route_led.ui.composable.composable.common.time.DateFormat
import com.telroto.route_led.waitFor
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started before
     * anything else in the class.
     */
    private val server = startStandInServer()
    private val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()

    /**
     * Set by startApp so that stop can tear down the main activity; it stays null when a test
     * never gets as far as building one.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // Pause, stop and destroy follow the lifecycle's order, and the ?. chain skips all three
        // when no main activity was built.
        main?.pause()?.stop()?.destroy()
        // Runs whatever the teardown posted to the main looper while the server and the singletons
        // are still up.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        AppSingletons(app).close()
    }

    /** The launcher's splash (with [launch]'s intent), through its setup, to the main screen it starts. */
    private fun startApp(launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity {
        // Granted before the splash is built, so its setup runs with location and notification
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // generateSequence drains the splash's started intents and ends at the first null, so
        // intents without a component are skipped and the first explicit one is taken; the block
        // yields null until such an intent has been started.
        val next = waitFor("the main screen") { generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component != null } }
        // The controller is stored in main before setup runs, so stop can still destroy the
        // activity if setup throws. MainActivity is built from the splash's own intent, so the
        // intent's extras reach it.
        return Robolectric.buildActivity(MainActivity::class.java, next).also { main = it }.setup().get()
    }

    /** A push as Google Play services delivers it to the app's messaging service (a new message id each time). */
    private fun receivePush(sentTime: Long, title: String, body: String) {
        // The title and body extras carry the texts the centre is expected to list. sentTime is in
        // epoch milliseconds, and the first test reads the shown time back from it.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", UUID.randomUUID().toString())
            .putExtra("google.sent_time", sentTime).putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", title).putExtra("gcm.n.body", body).putExtra("id", "new_routes")
        // handleIntent is called directly on a service Robolectric created, instead of going
        // through a broadcast.
        Robolectric.buildService(FirebaseNotificationService::class.java, intent).create().get().handleIntent(intent)
    }

    @Test
    fun `the menu's notification centre lists received pushes newest first, and its support card opens Contact us`() {
        val main = startApp()
        // The NavHostFragment's controller is the one the tests check destinations against.
        val navController = (main.supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container) as NavHostFragment)
            .also { it.childFragmentManager.standInForAbsentScreens() }.navController

        // The button id is used as it stands in R.
        main.findViewById<android.view.View>(R.id.notificatinoCentreButton).performClick()
        // The empty centre shows this wall string, so the test uses it as the empty marker and
        // later checks that it is gone.
        waitFor("the empty notification centre") { composeTexts().takeIf { app.getString(R.string.information_about_not_routes_found_for_your_wall) in it } }
        assertEquals(R.id.notificationCentreFragment, navController.currentDestination!!.id)

        // One day back in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000
        receivePush(yesterday, "New routes at Hendon", "Two new routes")
        // One minute later (60,000 ms) and received second, so this push is the newest by both
        // sent time and arrival.
        receivePush(yesterday + 60_000, "Test centre change", "Leeds has moved")

        val texts = waitFor("both notifications") { composeTexts().takeIf { "New routes at Hendon" in it && "Test centre change" in it } }
        // indexOf gives the position in composeTexts' order, so a smaller index means the text
        // comes earlier on screen.
        assertTrue(texts.indexOf("Test centre change") < texts.indexOf("New routes at Hendon"))
        assertTrue(app.getString(R.string.information_about_not_routes_found_for_your_wall) !in texts)
        // The expected time string is built with the app's own DateFormat for the default locale
        // and the system zone, so the check holds whatever locale or time zone the test runs in.
        val locale = Locale.getDefault()
        val shown = DateTimeFormatter.ofPattern(DateFormat.forLocale(locale).pattern, locale)
            .format(Instant.ofEpochMilli(yesterday + 60_000).atZone(ZoneId.systemDefault()))
        // The newer push's time must come before its title.
        assertTrue(texts.indexOf(shown) < texts.indexOf("Test centre change"))

        // Clicked by its title text, looked up from resources rather than written out.
        composeClick(app.getString(R.string.live_app_support_card_title))
        // Passes once the nav controller reaches contactUsFragment.
        waitFor("Contact us") { navController.currentDestination?.takeIf { it.id == R.id.contactUsFragment } }
    }

    @Test
    fun `a push tapped in the system tray opens the app on the notification centre`() {
        // Delivered before the app starts, as a push that arrives while the app is closed.
        receivePush(System.currentTimeMillis(), "Your test is tomorrow", "Good luck")
        // A notification Firebase shows itself opens the launcher with the message's data.
        val main = startApp(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("google.message_id", UUID.randomUUID().toString()))
        // Unlike the first test, no absent screens are filled in here, because the app must reach
        // the centre on its own.
        val navController = (main.supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container) as NavHostFragment).navController

        // The intent's google.message_id alone must send the app to the notification centre, and
        // the pushed title must then be listed there.
        waitFor("the notification centre") { navController.currentDestination?.takeIf { it.id == R.id.notificationCentreFragment } }
        waitFor("the tapped notification") { composeTexts().takeIf { "Your test is tomorrow" in it } }
    }
}
