// Stand-in for Google's User Messaging Platform (UMP) entry point, which is not served here: one consent
// information per application, and no consent form (nothing to load or show).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;
    private static Context application;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null || application != context.getApplicationContext()) {
            consentInformation = new StandInConsentInformation();
            application = context.getApplicationContext();
        }
        return consentInformation;
    }

    /** No form is served: the listener hears at once, without an error, that nothing was shown. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        onConsentFormDismissedListener.onConsentFormDismissed(null);
    }
}
