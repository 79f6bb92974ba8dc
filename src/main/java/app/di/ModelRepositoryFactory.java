/*
 * Provides the model repository directly on top of the application database: get() resolves
 * RouteLedDB and passes it to the held DataModule, failing with a NullPointerException on a null
 * result. It shares the database dependency with the DAO factories here, so whether they all see
 * one database object depends on whether the RouteLedDB provider given to create() reuses
 * instances.
 */
package app.di;

import com.telroto.route_led.db.routeled.RouteLedDB;
import com.telroto.route_led.repositories.ModelRepository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelRepositoryFactory implements Factory<ModelRepository> {
  public final DataModule module;

  public final Provider<RouteLedDB> routeLedDBProvider;

  public ModelRepositoryFactory(DataModule module, Provider<RouteLedDB> routeLedDBProvider) {
    this.module = module;
    this.routeLedDBProvider = routeLedDBProvider;
  }

  @Override
  public ModelRepository get() {
    return provideModelRepository(module, routeLedDBProvider.get());
  }

  public static ModelRepositoryFactory create(DataModule module,
      Provider<RouteLedDB> routeLedDBProvider) {
    return new ModelRepositoryFactory(module, routeLedDBProvider);
  }

  public static ModelRepository provideModelRepository(DataModule instance,
      RouteLedDB routeLedDB) {
    return Preconditions.checkNotNullFromProvides(instance.provideModelRepository(routeLedDB));
  }
}
