/*
 * Suspend functions return product details, purchases, or the BillingResult of a consume or
 * acknowledge call for a purchase token. launchBillingFlow2 returns its BillingResult at once, and
 * the purchases a flow produces arrive at the PurchasesUpdatedListener given to
 * setPurchasesUpdatedListener. queryPurchasesAsync is the callback form of queryPurchases.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The calls the app makes on Google Play's BillingClient, behind an interface (implemented by
 * com.telroto.route_led.utils.billing.RealBillingClientWrapper).
 */
interface BillingClientWrapper {
    suspend fun queryProductDetails(params: QueryProductDetailsParams): List<ProductDetails>

    fun launchBillingFlow2(activity: Activity, params: BillingFlowParams): BillingResult

    fun setPurchasesUpdatedListener(listener: PurchasesUpdatedListener)

    suspend fun queryPurchases(productType: String): List<Purchase>

    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener)

    /**
     * After this call the wrapped client has closed its connection to Google Play.
     */
    fun endConnection()

    suspend fun consumePurchase(purchaseToken: String): BillingResult

    suspend fun acknowledgePurchase(purchaseToken: String): BillingResult
}
