/*
 * Registers NavigationSettingsMenuViewModel with Hilt's view model lookup through two nested
 * modules. BindsModule is installed in the view model component and binds the instance into a map
 * of ViewModel values, keyed by its fully qualified class name. KeyModule is installed in the
 * activity-retained component and adds the same name to the key set.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu;

import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = NavigationSettingsMenuViewModel.class)
public final class NavigationSettingsMenuHiltModule {
  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    @dagger.Binds
    @IntoMap
    @dagger.multibindings.StringKey("com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(NavigationSettingsMenuViewModel vm);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must match the StringKey on BindsModule.bind character for character, since both
      // refer to one view model entry.
      return "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuViewModel";
    }
  }
}
