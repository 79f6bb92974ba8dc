/*
 * Exposes the country DAO from the application database. get() resolves the RouteLedDB binding,
 * which RouteLedDbFactory builds from DataModule, and asks the held DataModule for the DAO on that
 * database. The database is resolved before the module call because Java evaluates arguments
 * first, so a failing database build stops before any DAO is requested.
 */
package app.di;

import com.telroto.route_led.common.data.dao.CountryDAO;
import com.telroto.route_led.db.routeled.RouteLedDB;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CountryDaoFactory implements Factory<CountryDAO> {
  public final DataModule module;

  public final Provider<RouteLedDB> routeLedDBProvider;

  public CountryDaoFactory(DataModule module, Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  @Override
  public CountryDAO get() {
    return provideCountryDao(module, routeLedDBProvider.get());
  }

  public static CountryDaoFactory create(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    return new CountryDaoFactory(module, routeLedDBProvider);
  }

  public static CountryDAO provideCountryDao(DataModule instance, RouteLedDB routeLedDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryDAO(routeLedDB));
  }
}
