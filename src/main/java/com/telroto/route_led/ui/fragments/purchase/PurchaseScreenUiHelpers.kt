/*
 * Composables and helpers that lay out the subscription plan buttons on a purchase screen.
 * buildPlanButtonMap keeps only the options whose plan ID is in the config's visible set, sorts
 * them weekly, monthly, quarterly, and pairs each with an adaptive-width modifier based on its
 * position. RenderVisibleSubscriptionButtons walks that map in order, looks up each plan's
 * discount and picks the button composable by plan type. buttonSpacing and buttonHeight choose
 * dimensions from the integer offering type and button design codes.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import buttons.LargeButton
import com.telroto.route_led.ui.composable.composable.common.RLTextType
import com.telroto.route_led.utils.billing.isMonthly
import com.telroto.route_led.utils.billing.isQuarterly
import com.telroto.route_led.utils.billing.isWeekly
import dimens.Dimens
import app.ui.components.Spacers
import app.ui.RLText
import uikit.applyAdaptiveWidth
import app.ui.composableStrings

/**
 * Tag shared by the debug and warning logs below.
 */
private const val TAG = "PurchaseScreenUiHelpers"

// Int.MIN_VALUE marks a plan without a discount
@Composable
fun MonthlySubscriptionButton(
    purchaseButtonOptions: PurchaseButtonOptions,
    discount: Int = Int.MIN_VALUE,
    modifier: Modifier = Modifier,
) {
    LargeButton(
        modifier = modifier,
        text = purchaseButtonOptions.subscriptionButtonInfo.title,
        onClick = purchaseButtonOptions.onClick,
        contentDescription = if (discount != Int.MIN_VALUE) {
            // With a discount, the label is built from its value (a discounts entry of 20 gives
            // discountLabel(20)); without one, the description is empty.
            composableStrings().discountLabel(discount)
        } else {
            ""
        },
    )

    // The subtitle and its spacer appear only when the subtitle is non-null and not empty.
    purchaseButtonOptions.subscriptionButtonInfo.subtitle?.takeIf { it.isNotEmpty() }?.let {
        Spacers.spacer()
        RLText(
            text = purchaseButtonOptions.subscriptionButtonInfo.subtitle,
            textType = RLTextType.BODY_TEXT_BOLD,
            17,
        )
    }
}

@Composable
fun QuarterlySubscriptionButton(
    purchaseButtonOptions: PurchaseButtonOptions,
    discount: Int = Int.MIN_VALUE,
    modifier: Modifier = Modifier,
) {
    LargeButton(
        modifier = modifier,
        text = purchaseButtonOptions.subscriptionButtonInfo.title,
        onClick = purchaseButtonOptions.onClick,
        contentDescription = if (discount != Int.MIN_VALUE) {
            // Same discount handling as the monthly button.
            composableStrings().discountLabel(discount)
        } else {
            ""
        },
    )

    purchaseButtonOptions.subscriptionButtonInfo.subtitle?.takeIf { it.isNotEmpty() }?.let {
        Spacers.spacer()
        RLText(
            text = purchaseButtonOptions.subscriptionButtonInfo.subtitle,
            textType = RLTextType.BODY_TEXT_BOLD,
            17,
        )
    }
}

@Composable
fun AdditionalPurchaseButton(
    purchaseButtonOptions: PurchaseButtonOptions,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained onto the caller's modifier.
    LargeButton(
        modifier = modifier.fillMaxWidth(),
        text = purchaseButtonOptions.subscriptionButtonInfo.title,
        onClick = purchaseButtonOptions.onClick,
        contentDescription = ""
    )
}

@Composable
fun WeeklySubscriptionButton(
    purchaseButtonOptions: PurchaseButtonOptions,
    modifier: Modifier = Modifier,
) {
    // This button takes no discount, so any discount mapped to a weekly plan is ignored.
    LargeButton(
        modifier = modifier,
        text = purchaseButtonOptions.subscriptionButtonInfo.title,
        onClick = purchaseButtonOptions.onClick,
    )

    purchaseButtonOptions.subscriptionButtonInfo.subtitle?.takeIf { it.isNotEmpty() }?.let {
        Spacers.spacer()
        RLText(
            text = purchaseButtonOptions.subscriptionButtonInfo.subtitle,
            textType = RLTextType.BODY_TEXT_BOLD,
            17,
        )
    }
}

