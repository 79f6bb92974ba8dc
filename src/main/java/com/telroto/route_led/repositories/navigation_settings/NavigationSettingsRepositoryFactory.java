/*
 * Dagger factory that supplies a NavigationSettingsRepository built by
 * NavigationSettingsRepositoryModule from an Android Context. The qualifier metadata names Hilt's
 * ApplicationContext, so the context wired in is the application one rather than, say, an
 * activity.
 */
package com.telroto.route_led.repositories.navigation_settings;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NavigationSettingsRepositoryFactory implements Factory<NavigationSettingsRepository> {
  public final NavigationSettingsRepositoryModule module;

  public final Provider<Context> contextProvider;

  public NavigationSettingsRepositoryFactory(NavigationSettingsRepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationSettingsRepository get() {
    // The context is fetched at call time, and every call asks the module for a new result; this
    // factory holds no instance.
    return proxyProvideNavigationSettingsRepository(module, contextProvider.get());
  }

  public static NavigationSettingsRepositoryFactory create(
      NavigationSettingsRepositoryModule module, Provider<Context> contextProvider) {
    return new NavigationSettingsRepositoryFactory(module, contextProvider);
  }

  public static NavigationSettingsRepository proxyProvideNavigationSettingsRepository(
      NavigationSettingsRepositoryModule instance, Context context) {
    // Throws if the module's provide method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationSettingsRepository(context));
  }
}
