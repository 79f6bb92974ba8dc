/*
 * Supplies TestRouteDAO by resolving RouteLedDB on each get() and passing it to
 * DataModule.provideTestRouteDAO(). It has the same shape as TestCentreDAOFactory, with both
 * deriving a DAO from a RouteLedDB provider.
 */
package app.di;

import com.telroto.route_led.common.data.dao.TestRouteDAO;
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
public final class TestRouteDAOFactory implements Factory<TestRouteDAO> {
  public final DataModule module;

  public final Provider<RouteLedDB> routeLedDBProvider;

  /**
   * Stores the database provider without calling it.
   */
  public TestRouteDAOFactory(DataModule module, Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  @Override
  public TestRouteDAO get() {
    return proxyProvideTestRouteDAO(module, routeLedDBProvider.get());
  }

  public static TestRouteDAOFactory create(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    return new TestRouteDAOFactory(module, routeLedDBProvider);
  }

  public static TestRouteDAO proxyProvideTestRouteDAO(DataModule instance,
      RouteLedDB routeLedDB) {
    // checkNotNullFromProvides rejects a null DAO with NullPointerException, so consumers such as
    // SyncRepositoryFactory never receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideTestRouteDAO(routeLedDB));
  }
}
