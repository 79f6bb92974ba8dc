/*
 * Provides the notification DAO for the application database. get() resolves the RouteLedDB
 * provider, then asks the held DataModule for the DAO bound to that database, and the static
 * provide method turns a null DAO into a NullPointerException. The constructor and create() only
 * store their arguments, so no database work happens until get() is called.
 */
package app.di;

import com.telroto.route_led.common.data.dao.NotificationDAO;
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
public final class NotificationDaoFactory implements Factory<NotificationDAO> {
  public final DataModule module;

  public final Provider<RouteLedDB> routeLedDBProvider;

  public NotificationDaoFactory(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  @Override
  public NotificationDAO get() {
    return provideNotificationDao(module, routeLedDBProvider.get());
  }

  public static NotificationDaoFactory create(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    return new NotificationDaoFactory(module, routeLedDBProvider);
  }

  public static NotificationDAO provideNotificationDao(DataModule instance,
      RouteLedDB routeLedDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDAO(routeLedDB));
  }
}
