package com.telroto.route_led.utils.billing

import com.android.billingclient.api.BillingClient

/**
 * The app's Play Store products. ROUTE_LED_SUBSCRIPTION is a subscription with the base plans
 * "p1w", "p1m" and "p1q" (weekly, monthly, quarterly), whose promo-code offers carry the offer tag
 * "developer-determined"; TEST_CENTRE_BUNDLE is a one-time (in-app) product.
 */
enum class BillingProduct(val productId: String, val productType: String) {
    ROUTE_LED_SUBSCRIPTION("route_led_subscription", BillingClient.ProductType.SUBS),
    TEST_CENTRE_BUNDLE("test_centre_bundle", BillingClient.ProductType.INAPP)
}
