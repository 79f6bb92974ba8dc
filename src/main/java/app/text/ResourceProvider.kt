/*
 * The provider is a single instance, made lazily from the application context on its first
 * getInstance call. Each text is looked up in the string resources on every call, never cached,
 * and format arguments are passed through to getString. Properties and functions both use the same
 * private text helper.
 */
package app.text

import android.content.Context
import androidx.annotation.StringRes
import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication

/** The app's texts for code that has no context of its own at hand. */
class ResourceProvider private constructor(private val context: Context) {

    /**
     * The args fill the string's format placeholders, as in offlineMapDeletePrompt, which inserts
     * the centre's name.
     */
    private fun text(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    val errorTitle: String get() = text(R.string.resource_error_title)
    val permissionsTitle: String get() = text(R.string.resource_permissions_title)
    val locationRequiredMessage: String get() = text(R.string.resource_location_required_message)
    val noRoutesMessage: String get() = text(R.string.resource_no_routes_message)
    val routesLoadFailedMessage: String get() = text(R.string.resource_routes_load_failed_message)
    val continueLabel: String get() = text(R.string.resource_continue_label)

    /**
     * Renaming this getter on the JVM avoids a clash with the function getCancelLabel below, which
     * would otherwise compile to the same method signature.
     */
    @get:JvmName("cancelLabelText")
    val cancelLabel: String get() = text(R.string.resource_cancel_label)

    fun getCancelLabel() = cancelLabel
    fun getConfirmLabel() = text(R.string.resource_confirm_label)
    fun getRationaleTitle() = text(R.string.resource_rationale_title)
    fun getRationaleMessage() = text(R.string.resource_rationale_message)
    fun navigateToTestCentreText() = text(R.string.resource_navigate_to_test_centre)
    fun offlineMapDownloadPrompt() = text(R.string.resource_offline_map_download_prompt)
    fun offlineMapDeletePrompt(testCentreName: String) = text(R.string.resource_offline_map_delete_prompt, testCentreName)
    fun offlineMapDownloadedTitle() = text(R.string.resource_offline_map_downloaded_title)
    fun offlineMapDownloadedMessage() = text(R.string.resource_offline_map_downloaded_message)
    /**
     * Both values are passed as already formatted strings and inserted into the message in the
     * order given.
     */
    fun tooFarFromRouteMessage(distance: String, minDistance: String) = text(R.string.resource_too_far_from_route_message, distance, minDistance)

    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first calls still create only
        // one provider.
        private val provider by lazy { ResourceProvider(RouteLedApplication.appContext) }

        fun getInstance() = provider

        fun strings() = RouteStrings()
    }
}
