package com.telroto.route_led.ui.activities;

import di.Binds;
import di.Module;
import di.Provides;

import hilt.InstallIn;

import codegen.OriginatingElement;

import components.ActivityRetainedComponent;
import components.ViewModelComponent;

import multibindings.IntoMap;
import multibindings.IntoSet;
import multibindings.StringKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@OriginatingElement(
    topLevelClass = SplashViewModel.class
)
public final class SplashViewModelHiltModules {

    /**
     * Adds the key string to the activity-retained key set. It must equal the map key used in the
     * binding module below, or the two will not match up.
     */
    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class SplashViewModelKeyModule {
        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String getKey() {
            // The two literals join to the view model's fully qualified class name.
            return "com.telroto.route_led.ui.activities"+".SplashViewModel";
        }
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class SplashViewModelBindingModule {
        /**
         * The string key is split across two literals. The concatenation is still a compile-time
         * constant, which annotation values require.
         */
        @Binds
        @IntoMap
        @HiltViewModelMap
        @StringKey("com.telroto.route_led.ui.activities"+".SplashViewModel")
        public abstract ViewModel bindViewModel(SplashViewModel viewModel);
    }
}
