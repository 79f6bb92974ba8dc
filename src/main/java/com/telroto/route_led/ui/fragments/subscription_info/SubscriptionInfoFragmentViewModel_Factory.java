/*
 * Dagger factory for SubscriptionInfoFragmentViewModel, which has no constructor dependencies. get
 * delegates to newInstance, so each request yields a fresh view model, and create hands out one
 * shared factory from InstanceHolder.
 */
package com.telroto.route_led.ui.fragments.subscription_info;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubscriptionInfoFragmentViewModel_Factory implements Factory<SubscriptionInfoFragmentViewModel> {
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

  public static final class InstanceHolder {
    /**
     * Built when the holder class is first used; since the factory holds no state, one instance
     * serves every caller.
     */
    public static final SubscriptionInfoFragmentViewModel_Factory INSTANCE = new SubscriptionInfoFragmentViewModel_Factory();

    public static SubscriptionInfoFragmentViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
