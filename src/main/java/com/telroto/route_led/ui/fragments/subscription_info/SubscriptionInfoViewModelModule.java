/*
 * Registers SubscriptionInfoFragmentViewModel with Hilt in two halves. The key module adds the
 * class name to the view-model key set in ActivityRetainedComponent, and the binding module puts
 * the view model into the ViewModel map under the same string in ViewModelComponent. Both strings
 * must stay identical so the key set and the map agree.
 */
package com.telroto.route_led.ui.fragments.subscription_info;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SubscriptionInfoFragmentViewModel.class)
public final class SubscriptionInfoViewModelModule {

    @Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ViewModelKeyModule {
        @Provides
        @dagger.multibindings.IntoSet
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // The view model's fully qualified class name serves as its key.
            return "com.telroto.route_led.ui.fragments.subscription_info.SubscriptionInfoFragmentViewModel";
        }
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class ViewModelBindingModule {
        /**
         * Binds adds the view model into the map with no provider body; Dagger supplies the
         * instance through its own binding.
         */
        @dagger.Binds
        @IntoMap
        @dagger.multibindings.StringKey("com.telroto.route_led.ui.fragments.subscription_info.SubscriptionInfoFragmentViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(
                SubscriptionInfoFragmentViewModel viewModel
        );
    }
}
