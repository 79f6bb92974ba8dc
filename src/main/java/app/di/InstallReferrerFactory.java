/*
 * Provides InstallReferrer by calling the held NetworkModule with no arguments, so no other
 * binding needs resolving first. Each get() calls the module again, and a null return throws a
 * NullPointerException instead of being injected.
 */
package app.di;

import com.telroto.route_led.utils.InstallReferrer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class InstallReferrerFactory implements Factory<InstallReferrer> {
  /**
   * Must be non-null; get() calls through it without a check.
   */
  public final NetworkModule module;

  public InstallReferrerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public InstallReferrer get() {
    return provideInstallReferrer(module);
  }

  public static InstallReferrerFactory create(NetworkModule module) {
    return new InstallReferrerFactory(module);
  }

  public static InstallReferrer provideInstallReferrer(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstallReferrer());
  }
}
