/*
 * Registers MapRoutesFragmentViewModel with Hilt in two parts. ViewModelBindingModule binds the
 * view model into the string-keyed map in the view model component. ViewModelKeyHolder adds its
 * class name to the key set in the activity-retained component.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = MapRoutesFragmentViewModel.class)
public final class MapRoutesViewModelModule {
  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    /**
     * The map key must be exactly the string returned by provideViewModelClassName(); renaming or
     * moving the class means changing both.
     */
    @dagger.Binds
    @IntoMap
    @dagger.multibindings.StringKey("com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragmentViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MapRoutesFragmentViewModel viewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyHolder {
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelClassName() {
      return "com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragmentViewModel";
    }
  }
}
