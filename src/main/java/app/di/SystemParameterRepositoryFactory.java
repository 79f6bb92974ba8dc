/*
 * Supplies SystemParameterRepository by resolving AppPreferences, RouteLedApi and
 * PromoCodeRepository on every get() and passing them to
 * DataModule.provideSystemParameterRepository(). The constructor and create() only store the
 * providers, so no dependency is touched until get(). Its output is one of the inputs
 * SyncRepositoryFactory takes, so building a SyncRepository may run this factory as well.
 */
package app.di;

import app.network.api.RouteLedApi;
import com.telroto.route_led.repositories.SystemParameterRepository;
import com.telroto.route_led.repositories.promocode.PromoCodeRepository;
import app.configuration.AppPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SystemParameterRepositoryFactory implements Factory<SystemParameterRepository> {
  public final DataModule module;

  public final Provider<AppPreferences> configurationProvider;

  public final Provider<RouteLedApi> restApiProvider;

  public final Provider<PromoCodeRepository> promoCodeRepositoryProvider;

  public SystemParameterRepositoryFactory(DataModule module,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider,
      Provider<PromoCodeRepository> promoCodeRepositoryProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.restApiProvider = restApiProvider;
    this.promoCodeRepositoryProvider = promoCodeRepositoryProvider;
  }

  @Override
  public SystemParameterRepository get() {
    // Providers are resolved left to right; an exception from one stops the call before the module
    // method runs.
    return proxyProvideSystemParameterRepository(module, configurationProvider.get(), restApiProvider.get(), promoCodeRepositoryProvider.get());
  }

  public static SystemParameterRepositoryFactory create(DataModule module,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider,
      Provider<PromoCodeRepository> promoCodeRepositoryProvider) {
    return new SystemParameterRepositoryFactory(module, configurationProvider, restApiProvider, promoCodeRepositoryProvider);
  }

  /**
   * Lets a caller pass already-resolved values directly, skipping the providers.
   */
  public static SystemParameterRepository proxyProvideSystemParameterRepository(
      DataModule instance, AppPreferences configuration, RouteLedApi restApi,
      PromoCodeRepository promoCodeRepository) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSystemParameterRepository(configuration, restApi, promoCodeRepository));
  }
}
