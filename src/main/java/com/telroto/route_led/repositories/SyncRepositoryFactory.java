/*
 * Builds SyncRepository from eleven dependencies, each supplied through its own Provider. create
 * and the constructor only store the providers, and nothing is resolved until get runs. get then
 * takes one value from every provider and passes them to newInstance. No scope is recorded, so the
 * factory caches nothing: each get builds a new repository, and whether its dependencies are
 * shared depends on how their providers are scoped.
 */
package com.telroto.route_led.repositories;

import app.configuration.AppPreferences;
import app.configuration.MigrationConfiguration;
import app.network.api.RouteLedApi;

import com.telroto.route_led.common.data.dao.CountryDAO;
import com.telroto.route_led.common.data.dao.TestCentreDAO;
import com.telroto.route_led.common.data.dao.TestRouteDAO;
import com.telroto.route_led.db.routeled.daos.SyncItemDAO;
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepository;
import com.telroto.route_led.utils.billing.BillingUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncRepositoryFactory implements Factory<SyncRepository> {
  public final Provider<BillingUtils> billingUtilsProvider;

  public final Provider<MigrationConfiguration> migrationConfigurationProvider;

  /**
   * Supplies the AppPreferences instance passed as the configuration argument.
   */
  public final Provider<AppPreferences> configurationProvider;

  public final Provider<RouteLedApi> restApiProvider;

  public final Provider<SyncItemDAO> syncItemsDAOProvider;

  public final Provider<CountryDAO> countryDAOProvider;

  public final Provider<TestCentreDAO> testCentreDAOProvider;

  public final Provider<TestRouteDAO> testRouteDAOProvider;

  public final Provider<SystemParameterRepository> systemParameterRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<LeaderboardRepository> leaderboardRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created when the factory
   * is built.
   */
  public SyncRepositoryFactory(Provider<BillingUtils> billingUtilsProvider,
      Provider<MigrationConfiguration> migrationConfigurationProvider,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider,
      Provider<SyncItemDAO> syncItemsDAOProvider, Provider<CountryDAO> countryDAOProvider,
      Provider<TestCentreDAO> testCentreDAOProvider, Provider<TestRouteDAO> testRouteDAOProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LeaderboardRepository> leaderboardRepositoryProvider) {
    this.billingUtilsProvider = billingUtilsProvider;
    this.migrationConfigurationProvider = migrationConfigurationProvider;
    this.configurationProvider = configurationProvider;
    this.restApiProvider = restApiProvider;
    this.syncItemsDAOProvider = syncItemsDAOProvider;
    this.countryDAOProvider = countryDAOProvider;
    this.testCentreDAOProvider = testCentreDAOProvider;
    this.testRouteDAOProvider = testRouteDAOProvider;
    this.systemParameterRepositoryProvider = systemParameterRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
  }

  @Override
  public SyncRepository get() {
    // Each provider is queried once per call, in the order of SyncRepository's constructor
    // parameters; a provider that is not scoped hands over a new object each time.
    return newInstance(billingUtilsProvider.get(), migrationConfigurationProvider.get(), configurationProvider.get(), restApiProvider.get(), syncItemsDAOProvider.get(), countryDAOProvider.get(), testCentreDAOProvider.get(), testRouteDAOProvider.get(), systemParameterRepositoryProvider.get(), userRepositoryProvider.get(), leaderboardRepositoryProvider.get());
  }

  public static SyncRepositoryFactory create(Provider<BillingUtils> billingUtilsProvider,
      Provider<MigrationConfiguration> migrationConfigurationProvider,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider,
      Provider<SyncItemDAO> syncItemsDAOProvider, Provider<CountryDAO> countryDAOProvider,
      Provider<TestCentreDAO> testCentreDAOProvider, Provider<TestRouteDAO> testRouteDAOProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LeaderboardRepository> leaderboardRepositoryProvider) {
    // Static entry point that takes the same parameter order as the constructor and adds no
    // checks.
    return new SyncRepositoryFactory(billingUtilsProvider, migrationConfigurationProvider, configurationProvider, restApiProvider, syncItemsDAOProvider, countryDAOProvider, testCentreDAOProvider, testRouteDAOProvider, systemParameterRepositoryProvider, userRepositoryProvider, leaderboardRepositoryProvider);
  }

  /**
   * Lets callers that already hold all eleven instances build the repository without providers;
   * get also goes through here, so construction happens in one place.
   */
  public static SyncRepository newInstance(BillingUtils billingUtils,
      MigrationConfiguration migrationConfiguration, AppPreferences configuration,
      RouteLedApi restApi, SyncItemDAO syncItemsDAO, CountryDAO countryDAO,
      TestCentreDAO testCentreDAO, TestRouteDAO testRouteDAO,
      SystemParameterRepository systemParameterRepository, UserRepository userRepository,
      LeaderboardRepository leaderboardRepository) {
    return new SyncRepository(billingUtils, migrationConfiguration, configuration, restApi, syncItemsDAO, countryDAO, testCentreDAO, testRouteDAO, systemParameterRepository, userRepository, leaderboardRepository);
  }
}
