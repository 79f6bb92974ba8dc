/*
 * Turns a billing bundle product into purchase button data for Compose UI. getAllBasePlanButtons
 * builds the text for each button from a base plan's pricing phases. When the user is already
 * subscribed and a one-time offer exists, it builds a single add-on button instead.
 * buildPurchaseOptions attaches a click handler to each result, and cancellationTermsString picks
 * a price label by subscription state. All text comes from composableStrings, so these functions
 * run only during composition.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.util.Log
import androidx.compose.runtime.Composable
import app.billing.TestCentreBundleProduct
import app.ui.composableStrings
import com.telroto.route_led.utils.billing.freeTrialPhase
import com.telroto.route_led.utils.billing.paidPhase
import com.telroto.route_led.utils.billing.toBillingPeriod

@Composable
fun buildPurchaseOptions(
    bundle: TestCentreBundleProduct,
    onPurchaseClick: (String) -> Unit
): List<PurchaseButtonOptions> {

    return getAllBasePlanButtons(bundle).map { buttonInfo ->
        PurchaseButtonOptions(buttonInfo) {
            Log.d("PurchaseOption", "User clicked ${buttonInfo.basePlanId} purchase button")
            // Each handler captures its own button's basePlanId, so the add-on button reports the
            // first base plan's id, or an empty string if there are no base plans.
            onPurchaseClick(buttonInfo.basePlanId)
        }
    }
}


/**
 * Subscribed users get priceLabel and others get priceDescriptionLabel, and the chosen string is
 * logged before it is returned.
 */
@Composable
fun cancellationTermsString(
    testCentreBundleProduct: TestCentreBundleProduct,
    priceString: String
): String = (if (testCentreBundleProduct.isSubscribed)
    composableStrings().priceLabel(priceString)
else
    composableStrings().priceDescriptionLabel(priceString)).also { Log.d("CancellationTerms", "Terms string: $it") }


@Composable
fun getAllBasePlanButtons(bundle: TestCentreBundleProduct): List<SubscriptionButtonInfo> {
    val oneTimeOffer = bundle.oneTimeOffer

    // The add-on case yields exactly one button, with isAdditionPurchase set, an empty offer token
    // and the one-time offer's price, and it skips every other base plan.
    return if (bundle.isSubscribed && oneTimeOffer != null) {
        listOf(
            SubscriptionButtonInfo(
                basePlanId = bundle.basePlans.firstOrNull()?.basePlanId ?: "",
                isAdditionPurchase = true,
                offerToken = "",
                buttonText = composableStrings().chargeLabel(oneTimeOffer.formattedPrice),
            )
        )
    } else {
        // Otherwise there is one button per base plan, in the bundle's order, and an empty
        // basePlans list gives an empty result.
        bundle.basePlans.map { basePlan ->
            val freeTrialPhase = basePlan.freeTrialPhase()
            val paidPhase = basePlan.paidPhase()
            when {
                // With both a trial and a paid phase, the button shows the trial period and
                // belowText shows the paid price and period.
                freeTrialPhase != null && paidPhase != null -> {
                    val freeTrialBillingPeriod = toBillingPeriod(freeTrialPhase)
                    val nextPaidPhaseBillingPeriod = toBillingPeriod(paidPhase)

                    SubscriptionButtonInfo(
                        basePlanId = basePlan.basePlanId,
                        offerToken = basePlan.offerToken,
                        buttonText = composableStrings().pricingPhasesLabel(
                            "${composableStrings().discountText(freeTrialBillingPeriod)} ${composableStrings().errorLabel()}"
                        ),
                        belowText = composableStrings().priceWithSpaceLabel("${paidPhase.formattedPrice} ${composableStrings().discountShortText( nextPaidPhaseBillingPeriod)}.")
                    )
                }

                // With only a paid phase, the button reads as price, then a slash, then the
                // period, and there is no belowText.
                paidPhase != null -> {
                    val nextPaidPhaseBillingPeriod = toBillingPeriod(paidPhase)
                    SubscriptionButtonInfo(
                        basePlanId = basePlan.basePlanId,
                        offerToken = basePlan.offerToken,
                        buttonText = composableStrings().pricingPhasesLabel("${paidPhase.formattedPrice} / ${composableStrings().discountText(nextPaidPhaseBillingPeriod)}")
                    )
                }

                else -> {
                    // Reached whenever there is no paid phase, even if a trial exists, and shows
                    // the generic routeLabel text.
                    SubscriptionButtonInfo(
                        basePlanId = basePlan.basePlanId,
                        offerToken = basePlan.offerToken,
                        buttonText = composableStrings().routeLabel()
                    )
                }
            }
        }
    }
}
