/*
 * Groups two lists of plan id strings, one for visibility and one for discounts.
 */
package com.telroto.route_led.ui.fragments.purchase

data class BasePlanABTestConfig(
    val visiblePlanIds: List<String>,
    val discountEnabledForIds: List<String>
)
