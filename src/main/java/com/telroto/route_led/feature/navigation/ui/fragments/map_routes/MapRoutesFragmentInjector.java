package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import Fb.e_2;

import Hb.c_2;

@Vb.e_2
@Tb.a_2(
    topLevelClass = MapRoutesFragment.class)
@e_2(c_2.class)
public interface MapRoutesFragmentInjector {
    /**
     * Called once per fragment from MapRoutesFragmentBase.inject, where the injected flag guards
     * repeats.
     */
    void injectMapRoutesFragment(MapRoutesFragment mapRoutesFragment);
}
