/*
 * Supplies AppPreferences by forwarding each get() to NetworkModule.provideConfiguration().
 * create() and the constructor only store the module, so nothing runs or is cached until get().
 */
package app.di;

import app.configuration.AppPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Binds AppPreferences from NetworkModule, not DataModule. The repository factories take
 * AppPreferences as an input.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationFactory implements Factory<AppPreferences> {
  public final NetworkModule module;

  public ConfigurationFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    return proxyProvideConfiguration(module);
  }

  public static ConfigurationFactory create(NetworkModule module) {
    return new ConfigurationFactory(module);
  }

  public static AppPreferences proxyProvideConfiguration(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // never reaches code that injects AppPreferences.
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration());
  }
}
