package app.di;

import app.configuration.MigrationConfiguration;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Binds MigrationConfiguration from ConfigurationModule with no inputs. SyncRepositoryFactory
 * takes it as a dependency.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MigrationConfigurationFactory implements Factory<MigrationConfiguration> {
  public final ConfigurationModule module;

  public MigrationConfigurationFactory(ConfigurationModule module) {
    this.module = module;
  }

  @Override
  public MigrationConfiguration get() {
    return proxyProvideMigrationConfiguration(module);
  }

  public static MigrationConfigurationFactory create(ConfigurationModule module) {
    return new MigrationConfigurationFactory(module);
  }

  public static MigrationConfiguration proxyProvideMigrationConfiguration(ConfigurationModule instance) {
    // A null from provideMigrationConfiguration is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMigrationConfiguration());
  }
}
