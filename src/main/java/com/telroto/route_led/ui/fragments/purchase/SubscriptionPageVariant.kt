package com.telroto.route_led.ui.fragments.purchase

/**
 * The subscription-page variants of the A/B test, named by Firebase Remote Config's "subscriptionPage"
 * value (matched case-insensitively by PurchaseViewModel; any other value means A).
 */
enum class SubscriptionPageVariant {
    A,
    B,
    C
}
