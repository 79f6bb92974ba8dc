/*
 * Registers SplashViewModel with Hilt in two halves. A key module in the activity-retained
 * component adds the class name to the key set. An abstract binding module in the view model
 * component maps that same name to the view model instance.
 */
package com.telroto.route_led.ui.activities;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@OriginatingElement(
    topLevelClass = SplashViewModel.class
)
public final class SplashViewModelHiltModules {

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class SplashViewModelKeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String getKey() {
            // The concatenation yields the view model's full class name. It must equal the
            // StringKey on bindViewModel, or the key and the binding will not match.
            return "com.telroto.route_led.ui.activities"+".SplashViewModel";
        }
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class SplashViewModelBindingModule {
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.telroto.route_led.ui.activities"+".SplashViewModel")
        public abstract ViewModel bindViewModel(SplashViewModel viewModel);
    }
}
