/*
 * Adapts the callback-based Play Billing client to the app's BillingClientWrapper, mainly by
 * turning each async call into a suspend function with suspendCancellableCoroutine that resumes
 * from the listener. Product and purchase queries turn any non-OK response into an empty list,
 * while consume and acknowledge hand back the BillingResult for the caller to check. One injected
 * BillingClient in this singleton serves every call. Purchase updates travel through the shared
 * BillingUpdateObservable observer list rather than a listener set here. If the calling coroutine
 * is cancelled, the billing request still runs and its later result is dropped.
 */
package com.telroto.route_led.utils.billing

import android.app.Activity
import app.billing.BillingClientWrapper
import app.billing.BillingUpdateObservable
import app.billing.BillingUpdateObserver
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import geo.AppLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@javax.inject.Singleton
class RealBillingClientWrapper @javax.inject.Inject constructor(private val billingClient: BillingClient) : BillingClientWrapper {
    /**
     * Returns the details on an OK response. Any other code yields an empty list, so a failed
     * query looks the same to callers as one that matched no products, and its debug message is
     * never logged.
     */
    override suspend fun queryProductDetails(params: QueryProductDetailsParams): List<ProductDetails> {
        return suspendCancellableCoroutine {
            val continuation = it
            billingClient.queryProductDetailsAsync(
                params,
                object : ProductDetailsResponseListener {
                    override fun onProductDetailsResponse(
                        billingResult: BillingResult,
                        productDetailsList: List<ProductDetails>
                    ) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            AppLogger.instance.logDebug(
                                "Billing products result - Response Code: ${billingResult.responseCode} - ${billingResult.debugMessage} - Number Of Products: ${productDetailsList.size}", "RealBillingClientWrapper"
                            )
                            continuation.resume(productDetailsList)
                        } else {
                            continuation.resume(emptyList())
                        }
                    }
                }
            )
        }
    }

    /**
     * Only reports whether the purchase screen could be shown; the outcome of the purchase itself
     * arrives later through the purchases-updated listener.
     */
    override fun launchBillingFlow2(activity: Activity, params: BillingFlowParams): BillingResult {
        return billingClient.launchBillingFlow(activity, params)
    }

    /**
     * Each call wraps the listener in a new BillingUpdateObserver and adds it to the shared list;
     * nothing here removes or deduplicates it.
     */
    override fun setPurchasesUpdatedListener(listener: PurchasesUpdatedListener) {
        // The client's own listener is set on BillingClient.Builder (BillingModule); its updates reach
        // BillingUpdateObservable's observers, so this listener is registered there.
        BillingUpdateObservable.observers.add(BillingUpdateObserver(listener::onPurchasesUpdated))
    }

    /**
     * Logs the request and every response, then resumes with the purchases on OK or with an empty
     * list otherwise. The fresh Throwable only supplies a stack trace for the error log.
     */
    override suspend fun queryPurchases(productType: String): List<Purchase> {
        return suspendCancellableCoroutine { continuation ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build()

            AppLogger.instance.logDebug(
                "Querying purchases with productType: $productType",
                "RealBillingClientWrapper"
            )

            billingClient.queryPurchasesAsync(params, object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    billingResult: BillingResult,
                    purchases: List<Purchase>
                ) {
                    AppLogger.instance.logDebug(
                        "QueryPurchases response code: ${billingResult.responseCode}, message: ${billingResult.debugMessage}",
                        "RealBillingClientWrapper"
                    )
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        AppLogger.instance.logDebug(
                            "Found ${purchases.size} purchases.",
                            "RealBillingClientWrapper"
                        )
                        continuation.resume(purchases)
                    } else {
                        AppLogger.instance.logErrorThrowable(
                            "Failed to query purchases. Returning empty list.",
                            Throwable(),
                            "RealBillingClientWrapper"
                        )
                        continuation.resume(emptyList())
                    }
                }
            })
        }
    }


    /**
     * Callback variant with no logging or filtering: the listener gets the raw BillingResult and
     * purchase list, failures included.
     */
    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        billingClient.queryPurchasesAsync(params, listener)
    }


    /**
     * Closes the shared client that every other method here relies on.
     */
    override fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * Resumes with whatever result the client reports, success or not, so the caller must check
     * the response code. The token echoed back to the listener is ignored because the caller
     * already holds it. Consuming lets the same in-app product be bought again.
     */
    override suspend fun consumePurchase(purchaseToken: String): BillingResult {
        return suspendCancellableCoroutine { continuation ->
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            billingClient.consumeAsync(consumeParams, object : ConsumeResponseListener {
                override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
                    continuation.resume(billingResult)
                }
            })
        }
    }

    /**
     * Logs success or failure together with the token and response details, then always resumes
     * with the result and leaves any retry to the caller.
     */
    override suspend fun acknowledgePurchase(purchaseToken: String): BillingResult {
        return suspendCancellableCoroutine { continuation ->
            val ackParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            billingClient.acknowledgePurchase(ackParams, object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        AppLogger.instance.logDebug(
                            "Successfully acknowledged purchase token: $purchaseToken",
                            "RealBillingClientWrapper"
                        )
                    } else {
                        AppLogger.instance.logErrorThrowable(
                            "Failed to acknowledge purchase token: $purchaseToken | Code: ${billingResult.responseCode} | Message: ${billingResult.debugMessage}",
                            Throwable(),
                            "RealBillingClientWrapper"
                        )
                    }
                    continuation.resume(billingResult)
                }
            })
        }
    }


}
