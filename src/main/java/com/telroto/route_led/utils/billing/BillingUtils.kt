package com.telroto.route_led.utils.billing

import android.app.Activity
import app.billing.BillingClientWrapper
import app.billing.BillingUpdateObservable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import geo.AppLogger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

/**
 * The app's Play Billing facade. Purchase updates from the BillingClient reach it through
 * BillingPurchaseUpdateDelegate and are passed on to the observers registered with
 * [addObserver] (it is bound as [BillingUpdateObservable] in BillingModule).
 */
@Singleton
class BillingUtils @Inject constructor(
    private val billingClient: BillingClient,
    private val billingClientWrapper: BillingClientWrapper
) : BillingUpdateObservable {

    enum class RestorePurchaseResult {
        INITIAL,
        SUCCESS,
        FAILURE,
        NO_PREVIOUS_PURCHASES
    }

    private val connectionMutex = Mutex()

    /**
     * Emits the details of every [BillingProduct], in-app products first, then subscriptions. A
     * product Play does not answer for is missing from the list.
     */
    fun productDetailsFlow(): Flow<List<ProductDetails>> = flow {
        connect()
        emit(
            combinedInAppAndSubscriptionProductDetailsFlow(
                queryProductDetails(BillingClient.ProductType.INAPP),
                queryProductDetails(BillingClient.ProductType.SUBS)
            )
        )
    }

    /**
     * A subscription needs the token of the chosen offer; a one-time product takes none.
     */
    fun buildBillingFlowParams(productDetails: ProductDetails, offerToken: String?): BillingFlowParams {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        offerToken?.let { productDetailsParams.setOfferToken(it) }
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams.build()))
            .build()
    }

    /**
     * Shows Play's purchase sheet. The result only says whether it could be shown; the outcome of
     * the purchase reaches the observers.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val billingResult = billingClientWrapper.launchBillingFlow2(activity, params)
        AppLogger.logDebug("Launch billing flow: ${billingResult.responseCode} - ${billingResult.debugMessage}", TAG)
        return billingResult
    }

    /** The user's purchases that Play knows of, one-time products and subscriptions. */
    suspend fun queryPurchases(): List<Purchase> {
        connect()
        return billingClientWrapper.queryPurchases(BillingClient.ProductType.INAPP) +
            billingClientWrapper.queryPurchases(BillingClient.ProductType.SUBS)
    }

    private suspend fun queryProductDetails(productType: String): List<ProductDetails> {
        val productList = BillingProduct.entries.filter { it.productType == productType }.map { product ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.productId)
                .setProductType(product.productType)
                .build()
        }
        return billingClientWrapper.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        )
    }

    /**
     * Connects the client once; while it is not ready, queries answer with no products.
     */
    private suspend fun connect() = connectionMutex.withLock {
        if (billingClient.isReady) return@withLock
        suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    AppLogger.logDebug("Billing setup: ${billingResult.responseCode} - ${billingResult.debugMessage}", TAG)
                    continuation.resume(Unit)
                }

                override fun onBillingServiceDisconnected() {
                    AppLogger.logDebug("Billing service disconnected", TAG)
                }
            })
        }
    }

    private companion object {
        const val TAG = "BillingUtils"
    }
}
