/*
 * Provides the sync-item DAO on the application database: get() resolves RouteLedDB and hands it
 * to the held DataModule, and a null DAO becomes a NullPointerException. The factory holds only
 * the module and the provider, so each get() repeats both the database lookup and the module call.
 */
package app.di;

import com.telroto.route_led.db.routeled.RouteLedDB;
import com.telroto.route_led.db.routeled.daos.SyncItemDAO;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncItemDaoFactory implements Factory<SyncItemDAO> {
  public final DataModule module;

  public final Provider<RouteLedDB> routeLedDBProvider;

  public SyncItemDaoFactory(DataModule module, Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  @Override
  public SyncItemDAO get() {
    return provideSyncItemDao(module, routeLedDBProvider.get());
  }

  public static SyncItemDaoFactory create(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    return new SyncItemDaoFactory(module, routeLedDBProvider);
  }

  public static SyncItemDAO provideSyncItemDao(DataModule instance, RouteLedDB routeLedDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncItemDAO(routeLedDB));
  }
}