@Composable
fun RenderAdditionalPurchaseButton(purchaseButtonOption: PurchaseButtonOptions) {
    // The divider always follows the button.
    AdditionalPurchaseButton(purchaseButtonOption)
    Spacers.divider()
}

@Composable
fun RenderVisibleSubscriptionButtons(
    visiblePlanButtonMap: Map<PurchaseButtonOptions, Modifier>,
    discounts: Map<String, Int>,
) {
    // Entries are copied to a list so that the index can be compared with lastIndex.
    val visiblePlansEntries = visiblePlanButtonMap.entries.toList()
    visiblePlansEntries.forEachIndexed { index, (option, modifier) ->
        val planId = option.subscriptionButtonInfo.planId
        // Plans with no entry in discounts get the sentinel, so their buttons get an empty
        // description.
        val discount = discounts[planId] ?: Int.MIN_VALUE

        Log.d(TAG, "Rendering plan: $planId | Discount: $discount")
        // The first matching check wins, and a plan ID that no check recognises renders no button.
        when {
            isWeekly(planId) -> {
                WeeklySubscriptionButton(
                    purchaseButtonOptions = option,
                    modifier = modifier,
                )
            }
            isMonthly(planId) -> {
                MonthlySubscriptionButton(
                    purchaseButtonOptions = option,
                    discount = discount,
                    modifier = modifier,
                )
            }
            isQuarterly(planId) -> {
                QuarterlySubscriptionButton(
                    purchaseButtonOptions = option,
                    discount = discount,
                    modifier = modifier,
                )
            }
            else -> {
                Log.w(TAG, "Skipping unknown plan: $planId")
            }
        }
        // Spacers go only between entries, so three plans get two spacers; a skipped unknown plan
        // that is not last still gets one.
        if (index < visiblePlansEntries.lastIndex) {
            Spacers.spacer()
        }
    }
}

private fun planIndex(list: List<String>, planId: String): Int {
    return indexOfPlanOrMax(list, planId)
}

fun buttonSpacing(offeringType: Int, buttonDesign: Int): Dp {
    // An offering type of 1 overrides the design code, and any design code other than 2 falls back
    // to the default spacing.
    return if (offeringType == 1) {
        Dimens.offeringButtonSpacing
    } else if (buttonDesign == 2) {
        Dimens.alternateButtonSpacing
    } else if (buttonDesign == 1) {
        Dimens.defaultButtonSpacing
    } else {
        Dimens.defaultButtonSpacing
    }
}
fun buttonHeight(offeringType: Int, buttonDesign: Int): Dp {
    // An offering type of 1 overrides the design code; only design 2 changes the height.
    return if (offeringType == 1) {
        Dimens.defaultButtonHeight
    } else if (buttonDesign == 2) {
        Dimens.alternateButtonHeight
    } else {
        Dimens.defaultButtonHeight
    }
}
fun buildPlanButtonMap(
    allOptions: List<PurchaseButtonOptions>,
    config: BasePlanABTestConfig
): Map<PurchaseButtonOptions, Modifier> {
    // The position of an ID in this list sets its display order.
    val planOrder = listOf("p1w", "p1m", "p1q")

    // Options whose plan ID is not in config.visiblePlanIds are dropped.
    val visiblePlans = allOptions.filter {
        config.visiblePlanIds.contains(it.subscriptionButtonInfo.planId)
    }

    // sortedBy is stable, so unlisted IDs, which all weigh Int.MAX_VALUE, keep their input order.
    // For example, visible plans p1q and p1w weigh 2 and 0, so p1w comes first.
    val sortedVisiblePlans = visiblePlans.sortedBy {
        planIndex(planOrder, it.subscriptionButtonInfo.planId)
    }

    Log.d(TAG, "Sorted plan order: ${sortedVisiblePlans.map { it.subscriptionButtonInfo.planId }}")

    // Each modifier gets its position and the total count. toMap keeps insertion order, and the
    // renderer relies on that order.
    return sortedVisiblePlans.mapIndexed { index, option ->
        option to applyAdaptiveWidth(
            modifier = Modifier,
            index = index,
            total = sortedVisiblePlans.size
        )
    }.toMap()
}

// Plans missing from the order list sort last
private fun indexOfPlanOrMax(list: List<String>, planId: String): Int {
    val index = list.indexOf(planId)
    // indexOf returns -1 for an absent ID, which maps here to Int.MAX_VALUE.
    return if (index >= 0) index else Int.MAX_VALUE
}
