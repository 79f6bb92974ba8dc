/*
 * Dagger factory that supplies a CountryRepository by passing the app preferences and the
 * RouteLedDB to CountryRepositoryModule.provideCountryRepository. Neither dependency is taken from
 * its provider at construction. Both are resolved only when get() runs, and nothing is kept
 * between calls.
 */
package com.telroto.route_led.repositories.country;

import app.configuration.AppPreferences;

import com.telroto.route_led.db.routeled.RouteLedDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CountryRepositoryFactory implements Factory<CountryRepository> {
  public final CountryRepositoryModule module;

  public final Provider<AppPreferences> configurationProvider;

  public final Provider<RouteLedDB> routeLedDBProvider;

  public CountryRepositoryFactory(CountryRepositoryModule module,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  /**
   * Each call asks the module again. Any single-instance behaviour implied by the Singleton scope
   * metadata therefore has to come from whatever wraps this factory.
   */
  @Override
  public CountryRepository get() {
    return proxyProvideCountryRepository(module, configurationProvider.get(), routeLedDBProvider.get());
  }

  public static CountryRepositoryFactory create(CountryRepositoryModule module,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedDB> routeLedDBProvider) {
    return new CountryRepositoryFactory(module, configurationProvider, routeLedDBProvider);
  }

  public static CountryRepository proxyProvideCountryRepository(CountryRepositoryModule instance,
      AppPreferences configuration, RouteLedDB routeLedDB) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // fails here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryRepository(configuration, routeLedDB));
  }
}
