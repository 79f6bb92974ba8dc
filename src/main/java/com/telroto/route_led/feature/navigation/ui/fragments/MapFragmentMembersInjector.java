package com.telroto.route_led.feature.navigation.ui.fragments;

import Db.g_2;

import Gc.c_2;

import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MapFragmentMembersInjector implements g_2<MapFragment> {
  /**
   * The provider is asked on each b call; whether the instance is shared depends on the binding
   * behind it.
   */
  public final c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

  public MapFragmentMembersInjector(
      c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
  }

  public static g_2<MapFragment> create(
      c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    return new MapFragmentMembersInjector(navigationSettingsRepositoryProvider);
  }

  @Override
  public void b(MapFragment instance) {
    // navigationSettingsRepository is the only field set, so MapFragment must keep it non-private
    // for the direct write below.
    injectNavigationSettingsRepository(instance, navigationSettingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.telroto.route_led.feature.navigation.ui.fragments.MapFragment.navigationSettingsRepository")
  public static void injectNavigationSettingsRepository(MapFragment instance,
      NavigationSettingsRepository navigationSettingsRepository) {
    instance.navigationSettingsRepository = navigationSettingsRepository;
  }
}
