package app.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * A discount code selects an offer of the Play subscription, so codes can be redeemed only where
 * Google Play services are available.
 */
fun canRedeemDiscountCodes(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
