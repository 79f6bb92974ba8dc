/*
 * Turns the graph's BillingUtils into the BillingUpdateObservable binding. get() resolves
 * BillingUtils, and the static provide method hands it to the billing module's
 * provideBillingService, failing on a null result. Code that injects BillingUpdateObservable
 * therefore receives whatever that module method returns for the given utils object.
 */
package app.di;

import app.billing.BillingUpdateObservable;
import javax.inject.Provider;

import com.telroto.route_led.utils.billing.BillingUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BillingUtilsWrapperFactory implements Factory<BillingUpdateObservable> {
  /**
   * Each get() calls this provider once; the module receives the resolved object, never the
   * provider itself.
   */
  public final Provider<BillingUtils> billingUtilsProvider;

  public BillingUtilsWrapperFactory(Provider<BillingUtils> billingUtilsProvider) {
    this.billingUtilsProvider = billingUtilsProvider;
  }

  @Override
  public BillingUpdateObservable get() {
    return provideBillingUtilsWrapper(billingUtilsProvider.get());
  }

  public static BillingUtilsWrapperFactory create(Provider<BillingUtils> billingUtilsProvider) {
    return new BillingUtilsWrapperFactory(billingUtilsProvider);
  }

  public static BillingUpdateObservable provideBillingUtilsWrapper(BillingUtils billingUtils) {
    return Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingService(billingUtils));
  }
}
