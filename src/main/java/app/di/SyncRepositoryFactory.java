/*
 * Builds a SyncRepository by resolving every stored provider and passing the results, in a fixed
 * order, to DataModule.provideSyncRepository(). Construction only stores the providers; nothing is
 * resolved until get(). Several inputs are themselves outputs of sibling factories: AppPreferences
 * and MigrationConfiguration come from NetworkModule, and UserRepository,
 * SystemParameterRepository and the DAOs come from DataModule. One get() may therefore run through
 * those factories as well when the component hands them in unscoped.
 */
package app.di;

import app.network.api.RouteLedApi;
import com.telroto.route_led.common.data.dao.CountryDAO;
import com.telroto.route_led.common.data.dao.TestCentreDAO;
import com.telroto.route_led.common.data.dao.TestRouteDAO;
import com.telroto.route_led.db.routeled.daos.SyncItemDAO;
import com.telroto.route_led.repositories.SyncRepository;
import com.telroto.route_led.repositories.SystemParameterRepository;
import com.telroto.route_led.repositories.UserRepository;
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepository;
import com.telroto.route_led.utils.billing.BillingUtils;
import app.configuration.AppPreferences;
import app.configuration.MigrationConfiguration;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Dagger binding for SyncRepository, built by DataModule from eleven other bindings. The
 * Singleton scope is only recorded as metadata. This class caches nothing, so whether there is a
 * single instance depends on how the component wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncRepositoryFactory implements Factory<SyncRepository> {
  /**
   * Module whose provideSyncRepository() does the actual construction; being final, it stays the
   * same for the factory's lifetime.
   */
  public final DataModule module;

  /**
   * Each Provider field below is held unresolved, and its get() is called once per call to this
   * factory's get(). An unscoped provider therefore yields a fresh dependency for every repository
   * built.
   */
  public final Provider<BillingUtils> billingUtilsProvider;

  public final Provider<MigrationConfiguration> migrationConfigurationProvider;

  public final Provider<AppPreferences> configurationProvider;

  public final Provider<RouteLedApi> restApiProvider;

  public final Provider<SyncItemDAO> syncItemsDAOProvider;

  public final Provider<CountryDAO> countryDAOProvider;

  public final Provider<TestCentreDAO> testCentreDAOProvider;

  public final Provider<TestRouteDAO> testRouteDAOProvider;

  /**
   * SystemParameterRepository and UserRepository are bindings of the same module, of the types the
   * same-package SystemParameterRepositoryFactory and UserRepositoryFactory produce.
   */
  public final Provider<SystemParameterRepository> systemParameterRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<LeaderboardRepository> leaderboardRepositoryProvider;

  /**
   * Stores the module and providers without calling any of them, so building the factory has no
   * side effects on the dependencies.
   */
  public SyncRepositoryFactory(DataModule module, Provider<BillingUtils> billingUtilsProvider,
      Provider<MigrationConfiguration> migrationConfigurationProvider,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider,
      Provider<SyncItemDAO> syncItemsDAOProvider, Provider<CountryDAO> countryDAOProvider,
      Provider<TestCentreDAO> testCentreDAOProvider,
      Provider<TestRouteDAO> testRouteDAOProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LeaderboardRepository> leaderboardRepositoryProvider) {
    this.module = module;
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
    // Java evaluates these arguments left to right, so the providers are called in field order. If
    // one throws, the later ones are never called and no repository is built.
    return proxyProvideSyncRepository(module, billingUtilsProvider.get(), migrationConfigurationProvider.get(), configurationProvider.get(), restApiProvider.get(), syncItemsDAOProvider.get(), countryDAOProvider.get(), testCentreDAOProvider.get(), testRouteDAOProvider.get(), systemParameterRepositoryProvider.get(), userRepositoryProvider.get(), leaderboardRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor with the same arguments in the same order.
   */
  public static SyncRepositoryFactory create(DataModule module,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<MigrationConfiguration> migrationConfigurationProvider,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider,
      Provider<SyncItemDAO> syncItemsDAOProvider, Provider<CountryDAO> countryDAOProvider,
      Provider<TestCentreDAO> testCentreDAOProvider,
      Provider<TestRouteDAO> testRouteDAOProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LeaderboardRepository> leaderboardRepositoryProvider) {
    return new SyncRepositoryFactory(module, billingUtilsProvider, migrationConfigurationProvider, configurationProvider, restApiProvider, syncItemsDAOProvider, countryDAOProvider, testCentreDAOProvider, testRouteDAOProvider, systemParameterRepositoryProvider, userRepositoryProvider, leaderboardRepositoryProvider);
  }

  /**
   * Takes already-resolved values, so a caller holding the dependencies can build a SyncRepository
   * without going through providers.
   */
  public static SyncRepository proxyProvideSyncRepository(DataModule instance,
      BillingUtils billingUtils, MigrationConfiguration migrationConfiguration,
      AppPreferences configuration, RouteLedApi restApi, SyncItemDAO syncItemsDAO,
      CountryDAO countryDAO, TestCentreDAO testCentreDAO, TestRouteDAO testRouteDAO,
      SystemParameterRepository systemParameterRepository, UserRepository userRepository,
      LeaderboardRepository leaderboardRepository) {
    // checkNotNullFromProvides throws NullPointerException if provideSyncRepository() returns
    // null, so get() either returns a non-null repository or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepository(billingUtils, migrationConfiguration, configuration, restApi, syncItemsDAO, countryDAO, testCentreDAO, testRouteDAO, systemParameterRepository, userRepository, leaderboardRepository));
  }
}
