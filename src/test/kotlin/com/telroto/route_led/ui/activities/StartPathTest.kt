/*
 * Follows the launcher's path from the splash to the main screen against a local server. Each test
 * copies the server data to a temporary file, so changes to the store stay inside that test. The
 * server's URL is published through the route_led.api_url system property. Uncaught exceptions
 * from any thread are collected, and the first two tests fail on them. The tests cover the
 * first-run permission dialog and requests, the failure dialog when the server is down with a
 * retry after it returns, and the update panel when the minimum supported version is too high.
 */
package com.telroto.route_led.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.binding.SplashBinding
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.R
import com.telroto.route_led.utils.PermissionUtils
import com.telroto.route_led.waitFor
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.RouteLedServer

/** The start path: the launcher's splash, its setup against the stand-in server, and the hand-over to the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /**
     * The JSON data is copied over a fresh temporary file, so the setMinSupportedVersion call
     * below edits only this copy.
     */
    private val data: Path = Files.createTempFile("route-led-data", ".json").also {
        Files.copy(Paths.get("stubs/server/data.json"), it, StandardCopyOption.REPLACE_EXISTING)
    }
    /**
     * Port 0 leaves the choice of port to the server; port() reads back the port it actually
     * bound.
     */
    private var server: RouteLedServer = serve(0)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val uncaught = mutableListOf<Throwable>()
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        // An exception no code catches, on any thread (the app's, Firebase's), fails the test as a device would stop the app.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> synchronized(uncaught) { uncaught += error } }
    }

    /**
     * The property is set from the bound port. A restart on the same port therefore leaves the
     * published URL valid.
     */
    private fun serve(port: Int) =
        RouteLedServer.start(port, data).also { System.setProperty("route_led.api_url", "http://127.0.0.1:${it.port()}/") }

    @After
    fun stop() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        server.stop()
        AppSingletons().close()
    }

    private fun launchSplash(): SplashActivity {
        // The launcher intent must resolve to SplashActivity. The activity is built with that same
        // intent.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    private fun grantPermissions() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)

    /** Answers the splash's runtime-permission request with [code] as the system dialog does when the user allows. */
    private fun allow(splash: SplashActivity, code: Int) {
        // Polls until the splash has asked for permissions under this request code, then grants
        // them in the shadow app before delivering the result.
        val request = waitFor("a permission request") { shadowOf(splash).lastRequestedPermission?.takeIf { it.requestCode == code } }
        assertEquals(code, request.requestCode)
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The results array is sized to the requested permissions, each set to PERMISSION_GRANTED,
        // as the platform reports an allow.
        splash.onRequestPermissionsResult(code, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun awaitMainActivity(splash: SplashActivity): MainActivity {
        // (The system's permission requests are started activities too; they name no component of the app.)
        val next = waitFor("the splash to start the main screen") {
            // Drains the started-activity queue and skips entries with no component, which are the
            // system permission requests. The sequence ends when the queue yields null, and
            // waitFor then polls again.
            generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component != null }
        }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The main screen is built from the intent the splash sent, so anything carried in it
        // reaches the activity.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun `first run asks for permissions, then setup fills the database and the main screen shows its three tabs`() {
        val splash = launchSplash()
        // On a first run the splash shows a dialog that cannot be cancelled. Its title is the
        // permission_requests string and its message starts with the startup warning.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.permission_requests), shadowOf(dialog).title)
        assertTrue(shadowOf(dialog).message.startsWith(app.getString(R.string.startup_warning)))
        assertFalse(shadowOf(dialog).isCancelable)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val request = waitFor("the location permission request") { shadowOf(splash).lastRequestedPermission }
        // The first request lists exactly PermissionUtils' location permissions, in the same
        // order.
        assertEquals(PermissionUtils.getLocationPermissions().toList(), request.requestedPermissions.toList())
        allow(splash, PermissionUtils.LOCATION_REQUEST_CODE)
        // Android 13+: the notification permission is asked for next, and setup starts once it is answered.
        allow(splash, PermissionUtils.NOTIFICATION_REQUEST_CODE)

        val main = awaitMainActivity(splash)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_nav).menu
        // The bottom bar holds the menu, My Routes and test centres tabs in that order, and the
        // menu tab is the starting destination.
        assertEquals(listOf(R.id.menu, R.id.my_routes, R.id.test_centres), (0 until tabs.size()).map { tabs.getItem(it).itemId })
        val navHost = main.supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container) as NavHostFragment
        assertEquals(R.id.menu, navHost.navController.currentDestination!!.id)
        // Setup synced the server's countries into the database.
        assertEquals(listOf("GB", "IE", "US"), runBlocking { AppSingletons().modelRepository.getCountriesFlow().first() }.map { it.isoCode }.sorted())
        // A second start is no longer a first run: no dialog, setup at once.
        assertFalse(AppSingletons().configuration.isFirstAppOpen)
        // Any error thrown on any thread during the run fails the test here.
        synchronized(uncaught) { assertEquals(emptyList<Throwable>(), uncaught) }
    }

    @Test
    fun `with the server stopped the splash shows its failure dialog, whose button runs setup again`() {
        // Permissions are granted before launch, so setup is not held up by a permission request.
        grantPermissions()
        // The port is kept so that the restarted server matches the URL already published.
        val port = server.port()
        server.stop()
        val splash = launchSplash()
        // Polls for the latest alert dialog until it is showing. Its title is the
        // new_update_available string.
        val dialog = waitFor("the failure dialog") { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.new_update_available), shadowOf(dialog).title)
        // While setup has failed, no activity has been started.
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        server = serve(port)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMainActivity(splash)
        synchronized(uncaught) { assertEquals(emptyList<Throwable>(), uncaught) }
    }

    @Test
    fun `a minimum supported version above the app's shows the update panel, whose button starts the app again`() {
        grantPermissions()
        // The copied store's minimum supported version is set to 1500, which the test expects to
        // be above the app's version.
        server.store().setMinSupportedVersion(1500)
        val splash = launchSplash()
        // The splash layout is the first child of the content view, so the binding is attached to
        // that existing view.
        val binding = SplashBinding.bind((splash.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        waitFor("the update panel") { binding.updateScreenLayout.root.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, binding.logoView.visibility)

        binding.updateScreenLayout.updateButton.performClick()
        // The update button restarts the splash with FLAG_ACTIVITY_CLEAR_TASK set, so the old task
        // is cleared.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // No main screen behind it: setup stopped at the version check.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // No country was stored, which shows that setup never reached the sync.
        assertEquals(emptyList<Any>(), runBlocking { AppSingletons().modelRepository.getCountriesFlow().first() })
    }
}
