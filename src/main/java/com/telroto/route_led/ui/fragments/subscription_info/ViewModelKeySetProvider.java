package com.telroto.route_led.ui.fragments.subscription_info;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.t_2;

@e_2
@s_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@t_2
public final class ViewModelKeySetProvider implements h_2<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static ViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  /**
   * The value comes only from provideViewModelKey, so it changes whenever that key changes.
   */
  public static String provideKeySet() {
    return dagger.internal.o_2.f(SubscriptionInfoViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  /**
   * Holds the single provider instance that create() returns.
   */
  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    public static ViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
