package com.telroto.route_led.ui.fragments.about;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.s_2;
import dagger.internal.t_2;

@e_2
@s_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@t_2
public final class AboutViewModelKeySet implements h_2<String> {
  @Override
  public String get() {
    // The key is rebuilt from the static method on every call; nothing is stored.
    return provideKey();
  }

  /**
   * Always hands back the one shared instance from the holder class.
   */
  public static AboutViewModelKeySet create() {
    return AboutViewModelKeySet_InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // The key text comes only from KeyModule.provide, so change it there, not here.
    return o_2.f(AboutViewModelHiltModule.KeyModule.provide());
  }

  public static final class AboutViewModelKeySet_InstanceHolder {
    public static final AboutViewModelKeySet INSTANCE = new AboutViewModelKeySet();

    public static AboutViewModelKeySet getInstance() {
      return INSTANCE;
    }
  }
}
