/*
 * Builds SystemParameterRepositoryImpl from app preferences, the REST API and the promo code
 * repository, each taken from a Provider. create only stores the providers. get resolves all three
 * on every call and passes them to newInstance. No scope is recorded, so each get returns a new
 * repository instance.
 */
package com.telroto.route_led.repositories;

import app.configuration.AppPreferences;
import app.network.api.RouteLedApi;

import com.telroto.route_led.repositories.promocode.PromoCodeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SystemParameterRepositoryImplFactory implements Factory<SystemParameterRepositoryImpl> {
  public final Provider<AppPreferences> configurationProvider;

  public final Provider<RouteLedApi> restApiProvider;

  public final Provider<PromoCodeRepository> promoCodeRepositoryProvider;

  public SystemParameterRepositoryImplFactory(Provider<AppPreferences> configurationProvider,
      Provider<RouteLedApi> restApiProvider,
      Provider<PromoCodeRepository> promoCodeRepositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.restApiProvider = restApiProvider;
    this.promoCodeRepositoryProvider = promoCodeRepositoryProvider;
  }

  @Override
  public SystemParameterRepositoryImpl get() {
    // Resolves in constructor order: preferences, then the API, then the promo code repository.
    return newInstance(configurationProvider.get(), restApiProvider.get(), promoCodeRepositoryProvider.get());
  }

  public static SystemParameterRepositoryImplFactory create(
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider,
      Provider<PromoCodeRepository> promoCodeRepositoryProvider) {
    return new SystemParameterRepositoryImplFactory(configurationProvider, restApiProvider, promoCodeRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static SystemParameterRepositoryImpl newInstance(AppPreferences configuration,
      RouteLedApi restApi, PromoCodeRepository promoCodeRepository) {
    return new SystemParameterRepositoryImpl(configuration, restApi, promoCodeRepository);
  }
}
