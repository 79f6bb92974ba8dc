package com.telroto.route_led.ui.fragments.subscription_info;

import Db.h_2;
import Db.i_2;

import Fb.e_2;

import androidx.lifecycle.h0_2;

import dagger.hilt.android.internal.lifecycle.f_2;

import jc.d_2;

@Tb.a_2(topLevelClass = SubscriptionInfoFragmentViewModel.class)
public final class SubscriptionInfoViewModelModule {

    /**
     * Supplies the view model's fully qualified class name as its key.
     */
    @h_2
    @e_2(Hb.b_2.class)
    public static final class ViewModelKeyModule {
        @i_2
        @jc.e_2
        @f_2.a_2
        public static String provideViewModelKey() {
            // Keep this equal to the string on bindViewModel below. The key and the binding are
            // matched by this text.
            return "com.telroto.route_led.ui.fragments.subscription_info.SubscriptionInfoFragmentViewModel";
        }
    }

    @h_2
    @e_2(Hb.f_2.class)
    public abstract static class ViewModelBindingModule {
        @Db.a_2
        @d_2
        @jc.h_2("com.telroto.route_led.ui.fragments.subscription_info.SubscriptionInfoFragmentViewModel")
        @f_2
        public abstract h0_2 bindViewModel(
                SubscriptionInfoFragmentViewModel viewModel
        );
    }
}
