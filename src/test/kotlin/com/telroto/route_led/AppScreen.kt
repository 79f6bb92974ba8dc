package com.telroto.route_led

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
    fun visibleViews(): List<View> = rootViews().reversed().flatMap { views(it).toList() }

    fun texts(): List<String> = visibleViews().mapNotNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } }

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
        val view = visibleViews().firstOrNull { (it as? TextView)?.text?.toString()?.contains(text) == true }
            ?: throw AssertionError("nothing shows '$text' on ${texts()}")
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: throw AssertionError("'$text' is not clickable")).performClick()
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

    companion object {
        /** The shown windows' root views, bottom window first. */
        fun rootViews(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            return (field.get(global) as List<View>).filter { it.isShown }
        }

        /** [view] and its visible descendants, in drawing order. */
        fun views(view: View): Sequence<View> = sequence {
            if (view.visibility != View.VISIBLE) return@sequence
            yield(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
        }
    }
}
