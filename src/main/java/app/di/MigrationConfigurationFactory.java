/*
 * Supplies MigrationConfiguration by forwarding get() to
 * NetworkModule.provideMigrationConfiguration(), with no provider inputs to resolve first. The
 * factory holds only the module and creates nothing itself, so each get() returns whatever the
 * module method returns at that moment.
 */
package app.di;

import app.configuration.MigrationConfiguration;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Binds MigrationConfiguration from NetworkModule with no inputs. SyncRepositoryFactory
 * takes it as a dependency.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MigrationConfigurationFactory implements Factory<MigrationConfiguration> {
  public final NetworkModule module;

  public MigrationConfigurationFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public MigrationConfiguration get() {
    return proxyProvideMigrationConfiguration(module);
  }

  public static MigrationConfigurationFactory create(NetworkModule module) {
    return new MigrationConfigurationFactory(module);
  }

  public static MigrationConfiguration proxyProvideMigrationConfiguration(NetworkModule instance) {
    // A null from the module method fails here with NullPointerException instead of being handed
    // to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideMigrationConfiguration());
  }
}
