/*
 * Builds TestDayTrackerPointRepositoryImpl from the REST API, the test-day tracker point DAO and
 * app preferences, each taken from a Provider. create only stores the providers. get resolves them
 * on every call and passes them to newInstance. No scope is recorded, so each get returns a new
 * repository instance.
 */
package com.telroto.route_led.repositories;

import app.configuration.AppPreferences;
import app.network.api.RouteLedApi;

import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TestDayTrackerPointRepositoryImplFactory implements Factory<TestDayTrackerPointRepositoryImpl> {
  /**
   * Supplies the REST API instance, which is passed first to the repository constructor.
   */
  public final Provider<RouteLedApi> routeLedRestApiProvider;

  public final Provider<TestDayTrackerPointDAO> testDayTrackerPointDAOProvider;

  public final Provider<AppPreferences> configurationProvider;

  public TestDayTrackerPointRepositoryImplFactory(Provider<RouteLedApi> routeLedRestApiProvider,
      Provider<TestDayTrackerPointDAO> testDayTrackerPointDAOProvider,
      Provider<AppPreferences> configurationProvider) {
    this.routeLedRestApiProvider = routeLedRestApiProvider;
    this.testDayTrackerPointDAOProvider = testDayTrackerPointDAOProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public TestDayTrackerPointRepositoryImpl get() {
    // The API, DAO and preferences are resolved in that order, matching the constructor
    // parameters.
    return newInstance(routeLedRestApiProvider.get(), testDayTrackerPointDAOProvider.get(), configurationProvider.get());
  }

  public static TestDayTrackerPointRepositoryImplFactory create(
      Provider<RouteLedApi> routeLedRestApiProvider,
      Provider<TestDayTrackerPointDAO> testDayTrackerPointDAOProvider,
      Provider<AppPreferences> configurationProvider) {
    return new TestDayTrackerPointRepositoryImplFactory(routeLedRestApiProvider, testDayTrackerPointDAOProvider, configurationProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies; get goes
   * through it too.
   */
  public static TestDayTrackerPointRepositoryImpl newInstance(RouteLedApi routeLedRestApi,
      TestDayTrackerPointDAO testDayTrackerPointDAO, AppPreferences configuration) {
    return new TestDayTrackerPointRepositoryImpl(routeLedRestApi, testDayTrackerPointDAO, configuration);
  }
}
