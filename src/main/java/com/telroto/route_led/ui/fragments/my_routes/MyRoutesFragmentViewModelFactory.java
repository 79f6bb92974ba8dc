/*
 * Builds MyRoutesFragmentViewModel instances for the dependency graph from three providers: app
 * preferences, the model repository and the sync repository. get() asks each provider for a value
 * on every call and passes the three to newInstance, which calls the constructor directly.
 * create() only wraps the providers. Whether the dependencies are shared between view models
 * depends on how their providers are scoped, not on this class.
 */
package com.telroto.route_led.ui.fragments.my_routes;

import javax.inject.Provider;

import app.configuration.AppPreferences;

import com.telroto.route_led.repositories.ModelRepository;
import com.telroto.route_led.repositories.SyncRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyRoutesFragmentViewModelFactory implements Factory<MyRoutesFragmentViewModel> {
  public final Provider<AppPreferences> configurationProvider;

  public final Provider<ModelRepository> modelRepositoryProvider;

  public final Provider<SyncRepository> syncRepositoryProvider;

  public MyRoutesFragmentViewModelFactory(Provider<AppPreferences> configurationProvider,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public MyRoutesFragmentViewModel get() {
    // The values are taken in the constructor's parameter order, so the preferences come first and
    // the sync repository last.
    return newInstance(configurationProvider.get(), modelRepositoryProvider.get(), syncRepositoryProvider.get());
  }

  public static MyRoutesFragmentViewModelFactory create(
      Provider<AppPreferences> configurationProvider,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new MyRoutesFragmentViewModelFactory(configurationProvider, modelRepositoryProvider, syncRepositoryProvider);
  }

  public static MyRoutesFragmentViewModel newInstance(AppPreferences configuration,
      ModelRepository modelRepository, SyncRepository syncRepository) {
    return new MyRoutesFragmentViewModel(configuration, modelRepository, syncRepository);
  }
}
