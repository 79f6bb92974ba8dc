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

/** MainActivity started as the launcher's splash would start it, with its screens reached through its own navigation. */
class MainActivityScreens {
    val activity: MainActivity

    init {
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

    /** Runs the main looper (its clock moving on) until [done], for at most ten seconds. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        } while (!done() && System.currentTimeMillis() < deadline)
    }
}
