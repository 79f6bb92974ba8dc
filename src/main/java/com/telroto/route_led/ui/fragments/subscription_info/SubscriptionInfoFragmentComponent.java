package com.telroto.route_led.ui.fragments.subscription_info;

import Fb.e_2;

@e_2(Hb.c_2.class)
@Tb.a_2(topLevelClass = SubscriptionInfoFragment.class)
@Vb.e_2
public interface SubscriptionInfoFragmentComponent {

    /**
     * The base class calls this once per fragment instance.
     */
    void injectFragment(SubscriptionInfoFragment fragment);
}
