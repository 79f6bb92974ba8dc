package com.telroto.route_led.feature.navigation.ui.fragments;

import Fb.e_2;

import Hb.c_2;

@Vb.e_2
@Tb.a_2(
    topLevelClass = MapFragment.class)
@e_2(c_2.class)
public interface MapFragmentInjector {
    /**
     * Called once per fragment from MapFragmentBase.inject, where the injected flag guards
     * repeats.
     */
    void injectMapFragment(MapFragment mapFragment);
}
