/*
 * Registers TestCentresViewModel with Hilt's view-model lookup. A key module puts its class name
 * into the activity-retained key set, and a binding module maps that same name to the view model
 * inside the view-model component.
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
    topLevelClass = TestCentresViewModel.class
)
public final class TestCentresViewModelHiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class TestCentresViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to match the @StringKey on the binding below exactly, because Hilt pairs key-set
      // entries with map entries by this string.
      return "com.telroto.route_led.ui.fragments.TestCentresViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class TestCentresViewModelBindingModule {
    @Binds
    @IntoMap
    @StringKey("com.telroto.route_led.ui.fragments.TestCentresViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(TestCentresViewModel viewModel);
  }
}
