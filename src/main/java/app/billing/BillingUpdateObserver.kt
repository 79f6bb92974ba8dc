package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Receives the purchase updates that [BillingUpdateObservable.notifyPurchaseUpdate] fans out: the
 * result of the last billing operation and the purchases it reported (null when there are none).
 */
fun interface BillingUpdateObserver {
    fun onBillingResponse(billingResult: BillingResult, purchases: List<Purchase>?)
}
