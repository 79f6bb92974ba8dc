package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Observable source for purchase state changes provided by Google Play Billing.
 *
 * Implementations notify registered observers when purchases are updated (e.g., after a purchase
 * completes, is cancelled, or an error occurs). This interface is intended to be used with an
 * adapter that bridges Google Play's [com.android.billingclient.api.PurchasesUpdatedListener] to the rest of the
 * application.
 */
interface BillingUpdateObservable {
    /**
     * Registers an observer to receive purchase and billing state updates.
     *
     * @param observer The observer implementation that will receive callbacks.
     *
     * @see BillingUpdateObserver
     */
    fun addObserver(observer: BillingUpdateObserver) {
        // Duplicates are not checked, so an observer added twice receives every update twice.
        observers.add(observer)
    }

    /**
     * Unregisters a previously added observer.
     *
     * @param observer The observer to remove.
     *
     * @see addObserver
     */
    fun removeObserver(observer: BillingUpdateObserver) {
        // remove drops only the first matching entry. An observer added twice stays registered
        // after one removal.
        observers.remove(observer)
    }

    /**
     * Internal helper to fan out purchase update events to all registered observers.
     *
     * @param billingResult Result of the last billing operation, used to communicate success/failure.
     * @param purchases Optional list of successfully queried or updated purchases.
     */
    fun notifyPurchaseUpdate(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Observers are called in registration order. A callback must not add or remove observers,
        // because changing the ArrayList during forEach throws ConcurrentModificationException.
        observers.forEach { observer ->
            observer.onBillingResponse(billingResult, purchases)
        }
    }

    /**
     * This list lives in the companion object, so every implementation and instance shares one
     * observer set. Registering through any of them affects all of them.
     */
    companion object {
        /**
         * The set of currently registered observers.
         *
         * Note: This collection is shared by all implementations.
         */
        val observers = arrayListOf<BillingUpdateObserver>()

    }
}
