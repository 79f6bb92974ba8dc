package app.consent

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.util.Log
import com.telroto.route_led.utils.AppUtils
import com.google.android.ump.ConsentInformation
import java.security.NoSuchAlgorithmException
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters

/**
 * Initializes and manages user consent for data privacy.
 *
 * Requests updated consent information and shows the consent form when one is available.
 */
object ConsentInitialiser {
    const val TAG = "ConsentInitialiser"

    /**
     * Starts the consent gathering process.
     *
     * @param activity The activity from which to start consent gathering.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun gatherConsent(activity: Activity) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        // Debug settings registering this device by its hashed id
        val debugSettings =
            ConsentDebugSettings.Builder(activity)
                .setDebugGeography(1)
                .addTestDeviceHashedId(AppUtils.getHashedDeviceId(activity))
                .build()

        // The request carries the debug settings built above only in debuggable builds.
        val isDebuggable = (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val params = ConsentRequestParameters.Builder().apply { if (isDebuggable) setConsentDebugSettings(debugSettings) }.build()

        // The success callback gets this same consentInformation instance so it can be queried
        // once the update finishes. Update failures are only logged.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { onConsentInfoUpdated(consentInformation, activity) },
            { requestConsentError: FormError -> onConsentUpdateError(requestConsentError) },
        )
    }

    /**
     * Handles the result of a successful consent info update.
     *
     * If a consent form is available, the platform is asked to show it.
     */
    private fun onConsentInfoUpdated(
        consentInformation: ConsentInformation,
        activity: Activity,
    ) {
        Log.d(TAG, "Consent info updated. Form available: ${consentInformation.isConsentFormAvailable()}")
        // The form is requested only when this check passes. Otherwise the update ends after the
        // log line.
        if (consentInformation.isConsentFormAvailable()) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError: FormError? -> onConsentFormError(formError) }
        }
    }

    /**
     * Handles errors that occur while displaying the consent form.
     */
    private fun onConsentFormError(formError: FormError?) {
        // The form callback's error is nullable. Null carries nothing to report, so only non-null
        // errors are logged.
        if (formError != null) {
            Log.e(TAG, "Consent form error: ${formError.message}")
        }
    }

    /**
     * Handles errors that occur while updating consent info.
     */
    private fun onConsentUpdateError(requestError: FormError) {
        Log.e(TAG, "Consent info update failed: ${requestError.message}")
    }
}
