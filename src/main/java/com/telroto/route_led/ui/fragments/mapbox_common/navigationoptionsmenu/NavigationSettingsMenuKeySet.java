package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu;

import dagger.internal.e_2;
import dagger.internal.o_2;
import dagger.internal.s_2;
import dagger.internal.t_2;

@e_2
@s_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@t_2
public final class NavigationSettingsMenuKeySet implements dagger.internal.h_2<String> {
  @Override
  public String get() {
    // The key is rebuilt from the static method on every call; nothing is stored.
    return provideKey();
  }

  public static NavigationSettingsMenuKeySet create() {
    // Always hands back the one shared instance from the holder class.
    return InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // The key text comes only from KeyModule.provide, so change it in that one place.
    return o_2.f(NavigationSettingsMenuHiltModule.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final NavigationSettingsMenuKeySet INSTANCE = new NavigationSettingsMenuKeySet();

    public static NavigationSettingsMenuKeySet getInstance() {
      return INSTANCE;
    }
  }
}
