package com.telroto.route_led.ui.activities

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's Google Play services under Robolectric (registered in robolectric.properties, so tests
 * and the start command get it): there is no Play services package off a device, so the check answers
 * [availability], SUCCESS unless a test sets another result.
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(@Suppress("UNUSED_PARAMETER") context: Context): Int = availability

    companion object {
        var availability = ConnectionResult.SUCCESS
    }
}
