/*
 * Joins in-app and subscription product details into one list, with the in-app products first.
 */
package com.telroto.route_led.utils.billing

import com.android.billingclient.api.ProductDetails

fun combinedInAppAndSubscriptionProductDetailsFlow(
    inAppProducts: List<ProductDetails>,
    subscriptionProducts: List<ProductDetails>
) : List<ProductDetails> {
    return inAppProducts + subscriptionProducts
}
