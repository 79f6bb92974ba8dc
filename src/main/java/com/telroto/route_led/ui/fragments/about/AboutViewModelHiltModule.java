/*
 * Registers AboutFragmentViewModel with Hilt's view model lookup through two nested modules.
 * BindsModule is installed in the view model component and puts the instance into a map of
 * ViewModel values under its fully qualified class name. KeyModule is installed in the
 * activity-retained component and adds that same name to the key set.
 */
package com.telroto.route_led.ui.fragments.about;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = AboutFragmentViewModel.class)
public final class AboutViewModelHiltModule {
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.telroto.route_led.ui.fragments.about.AboutFragmentViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bind(AboutFragmentViewModel vm);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the StringKey on BindsModule.bind, because both entries name the
      // same view model.
      return "com.telroto.route_led.ui.fragments.about.AboutFragmentViewModel";
    }
  }
}
