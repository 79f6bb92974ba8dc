/*
 * Provides the promo-code DAO from the application database by resolving RouteLedDB in get() and
 * handing it to the held DataModule. This DAO type sits in the database's own daos package,
 * alongside SyncItemDAO, rather than in the common data package used by the country, notification
 * and leaderboard DAOs; the wiring is the same, including the NullPointerException on a null
 * result.
 */
package app.di;

import com.telroto.route_led.db.routeled.RouteLedDB;
import com.telroto.route_led.db.routeled.daos.PromoCodeDAO;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PromoCodeDaoFactory implements Factory<PromoCodeDAO> {
  public final DataModule module;

  public final Provider<RouteLedDB> routeLedDBProvider;

  public PromoCodeDaoFactory(DataModule module, Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  @Override
  public PromoCodeDAO get() {
    return providePromoCodeDao(module, routeLedDBProvider.get());
  }

  public static PromoCodeDaoFactory create(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    return new PromoCodeDaoFactory(module, routeLedDBProvider);
  }

  public static PromoCodeDAO providePromoCodeDao(DataModule instance, RouteLedDB routeLedDB) {
    return Preconditions.checkNotNullFromProvides(instance.providePromoCodeDAO(routeLedDB));
  }
}
