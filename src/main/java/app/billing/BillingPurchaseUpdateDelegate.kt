/*
 * Passes each Play Billing purchase callback to the app's BillingUpdateObservable after logging
 * the response code and debug message. The observable comes through a Dagger Lazy, so it is only
 * created when the first callback arrives.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import dagger.Lazy
import geo.AppLogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BillingPurchaseUpdateDelegate @Inject constructor(
    private val billingUpdateObservable: Lazy<BillingUpdateObservable>
) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppLogger.logDebug("BillingResult: ${billingResult.getResponseCode()} - ${billingResult.debugMessage}", "BillingPurchaseUpdateDelegate")
        // The purchase list can be null and is passed on unchanged.
        billingUpdateObservable.get().notifyPurchaseUpdate(billingResult, purchases)
    }

}
