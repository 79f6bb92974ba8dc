/*
 * Compares Play Billing base plans by price per week. calculateDiscounts finds the weekly plan and
 * takes each plan's first paid phase through paidPhase. It converts that phase with pricePerWeek,
 * which uses toBillingPeriod to scale the phase's billing period by its cycle count. Each other
 * plan's discount is its percentage saving against the weekly rate.
 */
package com.telroto.route_led.utils.billing

import android.util.Log
import app.billing.BasePlanOffer
import com.android.billingclient.api.ProductDetails
import com.telroto.route_led.utils.Period
import kotlin.math.roundToInt

private const val TAG = "BasePlanUtils"
/**
 * Names only the largest nonzero unit, so a period of 1 year and 2 months reads "1 year"; an
 * all-zero period reads "period".
 */
fun describePeriod(period: Period): String {
    return when {
        period.years > 0 -> "${period.years} ${if (period.years == 1) "year" else "years"}"
        period.months > 0 -> "${period.months} ${if (period.months == 1) "month" else "months"}"
        period.weeks > 0 -> "${period.weeks} ${if (period.weeks == 1) "week" else "weeks"}"
        period.days > 0 -> "${period.days} ${if (period.days == 1) "day" else "days"}"
        else -> "period"
    }
}
/**
 * Returns a map from base plan id to its rounded percentage saving against the weekly plan, or an
 * empty map when there is no weekly plan with a paid phase. With duplicate ids the last plan wins,
 * and plans with no paid phase are left out. A plan that costs more per week gets a negative
 * value. Example: weekly at 3.00 per week and another plan at 2.25 per week gives (1 − 0.75) × 100
 * = 25.
 */
fun calculateDiscounts(basePlans: List<BasePlanOffer>): Map<String, Int> {
    val basePlanMap = basePlans.associateBy { it.basePlanId }
    val weeklyPlan = basePlanMap["p1w"]
    val weeklyPaidPhase = weeklyPlan?.paidPhase()
    val weeklyPricePerWeek = weeklyPaidPhase?.pricePerWeek()
    if (weeklyPaidPhase == null || weeklyPricePerWeek == null) {
        Log.w(TAG, "No valid weekly base plan found — cannot calculate discounts")
        return emptyMap()
    }
    Log.d(TAG, "Weekly price per week: $weeklyPricePerWeek")
    val discounts = mutableMapOf<String, Int>()
    for ((basePlanId, basePlan) in basePlanMap) {
        if (isWeekly(basePlanId)) continue  // skip the reference
        val paidPhase = basePlan.paidPhase() ?: continue
        val pricePerWeek = paidPhase.pricePerWeek()
        val discount = ((1.0 - (pricePerWeek / weeklyPricePerWeek)) * 100).roundToInt()
        Log.d(TAG, "Plan '$basePlanId' has discount: $discount% (compared to weekly)")
        discounts[basePlanId] = discount
    }
    return discounts
}
fun BasePlanOffer.freeTrialPhase(): ProductDetails.PricingPhase? {
    val result = this.pricingPhases.firstOrNull { it.priceAmountMicros == 0L }
    Log.d(TAG, "BasePlanId: $basePlanId - Found free trial: ${result != null}")
    return result
}
fun BasePlanOffer.paidPhase(): ProductDetails.PricingPhase? {
    val result = this.pricingPhases.firstOrNull { it.priceAmountMicros > 0 }
    Log.d(TAG, "BasePlanId: $basePlanId - Found paid phase: ${result != null}")
    return result
}

fun toBillingPeriod(phase: ProductDetails.PricingPhase): Period {
    var period = Period.parse(phase.billingPeriod)
    // A cycle count of zero leaves the single billing period as parsed. A positive count, say 4 on
    // a one-week period, stretches the period to cover every cycle.
    if (phase.billingCycleCount > 0) {
        period *= phase.billingCycleCount // multiply by number of cycles
    }
    Log.d(TAG, "Parsed period from billingPeriod='${phase.billingPeriod}', billingCycleCount=${phase.billingCycleCount} → $period")
    return period
}

fun ProductDetails.PricingPhase.pricePerWeek(): Double {
    val period = toBillingPeriod(this)
    val weeks = period.toDaysApprox() / 7.0
    // prices are given in micros
    val customDivider = 1_000_000.0
    val price = this.priceAmountMicros / customDivider
    // A period of zero days yields Double.MAX_VALUE instead of a division by zero. Example:
    // 4_990_000 micros over 2 weeks gives 4.99 / 2 = 2.495.
    val pricePerWeek = weeks.takeIf { it > 0 }?.let { price / it } ?: Double.MAX_VALUE
    Log.d(TAG, "Parsed price per week: $pricePerWeek for ${describePeriod(period)}")
    return pricePerWeek
}

fun isWeekly(basePlanId: String): Boolean = basePlanId == "p1w"
fun isMonthly(basePlanId: String): Boolean = basePlanId == "p1m"
fun isQuarterly(basePlanId: String): Boolean = basePlanId == "p1q"
