/*
 * Adapts the purchase-update delegate into the billing library's PurchasesUpdatedListener: get()
 * resolves the delegate and passes it to the billing module's static instance, throwing on a null
 * listener. BillingClientFactory takes this listener as input, so resolving a BillingClient first
 * resolves the delegate through this class.
 */
package app.di;

import app.billing.BillingPurchaseUpdateDelegate;
import javax.inject.Provider;

import com.android.billingclient.api.PurchasesUpdatedListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PurchasesUpdatedListenerFactory implements Factory<PurchasesUpdatedListener> {
  /**
   * Resolved once per get(); the listener wraps whatever delegate this provider returns at that
   * moment.
   */
  public final Provider<BillingPurchaseUpdateDelegate> delegateProvider;

  public PurchasesUpdatedListenerFactory(Provider<BillingPurchaseUpdateDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public PurchasesUpdatedListener get() {
    return providePurchasesUpdatedListener(delegateProvider.get());
  }

  public static PurchasesUpdatedListenerFactory create(
      Provider<BillingPurchaseUpdateDelegate> delegateProvider) {
    return new PurchasesUpdatedListenerFactory(delegateProvider);
  }

  public static PurchasesUpdatedListener providePurchasesUpdatedListener(
      BillingPurchaseUpdateDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingUpdateListener(delegate));
  }
}
