package com.telroto.route_led.ui.fragments.purchase;

import Gc.c_2;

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
  // configurationProvider supplies AppPreferences and configManagerProvider supplies
  // FirebaseConfigManager; go by the types, not the names.
  public final c_2<BillingUtils> billingUtilsProvider;

  public final c_2<ModelRepository> modelRepositoryProvider;

  public final c_2<SyncRepository> syncRepositoryProvider;

  public final c_2<AppPreferences> configurationProvider;

  public final c_2<InstallReferrer> installReferrerProvider;

  public final c_2<EventLogger> eventLoggerProvider;

  public final c_2<PromoCodeRepository> promoCodeRepositoryProvider;

  public final c_2<FirebaseConfigManager> configManagerProvider;

  public PurchaseViewModelFactory(c_2<BillingUtils> billingUtilsProvider,
      c_2<ModelRepository> modelRepositoryProvider,
      c_2<SyncRepository> syncRepositoryProvider,
      c_2<AppPreferences> configurationProvider,
      c_2<InstallReferrer> installReferrerProvider,
      c_2<EventLogger> eventLoggerProvider,
      c_2<PromoCodeRepository> promoCodeRepositoryProvider,
      c_2<FirebaseConfigManager> configManagerProvider) {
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
    return newInstance(billingUtilsProvider.get(), modelRepositoryProvider.get(), syncRepositoryProvider.get(), configurationProvider.get(), installReferrerProvider.get(), eventLoggerProvider.get(), promoCodeRepositoryProvider.get(), configManagerProvider.get());
  }

  // Returns a new factory on every call; the providers are stored, not invoked, so no dependency
  // is created here.
  public static PurchaseViewModelFactory create(
      c_2<BillingUtils> billingUtilsProvider,
      c_2<ModelRepository> modelRepositoryProvider,
      c_2<SyncRepository> syncRepositoryProvider,
      c_2<AppPreferences> configurationProvider,
      c_2<InstallReferrer> installReferrerProvider,
      c_2<EventLogger> eventLoggerProvider,
      c_2<PromoCodeRepository> promoCodeRepositoryProvider,
      c_2<FirebaseConfigManager> configManagerProvider) {
    return new PurchaseViewModelFactory(billingUtilsProvider, modelRepositoryProvider, syncRepositoryProvider, configurationProvider, installReferrerProvider, eventLoggerProvider, promoCodeRepositoryProvider, configManagerProvider);
  }

  // Arguments go to PurchaseViewModel in this exact order; the constructor's parameter order must
  // stay in step with both get() and this method.
  public static PurchaseViewModel newInstance(BillingUtils billingUtils,
      ModelRepository modelRepository, SyncRepository syncRepository,
      AppPreferences configuration, InstallReferrer installReferrer, EventLogger eventLogger,
      PromoCodeRepository promoCodeRepository, FirebaseConfigManager configManager) {
    return new PurchaseViewModel(billingUtils, modelRepository, syncRepository, configuration, installReferrer, eventLogger, promoCodeRepository, configManager);
  }
}
