/*
 * Registers RoutesViewModel with Hilt's view model lookup in two parts. The key module adds the
 * class name string to a key set in the activity-retained component, marking the view model as
 * injectable. The binds module puts RoutesViewModel into a map under the same string in the view
 * model component, where it is looked up when created. Both strings have to stay identical, or the
 * key would be found with no matching map entry.
 */
package com.telroto.route_led.ui.fragments.routes;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = RoutesViewModel.class)
public final class RoutesViewModelHiltModule {

    @Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class RoutesViewModelKeyModule {

        @Provides
        @dagger.multibindings.IntoSet
        @HiltViewModelMap.KeySet
        public static String provideRoutesViewModelKey() {
            // Must match the StringKey on bindRoutesViewModel exactly.
            return "com.telroto.route_led.ui.fragments.routes.RoutesViewModel";
        }
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class RoutesViewModelBindsModule {

        @dagger.Binds
        @IntoMap
        @dagger.multibindings.StringKey("com.telroto.route_led.ui.fragments.routes.RoutesViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindRoutesViewModel(RoutesViewModel routesViewModel);
    }
}
