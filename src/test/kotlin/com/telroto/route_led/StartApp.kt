/*
 * This launches the app under Robolectric the way a device would, and prints the screen after each
 * scripted step. The outer test reads the manifest's application and activity class names and
 * checks that each one loads. Only then does it run the nested Launch class through JUnitCore,
 * printing any failure rather than failing itself. Launch opens the launcher activity and runs
 * each command, letting the looper settle after every step. It follows any activity the app
 * starts, reports the visible texts and clickables, and finally draws the topmost window to a PNG.
 */
package com.telroto.route_led

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the app the way Android does, from src/main/AndroidManifest.xml (its
 * Application, then the launcher activity's intent), and prints what the screen shows after each step.
 * Steps come from -Dstart.commands, separated by ';': `tap:TEXT` (a view's text), `tap:id/NAME`, `back`, `wait`,
 * `allow` / `deny` (answer the last runtime-permission request).
 * A screenshot of the last screen is written to target/start-screen.png. Without -Droute_led.api_url, the
 * stand-in REST server (stubs/server) is started in-process on a copy of its data.
 */
class StartApp {
    @Test
    fun start() {
        val manifest = File("src/main/AndroidManifest.xml").readText()
        // The !! makes a manifest with no package attribute throw here.
        val pkg = Regex("package=\"([^\"]+)\"").find(manifest)!!.groupValues[1]
        // [^>]* keeps each match inside one tag, so the application's name comes from its own tag
        // and not from a later activity's.
        val names = listOf(Regex("<application[^>]*android:name=\"([^\"]+)\"").find(manifest)!!.groupValues[1]) +
            Regex("<activity[^>]*android:name=\"([^\"]+)\"").findAll(manifest).map { it.groupValues[1] }
        // A relative name gets the package in front: ".ui.activities.MainActivity" becomes
        // "com.telroto.route_led.ui.activities.MainActivity".
        val missing = names.map { if (it.startsWith(".")) pkg + it else it }
            .filter { runCatching { Class.forName(it, false, javaClass.classLoader) }.isFailure }
        if (missing.isNotEmpty()) {
            println("START: the launch stops before the app runs: not built yet: ${missing.joinToString()}")
            println("(see build/left-out.txt for the files left out of the build)")
            return
        }
        // A separate request gives Launch its own Robolectric runner, and it starts only once
        // every class has been found.
        val result = JUnitCore().run(Request.method(Launch::class.java, "launch"))
        result.failures.forEach { println("START: the launch stopped: ${it.trace}") }
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Launch {
        private var current: Activity? = null

        @Test
        fun launch() {
            if (System.getProperty("route_led.api_url") == null) {
                println("START: stand-in REST server on ${startStandInServer().port()}")
            }
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            println("START: application ${app.javaClass.name}")
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // first() throws NoSuchElementException if no activity answers the launcher intent.
            val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
            // Setting the class name fills in intent.component, which open needs.
            open(launcher.setClassName(app, info.name))
            report("start")
            // Empty pieces are dropped, so "tap:OK; back;" runs two commands.
            System.getProperty("start.commands").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
                .forEach { command ->
                    when {
                        // Back does nothing when the current activity is not a ComponentActivity.
                        command == "back" -> (current as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                        // wait only lets the settle and report below run again.
                        command == "wait" -> Unit
                        command == "allow" || command == "deny" -> answerPermissionRequest(command == "allow")
                        command.startsWith("tap:") -> tap(command.removePrefix("tap:"))
                        else -> println("START: unknown command $command")
                    }
                    settle()
                    report(command)
                }
            screenshot()
        }

        /** Answers the activity's last runtime-permission request as the system dialog would. */
        private fun answerPermissionRequest(allow: Boolean) {
            val activity = current ?: return
            // `return println(...)` prints the message and returns Unit when no request was made.
            val request = shadowOf(activity).lastRequestedPermission ?: return println("START: no permission request to answer")
            // Permissions are granted only on allow, so later permission checks in the app agree
            // with the answer. On deny the grants stay as they were.
            if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            val result = if (allow) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
            // The array holds the same result once for each requested permission.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        }

        private fun open(intent: Intent) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            current = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
        }

        /** Lets the main looper and the app's background work run, and follows activities the app starts. */
        private fun settle() {
            // The looper's clock moves 30 × 100 ms = 3 s, with 30 ms of real sleep per step so
            // background threads can finish their work.
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(30)
            }
            // The application's started activity is checked first, then the current activity's.
            // open settles again, so a chain of activities is followed to its end.
            val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
                ?: current?.let { shadowOf(it).nextStartedActivity }
            // An intent with no component is not opened.
            if (started?.component != null) open(started)
        }

        /**
         * runCatching turns an id with no resource entry into null instead of an exception.
         */
        private fun idName(view: View) =
            if (view.id != View.NO_ID) runCatching { "id/" + view.resources.getResourceEntryName(view.id) }.getOrNull() else null

        private fun report(step: String) {
            println("==== screen after: $step (${current?.javaClass?.simpleName}${if (current?.isFinishing == true) ", finishing" else ""})")
            windowRootViews().forEach { root ->
                root.shownViews().forEach { v ->
                    val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                    // Newlines are replaced so each text prints on one line.
                    if (text != null) println("  text: \"${text.replace('\n', ' ')}\"" + (idName(v)?.let { " ($it)" } ?: ""))
                    // Clickables without text are listed so they can be tapped by id.
                    if (v.isClickable && v !is TextView) println("  clickable: ${v.javaClass.simpleName} ${idName(v) ?: ""}")
                }
            }
        }

        private fun tap(target: String) {
            // Reversing puts the topmost window first, so a dialog's view is found before the
            // activity behind it. An id match wins over a text match, and text is compared
            // ignoring case.
            val all = windowRootViews().reversed().flatMap { it.shownViews().toList() }
            val view = all.firstOrNull { idName(it) == target }
                ?: all.firstOrNull { (it as? TextView)?.text?.toString().equals(target, ignoreCase = true) }
            var clickable = view
            // The search climbs to the nearest clickable ancestor, because the matched text view
            // may not take clicks itself.
            while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
            if (clickable == null) println("START: nothing to tap for '$target'") else clickable.performClick()
        }

        private fun screenshot() {
            val root = windowRootViews().lastOrNull() ?: return
            // Both sides are at least 1 because createBitmap rejects a zero width or height, as in
            // a window that has not been laid out.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("START: screenshot target/start-screen.png")
        }
    }
}
