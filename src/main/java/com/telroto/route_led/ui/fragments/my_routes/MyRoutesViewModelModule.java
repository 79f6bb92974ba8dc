package com.telroto.route_led.ui.fragments.my_routes;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers MyRoutesFragmentViewModel with Hilt's ViewModel lookup in two parts that must agree.
 * The binds module puts the view model into the ViewModel map of the ViewModel component under its
 * class-name key. The key module adds the same name to the key set in the activity-retained
 * component.
 */
@OriginatingElement(
    topLevelClass = MyRoutesFragmentViewModel.class
)
public final class MyRoutesViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MyRoutesViewModelBindsModule {
    /**
     * Both strings are the fully qualified class name, so moving or renaming
     * MyRoutesFragmentViewModel means updating this key and viewModelKey() together.
     */
    @Binds
    @IntoMap
    @StringKey("com.telroto.route_led.ui.fragments.my_routes.MyRoutesFragmentViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MyRoutesFragmentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MyRoutesViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.telroto.route_led.ui.fragments.my_routes.MyRoutesFragmentViewModel";
    }
  }
}
