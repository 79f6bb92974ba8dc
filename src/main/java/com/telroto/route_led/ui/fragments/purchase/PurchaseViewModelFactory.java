/*
 * Builds PurchaseViewModel from eight dependency providers. get resolves each provider and passes
 * the results, in constructor order, to newInstance, which calls the ViewModel constructor. create
 * and the constructor only store the providers, so no dependency is fetched until get runs.
 * newInstance can also be called directly by code that already holds all eight dependencies. Each
 * get call builds a new ViewModel, and the dependencies it receives depend on what each provider
 * returns at that moment.
 */
package com.telroto.route_led.ui.fragments.purchase;

import javax.inject.Provider;

import com.telroto.route_led.repositories.ModelRepository;
import com.telroto.route_led.repositories.SyncRepository;
import com.telroto.route_led.repositories.promocode.PromoCodeRepository;
import com.telroto.route_led.utils.InstallReferrer;
import com.telroto.route_led.utils.billing.BillingUtils;
import com.telroto.route_led.utils.remoteconfig.FirebaseConfigManager;

import app.configuration.AppPreferences;
import app.analytics.EventLogger;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseViewModelFactory implements Factory<PurchaseViewModel> {
  // Each field is a Provider, not a value, so building the factory does not create any dependency.
  public final Provider<BillingUtils> billingUtilsProvider;

  public final Provider<ModelRepository> modelRepositoryProvider;

  public final Provider<SyncRepository> syncRepositoryProvider;

  // Supplies AppPreferences, not the remote config manager; that one comes from
  // configManagerProvider.
  public final Provider<AppPreferences> configurationProvider;

  public final Provider<InstallReferrer> installReferrerProvider;

  public final Provider<EventLogger> eventLoggerProvider;

  public final Provider<PromoCodeRepository> promoCodeRepositoryProvider;

  // Supplies FirebaseConfigManager.
  public final Provider<FirebaseConfigManager> configManagerProvider;

  // The parameter order here is the order create, get and newInstance all use.
  public PurchaseViewModelFactory(Provider<BillingUtils> billingUtilsProvider,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<AppPreferences> configurationProvider,
      Provider<InstallReferrer> installReferrerProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<PromoCodeRepository> promoCodeRepositoryProvider,
      Provider<FirebaseConfigManager> configManagerProvider) {
    this.billingUtilsProvider = billingUtilsProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.configurationProvider = configurationProvider;
    this.installReferrerProvider = installReferrerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.promoCodeRepositoryProvider = promoCodeRepositoryProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Calls every provider once per get, in constructor order. Because the eight types differ,
    // passing them in the wrong order would not compile.
    return newInstance(billingUtilsProvider.get(), modelRepositoryProvider.get(), syncRepositoryProvider.get(), configurationProvider.get(), installReferrerProvider.get(), eventLoggerProvider.get(), promoCodeRepositoryProvider.get(), configManagerProvider.get());
  }

  public static PurchaseViewModelFactory create(
      Provider<BillingUtils> billingUtilsProvider,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<AppPreferences> configurationProvider,
      Provider<InstallReferrer> installReferrerProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<PromoCodeRepository> promoCodeRepositoryProvider,
      Provider<FirebaseConfigManager> configManagerProvider) {
    // Same as the constructor; it exists so callers can build the factory through a static method.
    return new PurchaseViewModelFactory(billingUtilsProvider, modelRepositoryProvider, syncRepositoryProvider, configurationProvider, installReferrerProvider, eventLoggerProvider, promoCodeRepositoryProvider, configManagerProvider);
  }

  // The arguments map one-to-one onto the PurchaseViewModel constructor, with the same order and
  // types.
  public static PurchaseViewModel newInstance(BillingUtils billingUtils,
      ModelRepository modelRepository, SyncRepository syncRepository,
      AppPreferences configuration, InstallReferrer installReferrer, EventLogger eventLogger,
      PromoCodeRepository promoCodeRepository, FirebaseConfigManager configManager) {
    return new PurchaseViewModel(billingUtils, modelRepository, syncRepository, configuration, installReferrer, eventLogger, promoCodeRepository, configManager);
  }
}
