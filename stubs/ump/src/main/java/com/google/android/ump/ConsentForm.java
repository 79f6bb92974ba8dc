// Stand-in for UMP's ConsentForm (Google UMP is not served here): only its dismissal listener, which the app
// passes to UserMessagingPlatform.loadAndShowConsentFormIfRequired.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
