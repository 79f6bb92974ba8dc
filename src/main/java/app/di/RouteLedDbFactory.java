/*
 * Provides the RouteLedDB database, which every DAO and model-repository factory here resolves
 * before asking DataModule for its object. It needs no inputs: get() only calls the held
 * DataModule, so any context or file settings come from that module, and a null database throws a
 * NullPointerException.
 */
package app.di;

import com.telroto.route_led.db.routeled.RouteLedDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RouteLedDbFactory implements Factory<RouteLedDB> {
  public final DataModule module;

  public RouteLedDbFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public RouteLedDB get() {
    return provideRouteLedDb(module);
  }

  public static RouteLedDbFactory create(DataModule module) {
    return new RouteLedDbFactory(module);
  }

  public static RouteLedDB provideRouteLedDb(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteLedDB());
  }
}
