/*
 * Builds the price label for a purchase option: the formatted one-time price, or one text per
 * subscription pricing phase joined together. Missing one-time details, or a null or empty phase
 * list, fall back to routeLabel instead of a price.
 */
package com.telroto.route_led.ui.fragments.purchase

import androidx.compose.runtime.Composable
import app.ui.composableStrings
import com.android.billingclient.api.ProductDetails
import com.telroto.route_led.utils.Period

@Composable
fun priceString(
    isOneTime: Boolean,
    pricingPhases: List<ProductDetails.PricingPhase>?,
    oneTimeOfferDetails: ProductDetails.OneTimePurchaseOfferDetails?
): String {
    return if (isOneTime) {
        if (oneTimeOfferDetails == null) composableStrings().routeLabel()
        else formatOneTimePrice(oneTimeOfferDetails)
    } else {
        if(pricingPhases.isNullOrEmpty()) composableStrings().routeLabel()
        else subscriptionPurchaseString(pricingPhases)
    }
}

fun formatOneTimePrice(oneTimePurchaseOfferDetails: ProductDetails.OneTimePurchaseOfferDetails): String {
    return oneTimePurchaseOfferDetails.formattedPrice
}

@Composable
fun subscriptionPurchaseString(pricingPhases: List<ProductDetails.PricingPhase>): String {
    val priceStrings = pricingPhases.map {
        val period = Period.parse(it.billingPeriod)
        if (it.billingCycleCount > 0) {
            period.times(it.billingCycleCount)
        }

        // The period from parse() is what gets passed here; the result of the times() call above
        // is not assigned to anything.
        val discountText = composableStrings().discountText(period)
        val noCharge =  it.priceAmountMicros == 0L

        // A phase priced at zero micros shows no amount, only its period text followed by
        // errorLabel.
        if(noCharge) {
            discountText + " " + composableStrings().errorLabel()
        }
        else {
            // A paid phase reads as its formatted price, " / ", then the period text.
            it.formattedPrice + " / " + discountText
        }
    }.toTypedArray()

    // Phase texts are passed to joinStrings in the same order as pricingPhases.
    return composableStrings().joinStrings(*priceStrings)
}
