package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu;

import Gc.c_2;

import dagger.internal.e_2;
import dagger.internal.s_2;
import dagger.internal.t_2;

import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository;

@e_2
@s_2
@t_2
public final class NavigationSettingsMenuViewModelFactory implements dagger.internal.h_2<NavigationSettingsMenuViewModel> {
  /**
   * Set once in the constructor and not null-checked; a null provider fails only when get is
   * called.
   */
  public final c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

  public NavigationSettingsMenuViewModelFactory(
      c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
  }

  @Override
  public NavigationSettingsMenuViewModel get() {
    // The repository is fetched on every call, so each view model gets whatever instance the
    // provider returns at that moment.
    return newInstance(navigationSettingsRepositoryProvider.get());
  }

  /**
   * Unlike the About factory, this builds a new factory each time, because each factory holds its
   * own provider.
   */
  public static NavigationSettingsMenuViewModelFactory create(
      c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    return new NavigationSettingsMenuViewModelFactory(navigationSettingsRepositoryProvider);
  }

  public static NavigationSettingsMenuViewModel newInstance(
      NavigationSettingsRepository navigationSettingsRepository) {
    return new NavigationSettingsMenuViewModel(navigationSettingsRepository);
  }
}
