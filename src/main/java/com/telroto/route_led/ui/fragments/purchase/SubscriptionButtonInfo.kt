package com.telroto.route_led.ui.fragments.purchase

/**
 * A null belowText means no second line. isAdditionPurchase marks the one-time-offer button.
 */
data class SubscriptionButtonInfo(
    val basePlanId: String,
    val isAdditionPurchase: Boolean = false,
    val offerToken: String,
    val buttonText: String,
    val belowText: String? = null
)
