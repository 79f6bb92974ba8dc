/*
 * Pairs a subscription button's display info with the action to run when that button is clicked.
 */
package com.telroto.route_led.ui.fragments.purchase

data class PurchaseButtonOptions(
    val subscriptionButtonInfo: SubscriptionButtonInfo,
    val onClick: () -> Unit
)
