package app.consent

import android.app.Activity
import android.util.Log
import com.telroto.route_led.utils.AppUtils
import com.google.android.ump.ConsentInformation
import java.security.NoSuchAlgorithmException
import privacy.ConsentError
import privacy.ConsentPlatform
import privacy.DebugSettings
import privacy.RequestParameters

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
        val consentInformation = ConsentPlatform.obtainConsentInformation(activity)

        // Debug settings registering this device by its hashed id
        val debugSettings =
            DebugSettings.Builder(activity)
                .setGeography(1)
                .addTestDeviceId(AppUtils.getHashedDeviceId(activity))
                .build()

        // The request carries only the debug settings built above.
        val params = RequestParameters.Builder().setDebugSettings(debugSettings).build()

        // The success callback gets this same consentInformation instance so it can be queried
        // once the update finishes. Update failures are only logged.
        consentInformation.c(
            activity,
            params,
            { onConsentInfoUpdated(consentInformation, activity) },
            { requestConsentError: ConsentError -> onConsentUpdateError(requestConsentError) },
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
        Log.d(TAG, "Consent info updated. Form available: ${consentInformation.d()}")
        // The form is requested only when this check passes. Otherwise the update ends after the
        // log line.
        if (consentInformation.d()) {
            ConsentPlatform.showConsentFormIfRequired(activity) { formError: ConsentError? -> onConsentFormError(formError) }
        }
    }

    /**
     * Handles errors that occur while displaying the consent form.
     */
    private fun onConsentFormError(formError: ConsentError?) {
        // The form callback's error is nullable. Null carries nothing to report, so only non-null
        // errors are logged.
        if (formError != null) {
            Log.e(TAG, "Consent form error: ${formError.message}")
        }
    }

    /**
     * Handles errors that occur while updating consent info.
     */
    private fun onConsentUpdateError(requestError: ConsentError) {
        Log.e(TAG, "Consent info update failed: ${requestError.message}")
    }
}
