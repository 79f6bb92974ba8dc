/*
 * Fills MapFragment's navigationSettingsRepository field from a provider. injectMembers() asks the
 * provider for a value on every call and passes it to the static setter. The setter writes the
 * field directly, so that field must stay visible to this package.
 */
package com.telroto.route_led.feature.navigation.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MapFragmentMembersInjector implements MembersInjector<MapFragment> {
  public final Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

  public MapFragmentMembersInjector(
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    return new MapFragmentMembersInjector(navigationSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Each injection calls get() again; whether the same repository comes back depends on how its
    // binding is scoped.
    injectNavigationSettingsRepository(instance, navigationSettingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.telroto.route_led.feature.navigation.ui.fragments.MapFragment.navigationSettingsRepository")
  public static void injectNavigationSettingsRepository(MapFragment instance,
      NavigationSettingsRepository navigationSettingsRepository) {
    // There is no null check, so whatever value is passed in is stored as it is.
    instance.navigationSettingsRepository = navigationSettingsRepository;
  }
}
