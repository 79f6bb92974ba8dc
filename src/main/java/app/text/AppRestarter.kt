package app.text

import android.content.Context
import android.content.Intent

/** Starts the app again from its launcher activity in a fresh task. */
object AppRestarter {
    fun restart(context: Context) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(Intent.makeRestartActivityTask(launch.component))
    }
}
