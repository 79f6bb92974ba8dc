/*
 * Models a purchase button as either disabled or enabled with a press callback.
 */
package com.telroto.route_led.ui.fragments.purchase

sealed interface PurchaseButtonState {
    data object Disabled : PurchaseButtonState
    data class Enabled(val onPressed: () -> Unit) : PurchaseButtonState
}
