/*
 * Dagger factory that builds NavigationSettingsMenuViewModel from a NavigationSettingsRepository
 * provider. The provider is stored at construction. Each get call asks it for a repository and
 * passes that to newInstance, which calls the view model constructor. create builds a new factory
 * around a given provider, unlike factories that need no dependencies and share one instance.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NavigationSettingsMenuViewModelFactory implements dagger.internal.Factory<NavigationSettingsMenuViewModel> {
  /**
   * Kept as a provider, not a repository, so the repository is fetched on each get call rather
   * than once when the factory is built.
   */
  public final Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

  public NavigationSettingsMenuViewModelFactory(
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
  }

  @Override
  public NavigationSettingsMenuViewModel get() {
    // Each call yields a new view model; whether the repository is shared between calls depends on
    // how the provider is scoped.
    return newInstance(navigationSettingsRepositoryProvider.get());
  }

  public static NavigationSettingsMenuViewModelFactory create(
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    return new NavigationSettingsMenuViewModelFactory(navigationSettingsRepositoryProvider);
  }

  public static NavigationSettingsMenuViewModel newInstance(
      NavigationSettingsRepository navigationSettingsRepository) {
    return new NavigationSettingsMenuViewModel(navigationSettingsRepository);
  }
}
