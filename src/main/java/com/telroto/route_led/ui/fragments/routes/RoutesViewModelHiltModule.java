package com.telroto.route_led.ui.fragments.routes;

import Db.h_2;
import Db.i_2;

import Fb.e_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import jc.d_2;

@Tb.a_2(topLevelClass = RoutesViewModel.class)
public final class RoutesViewModelHiltModule {

    @h_2
    @e_2(Hb.b_2.class)
    public static final class RoutesViewModelKeyModule {

        @i_2
        @jc.e_2
        @HiltViewModelMap.KeySet
        public static String provideRoutesViewModelKey() {
            // Must equal the view model's full class name exactly; it is the map key the binding
            // below uses.
            return "com.telroto.route_led.ui.fragments.routes.RoutesViewModel";
        }
    }

    @h_2
    @e_2(Hb.f_2.class)
    public abstract static class RoutesViewModelBindsModule {

        @Db.a_2
        @d_2
        @jc.h_2("com.telroto.route_led.ui.fragments.routes.RoutesViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindRoutesViewModel(RoutesViewModel routesViewModel);
    }
}
