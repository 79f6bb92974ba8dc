package com.telroto.route_led.ui.fragments.notification_centre;

import Fb.e_2;

import Hb.c_2;

@e_2(c_2.class)
@Tb.a_2(
    topLevelClass = NotificationCentreFragment.class
)
@Vb.e_2
public interface NotificationCentreFragmentComponent {
  void injectFragment(NotificationCentreFragment p1);
}
