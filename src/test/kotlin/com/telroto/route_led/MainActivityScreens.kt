package com.telroto.route_led

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.telroto.route_led.ui.activities.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity started as the launcher's splash would start it, with its screens reached through its own
 * navigation. Firebase Sessions binds its lifecycle service at the app's start, before a test runs, and Robolectric
 * hands it a null binder: its messenger then throws on a Firebase background thread at each activity start, which
 * ends the test JVM. That one exception is printed (as StartApp does); any other reaches the previous handler.
 */
class MainActivityScreens {
    val activity: MainActivity

    init {
        sessionsErrorHandler
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { screen != null }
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

    private companion object {
        val sessionsErrorHandler: Unit by lazy {
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                if (error.stackTrace.any { it.className.startsWith("com.google.firebase.sessions.") }) {
                    println("Firebase Sessions without its service under Robolectric: $error")
                } else {
                    previous?.uncaughtException(thread, error)
                }
            }
        }
    }

    /** Runs the main looper (its clock moving on) until [done], for at most ten seconds. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        } while (!done() && System.currentTimeMillis() < deadline)
    }
}
