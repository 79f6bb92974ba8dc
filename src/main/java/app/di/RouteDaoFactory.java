/*
 * Provides the LeaderboardDAO binding: get() resolves RouteLedDB and calls the held DataModule's
 * provideLeaderboardEntryDAO with it, turning a null result into a NullPointerException. The class
 * and provide-method names differ from the produced type, so injection sites request
 * LeaderboardDAO, not a type named after this class.
 */
package app.di;

import com.telroto.route_led.common.data.dao.LeaderboardDAO;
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
public final class RouteDaoFactory implements Factory<LeaderboardDAO> {
  public final DataModule module;

  public final Provider<RouteLedDB> routeLedDBProvider;

  public RouteDaoFactory(DataModule module, Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  @Override
  public LeaderboardDAO get() {
    return provideRouteDao(module, routeLedDBProvider.get());
  }

  public static RouteDaoFactory create(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    return new RouteDaoFactory(module, routeLedDBProvider);
  }

  public static LeaderboardDAO provideRouteDao(DataModule instance, RouteLedDB routeLedDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideLeaderboardEntryDAO(routeLedDB));
  }
}
