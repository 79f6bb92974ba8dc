package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu;

import Db.i_2;

import Fb.e_2;

import androidx.lifecycle.h0_2;

import dagger.hilt.android.internal.lifecycle.f_2;

import jc.d_2;

@Tb.a_2(topLevelClass = NavigationSettingsMenuViewModel.class)
public final class NavigationSettingsMenuHiltModule {
  @Db.h_2
  @e_2(Hb.f_2.class)
  public abstract static class BindsModule {
    @Db.a_2
    @d_2
    @jc.h_2("com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuViewModel")
    @f_2
    public abstract h0_2 bind(NavigationSettingsMenuViewModel vm);
  }

  @Db.h_2
  @e_2(Hb.b_2.class)
  public static final class KeyModule {
    @i_2
    @jc.e_2
    @f_2.a_2
    public static String provide() {
      // Keep identical to the string on bind above and to the view model's package and class name;
      // moving the class needs both updated.
      return "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuViewModel";
    }
  }
}
