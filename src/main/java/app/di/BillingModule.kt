/*
 * Wires Play Billing into the singleton graph: the delegate becomes the client's purchase
 * listener, the client is built once with pending one-time purchases enabled, and a wrapper around
 * that client is what other code receives as BillingClientWrapper.
 */
package app.di

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.telroto.route_led.utils.billing.BillingUtils
import com.telroto.route_led.utils.billing.RealBillingClientWrapper
import app.billing.BillingClientWrapper
import app.billing.BillingPurchaseUpdateDelegate
import app.billing.BillingUpdateObservable
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BillingModule {
    /**
     * Exposes the BillingUtils instance under the BillingUpdateObservable type, so both resolve to
     * the object returned here.
     */
    @Provides
    @Singleton
    fun provideBillingService(billingUtils: BillingUtils): BillingUpdateObservable {
        return billingUtils
    }

    @Provides
    @Singleton
    fun provideBillingUpdateListener(
        delegate: BillingPurchaseUpdateDelegate
    ): PurchasesUpdatedListener {
        return delegate
    }

    /**
     * Purchase updates reported by this client are delivered to the PurchasesUpdatedListener
     * binding, which is the BillingPurchaseUpdateDelegate above.
     */
    @Provides
    @Singleton
    fun provideBillingClient(@ApplicationContext context: Context, listener: PurchasesUpdatedListener): BillingClient {
        return BillingClient
            .newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(listener)
            .build()
    }

    @Provides
    @Singleton
    fun provideBillingClientWrapper(billingClient: BillingClient): BillingClientWrapper {
        return RealBillingClientWrapper(billingClient)
    }
}
