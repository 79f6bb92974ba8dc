/*
 * Builds BillingUtils over the client and wrapper from BillingModule. Under Robolectric, that
 * client's build() gives a StandInBillingClient, which reads its products from
 * billing-products.json. Its purchase flows end USER_CANCELED unless setPurchase was called, and
 * its state is kept per Application, so each test starts with no purchases. The observer records
 * each update as "code products-and-token", and the tests compare that list. Purchase answers are
 * posted to the main looper, so buyMonthly idles after launching a flow.
 */
package com.telroto.route_led.utils.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingPurchaseUpdateDelegate
import app.billing.BillingUpdateObservable
import app.billing.BillingUpdateObserver
import app.di.BillingModule
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingUtilsTest {
    private lateinit var billingUtils: BillingUtils
    /**
     * The delegate's block reads billingUtils only when an update arrives, by which time init has
     * assigned it.
     */
    private val client = BillingModule.provideBillingClient(
        ApplicationProvider.getApplicationContext(),
        BillingModule.provideBillingUpdateListener(BillingPurchaseUpdateDelegate { billingUtils })
    )
    private val wrapper = BillingModule.provideBillingClientWrapper(client)
    private val updates = mutableListOf<String>()
    private val observer = BillingUpdateObserver { result, purchases ->
        updates += "${result.responseCode} ${purchases?.map { it.products + it.purchaseToken }}"
    }

    init {
        billingUtils = BillingUtils(client, wrapper)
        billingUtils.addObserver(observer)
    }

    @After
    fun removeObservers() = BillingUpdateObservable.observers.clear()

    private fun buyMonthly(products: List<ProductDetails>) {
        val subscription = products.first { it.productId == BillingProduct.ROUTE_LED_SUBSCRIPTION.productId }
        // An offer with a null offerId is the p1m base plan itself, not a discounted offer.
        val offer = subscription.subscriptionOfferDetails!!.first { it.basePlanId == "p1m" && it.offerId == null }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val launched = billingUtils.launchBillingFlow(activity, billingUtils.buildBillingFlowParams(subscription, offer.offerToken))
        // OK here only means the flow launched; the purchase outcome arrives later, on the main
        // looper.
        assertEquals(BillingResponseCode.OK, launched.responseCode)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `products are listed with their prices and a purchase flow ends unpaid`() = runBlocking {
        val products = billingUtils.productDetailsFlow().first()

        // Products come back in the JSON file's order.
        assertEquals(listOf("test_centre_bundle", "route_led_subscription"), products.map { it.productId })
        assertEquals("£4.99", products[0].oneTimePurchaseOfferDetails!!.formattedPrice)
        val basePlans = products[1].subscriptionOfferDetails!!.filter { it.offerId == null }
            .associate { it.basePlanId to it.pricingPhases.pricingPhaseList.single().priceAmountMicros }
        // Prices are in micros: 2_990_000 is 2.99. The single() call also checks that each base
        // plan has exactly one pricing phase.
        assertEquals(mapOf("p1w" to 2_990_000L, "p1m" to 7_990_000L, "p1q" to 17_990_000L), basePlans)

        // A listener given to the wrapper hears the same updates as the observers.
        wrapper.setPurchasesUpdatedListener { result, _ -> updates += "listener ${result.responseCode}" }
        buyMonthly(products)

        // The observer's entry comes before the listener's, and the cancelled flow carries no
        // purchases.
        assertEquals(listOf("${BillingResponseCode.USER_CANCELED} null", "listener ${BillingResponseCode.USER_CANCELED}"), updates)
        assertEquals(emptyList<Any>(), wrapper.queryPurchases(BillingClient.ProductType.SUBS))
    }

    @Test
    fun `a purchase the test sets reaches the observers and is listed by queryPurchases`() = runBlocking {
        // Records the purchase and marks it as the next flow's result.
        StandInBillingClient.setPurchase("route_led_subscription", "token-1")

        buyMonthly(billingUtils.productDetailsFlow().first())

        assertEquals(listOf("${BillingResponseCode.OK} [[route_led_subscription, token-1]]"), updates)
        assertEquals(listOf("token-1"), wrapper.queryPurchases(BillingClient.ProductType.SUBS).map { it.purchaseToken })
        // The purchase is a subscription, so the in-app query is empty.
        assertEquals(emptyList<Any>(), wrapper.queryPurchases(BillingClient.ProductType.INAPP))
        // The next flow is not paid again.
        buyMonthly(billingUtils.productDetailsFlow().first())
        // The first flow consumed the marked purchase, so the second is cancelled even though the
        // purchase stays listed.
        assertEquals("${BillingResponseCode.USER_CANCELED} null", updates.last())
    }
}
