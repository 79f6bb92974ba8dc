package com.telroto.route_led.ui.fragments.purchase

import app.billing.BasePlanOffer
import com.android.billingclient.api.ProductDetails

const val TAG = "PurchaseViewModel"

/**
 * Picks one offer per base plan. The selected offer wins if it is tagged "developer-determined",
 * otherwise the first untagged offer is used, and null means neither was found.
 */
fun List<ProductDetails.SubscriptionOfferDetails>.selectDeveloperPlan(
    developerSelectedOfferId: String?
): ProductDetails.SubscriptionOfferDetails? {
    if (isEmpty()) return null
    if (developerSelectedOfferId != null) {
        firstOrNull {
            it.offerId == developerSelectedOfferId &&
                    it.offerTags.contains("developer-determined")
        }?.let { return it }
    }
    return firstOrNull { it.offerTags.isEmpty() }
}

private fun ProductDetails?.getBasePlans(
    developerSelectedOfferId: String?
): List<BasePlanOffer> {
    // Grouping by basePlanId gives at most one entry per plan. Plans with no pick are dropped, and
    // a null product gives an empty list.
    return this?.subscriptionOfferDetails?.filterNotNull()?.groupBy { it.basePlanId }?.values?.mapNotNull { list ->
        list.selectDeveloperPlan(developerSelectedOfferId)?.let { selectedPlan ->
            BasePlanOffer(
                basePlanId = selectedPlan.basePlanId,
                offerToken = selectedPlan.offerToken,
                pricingPhases = selectedPlan.pricingPhases.pricingPhaseList
            )
        }
    } ?: emptyList()

}
