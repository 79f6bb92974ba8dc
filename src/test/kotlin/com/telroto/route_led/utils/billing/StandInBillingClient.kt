@file:Suppress("DEPRECATION") // BillingClient still declares the SkuDetails members a subclass must override

package com.telroto.route_led.utils.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.WeakHashMap

/**
 * Stand-in for Google Play Billing under Robolectric, where Play cannot answer. Not used by the app's own code:
 * [ShadowBillingClientBuilder] (registered in robolectric.properties, so tests and the README start command get it)
 * makes BillingClient.newBuilder(..).build() return a [StandInBillingClient] instead of the library's client.
 *
 * It answers product details for the products in src/test/resources/billing-products.json (Play's own JSON for
 * ProductDetails), and every purchase flow ends unpaid (USER_CANCELED) unless a test's own call to [setPurchase]
 * has set a purchase: the next purchase flow then reports that purchase (OK) to the client's
 * PurchasesUpdatedListener, and queryPurchasesAsync lists it. Nothing else sets a purchase.
 */
class StandInBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {
    private var connectionState = ConnectionState.DISCONNECTED

    override fun getConnectionState(): Int = connectionState

    override fun isReady(): Boolean = connectionState == ConnectionState.CONNECTED

    override fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // zza() is the library's (public) accessor of the product list; a product's zza() is its id.
        val ids = params.zza().map { (it as QueryProductDetailsParams.Product).zza() }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), products.filter { it.productId in ids })
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = state.nextPurchase
        state.nextPurchase = null
        // Play answers after its purchase sheet is closed, so the answer comes on the main looper.
        Handler(Looper.getMainLooper()).post {
            if (purchase != null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User cancelled (stand-in)"), null)
            }
        }
        return result(BillingResponseCode.OK)
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // zza() is the library's (public) accessor of the params' product type.
        val productType = params.zza()
        val purchases = state.purchases.filter { purchase ->
            products.any { it.productId == purchase.products.first() && it.productType == productType }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        state.purchases.replaceAll {
            if (it.purchaseToken != params.purchaseToken) it
            else Purchase(JSONObject(it.originalJson).put("acknowledged", true).toString(), "")
        }
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        state.purchases.removeAll { it.purchaseToken == params.purchaseToken }
        listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken)
    }

    override fun isFeatureSupported(feature: String): BillingResult = unused()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = unused()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = unused()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = unused()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener): Unit = unused()
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener): Unit = unused()
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener): Unit = unused()
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener): Unit = unused()
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener): Unit = unused()
    @Deprecated("Deprecated in Java")
    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener): Unit = unused()
    @Deprecated("Deprecated in Java")
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener): Unit = unused()
    @Deprecated("Deprecated in Java")
    override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener): Unit = unused()
    @Deprecated("Deprecated in Java")
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener): Unit = unused()

    private fun unused(): Nothing = throw UnsupportedOperationException("not answered by the billing stand-in")

    /** The purchases a test set; kept per Application, so each Robolectric test starts with none. */
    private class State {
        val purchases = mutableListOf<Purchase>()
        var nextPurchase: Purchase? = null
    }

    companion object {
        private val states = WeakHashMap<Application, State>()
        private val state: State get() = states.getOrPut(RuntimeEnvironment.getApplication()) { State() }

        /** ProductDetails has no public constructor: it is made from Play's JSON through its package one. */
        private val products: List<ProductDetails> by lazy {
            val json = JSONArray(StandInBillingClient::class.java.getResource("/billing-products.json")!!.readText())
            val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            constructor.isAccessible = true
            (0 until json.length()).map { constructor.newInstance(json.getJSONObject(it).toString()) }
        }

        /**
         * The test's own purchase of [productId]: the next purchase flow reports it, and queryPurchasesAsync
         * lists it from now on.
         */
        fun setPurchase(productId: String, purchaseToken: String): Purchase {
            val json = JSONObject()
                .put("orderId", "GPA.stand-in.$purchaseToken")
                .put("packageName", "com.telroto.route_led")
                .put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", purchaseToken)
                .put("quantity", 1)
                .put("acknowledged", false)
            val purchase = Purchase(json.toString(), "")
            state.purchases += purchase
            state.nextPurchase = purchase
            return purchase
        }

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
    }
}

/**
 * Routes BillingClient.Builder to [StandInBillingClient] under Robolectric: the listener given to setListener is
 * the one the stand-in reports purchase updates to.
 */
@Implements(BillingClient.Builder::class)
class ShadowBillingClientBuilder {
    @RealObject
    private lateinit var realBuilder: BillingClient.Builder
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return realBuilder
    }

    @Implementation
    fun build(): BillingClient =
        StandInBillingClient(requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
}
