/*
 * Registers NotificationCentreFragmentViewModel with Hilt twice: once into the ViewModel map under
 * a string key, and once as that key in a string set installed in the activity-retained component.
 */
package com.telroto.route_led.ui.fragments.notification_centre;

import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = NotificationCentreFragmentViewModel.class
)
public final class NotificationCentreViewModelModule {
  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBinding {
    /**
     * This StringKey must equal the string returned by provideViewModelKey below. The key set then
     * names exactly the entry this binding adds to the map, and a mismatch would leave the two out
     * of step.
     */
    @dagger.Binds
    @IntoMap
    @dagger.multibindings.StringKey("com.telroto.route_led.ui.fragments.notification_centre.NotificationCentreFragmentViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(NotificationCentreFragmentViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Same text as the map key above; change both together.
      return "com.telroto.route_led.ui.fragments.notification_centre.NotificationCentreFragmentViewModel";
    }
  }
}
