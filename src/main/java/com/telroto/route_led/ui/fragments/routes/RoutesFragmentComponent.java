package com.telroto.route_led.ui.fragments.routes;

import Fb.e_2;

@e_2(Hb.c_2.class)
@Tb.a_2(topLevelClass = RoutesFragment.class)
@Vb.e_2
public interface RoutesFragmentComponent {

    /**
     * Fills the fragment's injected fields; injectOnce calls it at most once per instance.
     */
    void inject(RoutesFragment routesFragment);

}
