/*
 * Registers LocationSettingsViewModel with Hilt's view-model factory in two halves: BindsModule
 * puts the instance into the string-keyed view-model map of ViewModelComponent, and KeyModule adds
 * the same key string to the key set of ActivityRetainedComponent.
 */
package com.telroto.route_led.common.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = LocationSettingsViewModel.class
)
public final class LocationSettingsViewModel_HiltModules {
  private LocationSettingsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same literal that KeyModule.provide returns, so changing one without the
     * other leaves the key set and the map out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.telroto.route_led.common.location.LocationSettingsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LocationSettingsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telroto.route_led.common.location.LocationSettingsViewModel";
    }
  }
}
