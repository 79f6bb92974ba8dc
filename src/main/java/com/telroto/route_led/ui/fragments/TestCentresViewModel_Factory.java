/*
 * Creates TestCentresViewModel for Dagger from four providers, one per constructor argument. get
 * pulls a value from each, in constructor order, and passes them through newInstance to the
 * constructor. create offers the same wiring as a static call.
 */
package com.telroto.route_led.ui.fragments;

import app.configuration.AppPreferences;

import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository;
import com.telroto.route_led.repositories.ModelRepository;
import com.telroto.route_led.repositories.SyncRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TestCentresViewModel_Factory implements Factory<TestCentresViewModel> {
  /**
   * Provides the AppPreferences passed to the view model as its configuration argument.
   */
  public final Provider<AppPreferences> configurationProvider;

  public final Provider<SyncRepository> syncRepositoryProvider;

  public final Provider<ModelRepository> modelRepositoryProvider;

  public final Provider<TestCentreRepository> testCentreRepositoryProvider;

  public TestCentresViewModel_Factory(Provider<AppPreferences> configurationProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<TestCentreRepository> testCentreRepositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.testCentreRepositoryProvider = testCentreRepositoryProvider;
  }

  @Override
  public TestCentresViewModel get() {
    // Every call asks each provider again, so the sharing of dependencies between view models
    // follows their component scopes.
    return newInstance(configurationProvider.get(), syncRepositoryProvider.get(), modelRepositoryProvider.get(), testCentreRepositoryProvider.get());
  }

  public static TestCentresViewModel_Factory create(Provider<AppPreferences> configurationProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<TestCentreRepository> testCentreRepositoryProvider) {
    // A plain forward to the constructor; the provider order must stay the same in both places.
    return new TestCentresViewModel_Factory(configurationProvider, syncRepositoryProvider, modelRepositoryProvider, testCentreRepositoryProvider);
  }

  /**
   * Builds a view model directly from ready dependencies. Parameters must stay in the
   * TestCentresViewModel constructor's order.
   */
  public static TestCentresViewModel newInstance(AppPreferences configuration,
      SyncRepository syncRepository, ModelRepository modelRepository,
      TestCentreRepository testCentreRepository) {
    return new TestCentresViewModel(configuration, syncRepository, modelRepository, testCentreRepository);
  }
}
