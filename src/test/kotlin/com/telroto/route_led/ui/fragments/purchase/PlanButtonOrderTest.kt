/*
 * Unit-checks buildPlanButtonMap with Robolectric under a plain Application, so
 * RouteLedApplication's own setup never runs: only the plans a variant lists are kept as keys,
 * ordered week, month, quarter.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanButtonOrderTest {
    /**
     * Each option has an empty offer token, its plan id as button text and a click handler that
     * does nothing.
     */
    private fun option(planId: String) = PurchaseButtonOptions(SubscriptionButtonInfo(basePlanId = planId, offerToken = "", buttonText = planId)) {}

    @Test
    fun `the screen shows the variant's plans week, month, quarter, whatever order Play lists them in`() {
        // p1y is listed by neither variant, so it must be dropped.
        val fromPlay = listOf(option("p1q"), option("p1y"), option("p1w"), option("p1m"))
        // Variant B lists month, quarter, week, yet the expected keys are week, month, quarter, so
        // the order comes from neither Play's list nor the config's.
        val variantB = BasePlanABTestConfig(listOf("p1m", "p1q", "p1w"), emptyList())
        assertEquals(listOf("p1w", "p1m", "p1q"), buildPlanButtonMap(fromPlay, variantB).keys.map { it.subscriptionButtonInfo.basePlanId })
        val variantA = BasePlanABTestConfig(listOf("p1m"), emptyList())
        assertEquals(listOf("p1m"), buildPlanButtonMap(fromPlay, variantA).keys.map { it.subscriptionButtonInfo.basePlanId })
    }
}
