/*
 * Supplies the SyncItemRepository binding by resolving a RouteLedApi, a TestDayTrackerPointDAO and
 * AppPreferences on each get() and passing them to
 * DataModule.provideTestDayTrackerPointRepository(). The bound type is SyncItemRepository, so code
 * injecting SyncItemRepository receives whatever that module method builds from the
 * test-day-tracker DAO. The constructor and create() only store the providers.
 */
package app.di;

import app.network.api.RouteLedApi;
import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO;
import com.telroto.route_led.repositories.SyncItemRepository;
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
public final class TestDayTrackerRepositoryFactory implements Factory<SyncItemRepository> {
  public final DataModule module;

  public final Provider<RouteLedApi> routeLedRestApiProvider;

  /**
   * Fed by the DAO type TestDayTrackerPointDAOFactory produces, which in turn resolves
   * TestDayTrackerDB, so one get() here can reach down to the database binding.
   */
  public final Provider<TestDayTrackerPointDAO> testDayTrackerPointDAOProvider;

  public final Provider<AppPreferences> configurationProvider;

  public TestDayTrackerRepositoryFactory(DataModule module,
      Provider<RouteLedApi> routeLedRestApiProvider,
      Provider<TestDayTrackerPointDAO> testDayTrackerPointDAOProvider,
      Provider<AppPreferences> configurationProvider) {
    this.module = module;
    this.routeLedRestApiProvider = routeLedRestApiProvider;
    this.testDayTrackerPointDAOProvider = testDayTrackerPointDAOProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SyncItemRepository get() {
    // Arguments are resolved left to right: the API first, then the DAO, then the preferences. A
    // throw from any provider stops construction.
    return proxyProvideTestDayTrackerRepository(module, routeLedRestApiProvider.get(), testDayTrackerPointDAOProvider.get(), configurationProvider.get());
  }

  public static TestDayTrackerRepositoryFactory create(DataModule module,
      Provider<RouteLedApi> routeLedRestApiProvider,
      Provider<TestDayTrackerPointDAO> testDayTrackerPointDAOProvider,
      Provider<AppPreferences> configurationProvider) {
    return new TestDayTrackerRepositoryFactory(module, routeLedRestApiProvider, testDayTrackerPointDAOProvider, configurationProvider);
  }

  public static SyncItemRepository proxyProvideTestDayTrackerRepository(DataModule instance,
      RouteLedApi routeLedRestApi, TestDayTrackerPointDAO testDayTrackerPointDAO,
      AppPreferences configuration) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTestDayTrackerPointRepository(routeLedRestApi, testDayTrackerPointDAO, configuration));
  }
}
