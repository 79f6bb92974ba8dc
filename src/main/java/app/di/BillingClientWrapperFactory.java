/*
 * Wraps the graph's billing client for injection: get() pulls a BillingClient from its provider
 * and passes it to the billing module's static instance, whose result must be non-null. Every call
 * resolves the provider again and asks the module anew, because this class keeps no built wrapper
 * between calls.
 */
package app.di;

import app.billing.BillingClientWrapper;
import javax.inject.Provider;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BillingClientWrapperFactory implements Factory<BillingClientWrapper> {
  public final Provider<BillingClient> billingClientProvider;

  public BillingClientWrapperFactory(Provider<BillingClient> billingClientProvider) {
    this.billingClientProvider = billingClientProvider;
  }

  @Override
  public BillingClientWrapper get() {
    return provideBillingClientWrapper(billingClientProvider.get());
  }

  public static BillingClientWrapperFactory create(Provider<BillingClient> billingClientProvider) {
    return new BillingClientWrapperFactory(billingClientProvider);
  }

  public static BillingClientWrapper provideBillingClientWrapper(BillingClient billingClient) {
    // A null from the module ends here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingClientWrapper(billingClient));
  }
}
