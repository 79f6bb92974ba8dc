/*
 * One tracker per process, created on first use from the application context, turns each setter
 * call into a string user property ("true" or "false"). Only the subscribed flag also keeps its
 * value here.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.telroto.route_led.RouteLedApplication

/** Keeps the user properties that analytics events are segmented by. */
class AnalyticsTracker private constructor(private val analytics: FirebaseAnalytics) {

    /**
     * Reads return the value last set in this process, starting at false, not what analytics
     * holds.
     */
    var isUserSubscribed: Boolean = false
        set(value) {
            field = value
            analytics.setUserProperty("user_subscribed", value.toString())
        }

    fun setOfflineMapDownloaded(downloaded: Boolean) {
        analytics.setUserProperty("offline_map_downloaded", downloaded.toString())
    }

    companion object {
        val instance: AnalyticsTracker by lazy { AnalyticsTracker(FirebaseAnalytics.getInstance(RouteLedApplication.appContext)) }
    }
}
