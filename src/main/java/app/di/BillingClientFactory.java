/*
 * Produces the billing client for injection. get() first resolves the application context and the
 * purchases-updated listener from their providers, then hands both to the billing module's static
 * instance, and a null result is rejected. The listener comes from the binding that
 * PurchasesUpdatedListenerFactory builds, so the client is wired to that delegate.
 */
package app.di;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BillingClientFactory implements Factory<BillingClient> {
  /**
   * Resolved again on each get(); the qualifier metadata marks it as the application-context
   * binding, not an activity context.
   */
  public final Provider<Context> contextProvider;

  public final Provider<PurchasesUpdatedListener> listenerProvider;

  public BillingClientFactory(Provider<Context> contextProvider, Provider<PurchasesUpdatedListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public BillingClient get() {
    return provideBillingClient(contextProvider.get(), listenerProvider.get());
  }

  public static BillingClientFactory create(Provider<Context> contextProvider,
      Provider<PurchasesUpdatedListener> listenerProvider) {
    return new BillingClientFactory(contextProvider, listenerProvider);
  }

  public static BillingClient provideBillingClient(Context context, PurchasesUpdatedListener listener) {
    return Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingClient(context, listener));
  }
}
