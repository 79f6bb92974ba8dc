package com.telroto.route_led

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.telroto.route_led.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** MainActivity started as the launcher's splash would start it, with its screens reached through its own navigation. */
class MainActivityScreens {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()

    init {
        idleUntil { screen != null }
    }

    /** Ends the activity, so its screens (and compositions still running, like the log viewer's poll) stop. */
    fun close() {
        controller.pause().stop().destroy()
        idleUntil { true }
    }

    private val navHost: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container) as NavHostFragment

    val navController: NavController get() = navHost.navController

    /** The fragment the nav host shows now. */
    val screen: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment

    fun <T : View> view(id: Int): T = screen!!.requireView().findViewById<T>(id)!!

    fun tap(id: Int) {
        view<View>(id).performClick()
        idleUntil { true }
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { true }
    }

    /** Runs the main looper (its clock moving on) until [done], for at most 60 seconds. */
    fun idleUntil(done: () -> Boolean) {
        Screen.idleUntil(timeoutMillis = 60_000, stepMillis = 50, done = done)
    }

    companion object {
        /** MainActivity of a UK learner: the countries synced from the server, Great Britain chosen. */
        fun ofUkLearner(app: AppSingletons): MainActivityScreens {
            awaitOnMainLooper(app.syncRepository.sync(null))
            app.configuration.selectedCountryId = runBlocking { app.routeLedDB.countryDAO().getByIsoCode("GB") }!!.id
            return MainActivityScreens()
        }
    }
}

/**
 * The stand-in server, the app's singletons and MainActivity built (set up by the test), Compose's main-thread
 * dispatcher reset first; [close] ends all three.
 */
class StandInMainActivity {
    val server = startStandInServer()
    val app = AppSingletons()
    val activity: ActivityController<MainActivity> = Screen.run {
        resetComposeDispatcher()
        Robolectric.buildActivity(MainActivity::class.java)
    }

    fun close() {
        activity.pause().stop().destroy()
        // Compose's main-thread dispatcher outlives the test: nothing of it may be left queued on this test's looper.
        Screen.idle(1000)
        server.stop()
        app.close()
    }
}
