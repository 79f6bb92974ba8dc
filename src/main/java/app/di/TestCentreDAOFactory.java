/*
 * Supplies TestCentreDAO by taking the RouteLedDB from its provider on each get() and asking
 * DataModule.provideTestCentreDAO() to derive the DAO from it. The database provider is stored
 * unresolved, so the database is obtained only when a DAO is requested.
 */
package app.di;

import com.telroto.route_led.common.data.dao.TestCentreDAO;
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
public final class TestCentreDAOFactory implements Factory<TestCentreDAO> {
  public final DataModule module;

  public final Provider<RouteLedDB> routeLedDBProvider;

  public TestCentreDAOFactory(DataModule module, Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  @Override
  public TestCentreDAO get() {
    return proxyProvideTestCentreDAO(module, routeLedDBProvider.get());
  }

  public static TestCentreDAOFactory create(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    return new TestCentreDAOFactory(module, routeLedDBProvider);
  }

  public static TestCentreDAO proxyProvideTestCentreDAO(DataModule instance,
      RouteLedDB routeLedDB) {
    // The module method must not return null; a null result throws NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTestCentreDAO(routeLedDB));
  }
}
