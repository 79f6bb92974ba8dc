/*
 * Routes log calls by level. Verbose, warning and error calls go to android.util.Log, and the
 * error-with-throwable call also records the throwable in Firebase Crashlytics. The info and debug
 * methods ignore their arguments and write nothing.
 */
package geo

import com.google.firebase.crashlytics.FirebaseCrashlytics

object AppLogger {
    /** Callers written as AppLogger.instance.logX(..) reach this object. */
    val instance: AppLogger get() = this

    @Suppress("UNUSED_PARAMETER")
    fun logInfo(log: String, tag: String) {
        // Not logged.
    }

    @Suppress("UNUSED_PARAMETER")
    fun logInfoThrowable(log: String, t: Throwable, tag: String) {
        // Not logged.
    }

    @Suppress("UNUSED_PARAMETER")
    fun logDebug(log: String, tag: String) {
        // Not logged.
    }

    @Suppress("UNUSED_PARAMETER")
    fun logDebugThrowable(log: String, t: Throwable, tag: String) {
        // Not logged.
    }

    fun logVerbose(log: String, tag: String) {
        android.util.Log.v(tag, log)
    }

    fun logVerboseThrowable(log: String, t: Throwable, tag: String) {
        android.util.Log.v(tag, log, t)
    }

    fun logWarning(log: String, tag: String) {
        android.util.Log.w(tag, log)
    }

    fun logWarningThrowable(log: String, t: Throwable, tag: String) {
        android.util.Log.w(tag, log, t)
    }

    /**
     * Writes an error-level entry to logcat and also records the exception in Firebase
     * Crashlytics.
     */
    fun logErrorThrowable(log: String, t: Throwable, tag: String) {
        android.util.Log.e(tag, log, t)
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
