/*
 * Supplies TestDayTrackerPointDAO by resolving TestDayTrackerDB on each get() and handing it to
 * DataModule.provideTestDayTrackerPointDAO(). The database provider it stores is of the type
 * TestDayTrackerDBFactory produces. Its output type is what TestDayTrackerRepositoryFactory
 * consumes, forming a chain from database to DAO to repository.
 */
package app.di;

import com.telroto.route_led.db.testdaytracker.TestDayTrackerDB;
import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TestDayTrackerPointDAOFactory implements Factory<TestDayTrackerPointDAO> {
  public final DataModule module;

  public final Provider<TestDayTrackerDB> testDayTrackerDBProvider;

  public TestDayTrackerPointDAOFactory(DataModule module,
      Provider<TestDayTrackerDB> testDayTrackerDBProvider) {
    this.module = module;
    this.testDayTrackerDBProvider = testDayTrackerDBProvider;
  }

  @Override
  public TestDayTrackerPointDAO get() {
    // The database is resolved first; if that provider throws, the DAO method is never called.
    return proxyProvideTestDayTrackerPointDAO(module, testDayTrackerDBProvider.get());
  }

  public static TestDayTrackerPointDAOFactory create(DataModule module,
      Provider<TestDayTrackerDB> testDayTrackerDBProvider) {
    return new TestDayTrackerPointDAOFactory(module, testDayTrackerDBProvider);
  }

  public static TestDayTrackerPointDAO proxyProvideTestDayTrackerPointDAO(DataModule instance,
      TestDayTrackerDB testDayTrackerDB) {
    // A null DAO from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTestDayTrackerPointDAO(testDayTrackerDB));
  }
}
