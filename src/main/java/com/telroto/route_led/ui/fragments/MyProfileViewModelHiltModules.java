/*
 * Registers MyProfileViewModel with Hilt's view-model lookup. One module adds its class name to
 * the key set in the activity-retained component, and the other binds the view model into the
 * view-model map under that same name in the view-model component.
 */
package com.telroto.route_led.ui.fragments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MyProfileViewModel.class
)
public final class MyProfileViewModelHiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MyProfileViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey on the binding below, because the key set and the view-model map
      // are matched on this exact string.
      return "com.telroto.route_led.ui.fragments.MyProfileViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MyProfileViewModelBindingModule {
    @Binds
    @IntoMap
    @StringKey("com.telroto.route_led.ui.fragments.MyProfileViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(MyProfileViewModel viewModel);
  }
}
