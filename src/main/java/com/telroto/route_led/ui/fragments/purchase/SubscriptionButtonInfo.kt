/*
 * Describes one purchase button: its base plan, offer token and texts. The secondary constructor
 * and getters expose the same fields under other names, and subtitle turns a null belowText into
 * an empty string.
 */
package com.telroto.route_led.ui.fragments.purchase

data class SubscriptionButtonInfo(
    val basePlanId: String,
    val isAdditionPurchase: Boolean = false,
    val offerToken: String,
    val buttonText: String,
    val belowText: String? = null
) {
    // The names the purchase screen and its buttons read.
    constructor(productId: String, readyForPurchase: Boolean, offerToken: String, offerTextComponent: String) :
        this(basePlanId = productId, isAdditionPurchase = readyForPurchase, offerToken = offerToken, buttonText = offerTextComponent)

    val planId: String get() = basePlanId
    /**
     * readyForPurchase simply returns isAdditionPurchase and performs no other check.
     */
    val readyForPurchase: Boolean get() = isAdditionPurchase
    val title: String get() = buttonText
    val offerTextComponent: String get() = buttonText
    val subtitle: String get() = belowText.orEmpty()
}
