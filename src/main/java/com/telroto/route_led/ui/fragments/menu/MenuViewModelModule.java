/*
 * Registers MenuViewModel with Hilt's ViewModel lookup in two parts that must agree. The binds
 * module puts the view model into the ViewModel map of the ViewModel component under its
 * class-name key. The key module adds the same name to the key set in the activity-retained
 * component.
 */
package com.telroto.route_led.ui.fragments.menu;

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

@OriginatingElement(
    topLevelClass = MenuViewModel.class
)
public final class MenuViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MenuViewModelBindsModule {
    /**
     * Both strings are the fully qualified class name, so moving or renaming MenuViewModel means
     * updating this key and viewModelKey() together.
     */
    @Binds
    @IntoMap
    @StringKey("com.telroto.route_led.ui.fragments.menu.MenuViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MenuViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MenuViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      return "com.telroto.route_led.ui.fragments.menu.MenuViewModel";
    }
  }
}
