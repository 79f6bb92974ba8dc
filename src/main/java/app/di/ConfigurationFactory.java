package app.di;

import app.configuration.AppPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Binds AppPreferences from ConfigurationModule, not RouteLedModule. The repository factories take
 * AppPreferences as an input.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationFactory implements Factory<AppPreferences> {
  public final ConfigurationModule module;

  public ConfigurationFactory(ConfigurationModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    return proxyProvideConfiguration(module);
  }

  public static ConfigurationFactory create(ConfigurationModule module) {
    return new ConfigurationFactory(module);
  }

  public static AppPreferences proxyProvideConfiguration(ConfigurationModule instance) {
    // Throws NullPointerException if provideConfiguration returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration());
  }
}
