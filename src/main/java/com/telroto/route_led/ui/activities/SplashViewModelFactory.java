/*
 * Dagger factory for SplashViewModel, whose constructor takes preferences, a migration
 * configuration, three repositories and a Context. Each get() builds a new view model, resolving
 * all six providers at that moment. newInstance performs the construction from ready values, while
 * create only wraps the providers. The class metadata lists the ApplicationContext qualifier among
 * the bindings it uses.
 */
package com.telroto.route_led.ui.activities;

import android.content.Context;

import javax.inject.Provider;

import app.configuration.AppPreferences;
import app.configuration.MigrationConfiguration;

import com.telroto.route_led.repositories.ModelRepository;
import com.telroto.route_led.repositories.SyncRepository;
import com.telroto.route_led.repositories.SystemParameterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  public final Provider<AppPreferences> configurationProvider;

  public final Provider<MigrationConfiguration> migrationConfigurationProvider;

  public final Provider<ModelRepository> modelRepositoryProvider;

  public final Provider<SyncRepository> syncRepositoryProvider;

  public final Provider<SystemParameterRepository> systemParameterRepositoryProvider;

  /**
   * Kept as a provider rather than a captured Context, so the context is looked up each time a
   * view model is built.
   */
  public final Provider<Context> contextProvider;

  public SplashViewModelFactory(Provider<AppPreferences> configurationProvider,
      Provider<MigrationConfiguration> migrationConfigurationProvider,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider,
      Provider<Context> contextProvider) {
    this.configurationProvider = configurationProvider;
    this.migrationConfigurationProvider = migrationConfigurationProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.systemParameterRepositoryProvider = systemParameterRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates these provider calls left to right in argument order. If any of them throws,
    // no view model is created and the later providers are not called.
    return newInstance(configurationProvider.get(), migrationConfigurationProvider.get(), modelRepositoryProvider.get(), syncRepositoryProvider.get(), systemParameterRepositoryProvider.get(), contextProvider.get());
  }

  public static SplashViewModelFactory create(Provider<AppPreferences> configurationProvider,
      Provider<MigrationConfiguration> migrationConfigurationProvider,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider,
      Provider<Context> contextProvider) {
    // Stores the providers without resolving any of them; nothing is looked up until get() runs.
    return new SplashViewModelFactory(configurationProvider, migrationConfigurationProvider, modelRepositoryProvider, syncRepositoryProvider, systemParameterRepositoryProvider, contextProvider);
  }

  public static SplashViewModel newInstance(AppPreferences configuration,
      MigrationConfiguration migrationConfiguration, ModelRepository modelRepository,
      SyncRepository syncRepository, SystemParameterRepository systemParameterRepository,
      Context context) {
    // Does nothing beyond the constructor call, so the argument order here must match
    // SplashViewModel's constructor.
    return new SplashViewModel(configuration, migrationConfiguration, modelRepository, syncRepository, systemParameterRepository, context);
  }
}
