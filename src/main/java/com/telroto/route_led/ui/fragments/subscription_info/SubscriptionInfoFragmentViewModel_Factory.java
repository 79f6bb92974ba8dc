package com.telroto.route_led.ui.fragments.subscription_info;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.s_2;
import dagger.internal.t_2;

/**
 * Every get() builds a new view model. create() always returns the one shared factory.
 */
@e_2
@s_2
@t_2
public final class SubscriptionInfoFragmentViewModel_Factory implements h_2<SubscriptionInfoFragmentViewModel> {
  @Override
  public SubscriptionInfoFragmentViewModel get() {
    return newInstance();
  }

  public static SubscriptionInfoFragmentViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SubscriptionInfoFragmentViewModel newInstance() {
    return new SubscriptionInfoFragmentViewModel();
  }

  /**
   * INSTANCE is created only when this holder class is first loaded, which happens on the first
   * create() call.
   */
  public static final class InstanceHolder {
    public static final SubscriptionInfoFragmentViewModel_Factory INSTANCE = new SubscriptionInfoFragmentViewModel_Factory();

    public static SubscriptionInfoFragmentViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
