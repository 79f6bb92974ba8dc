package com.telroto.route_led

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app started as Android starts it (the manifest's launcher activity) and driven through its screens as a
 * user would: texts on screen, taps on views by text or id, following the activities the app starts.
 */
class AppScreen {
    var current: Activity? = null
        private set

    fun launch(): AppScreen {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        open(launcher.setClassName(app, info.name))
        return this
    }

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        current = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
    }

    /** Lets the main looper and background work run a while, and follows an activity the app started. */
    fun settle(rounds: Int = 10) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            ?: current?.let { shadowOf(it).nextStartedActivity }
        if (started?.component != null && started.component!!.packageName == current?.packageName) open(started)
    }

    /** The visible views, top window first. */
    fun visibleViews(): List<View> = windowRootViews().reversed().flatMap { it.shownViews().toList() }

    fun texts(): List<String> = shownTexts()

    fun hasText(text: String) = texts().any { it.contains(text) }

    private fun idName(view: View) =
        if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null

    /** The visible view with the id [name], if any. */
    fun <T : View> byId(name: String): T? {
        @Suppress("UNCHECKED_CAST")
        return visibleViews().firstOrNull { idName(it) == name } as T?
    }

    /** Taps the view showing [text] (or its nearest clickable parent), then settles. */
    fun tap(text: String) {
        Screen.tap(visibleViews().asSequence(), text, partly = true)
        settle()
    }

    private var answered: Any? = null

    /** Denies the current activity's last runtime-permission request, as the system dialog would; false when there is none. */
    fun denyPermissionRequest(): Boolean {
        val activity = current ?: return false
        val request = shadowOf(activity).lastRequestedPermission ?: return false
        if (request === answered) return false
        answered = request
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        settle()
        return true
    }

    /** Taps the visible view with the id [name], then settles. */
    fun tapId(name: String) {
        (byId<View>(name) ?: throw AssertionError("no visible id/$name")).performClick()
        settle()
    }
}
