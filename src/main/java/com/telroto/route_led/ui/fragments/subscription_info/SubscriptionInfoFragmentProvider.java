/*
 * Dagger factory for SubscriptionInfoFragment, which needs no dependencies. Each get call builds a
 * new fragment through the no-argument constructor, while create always returns the one stateless
 * factory held in InstanceHolder.
 */
package com.telroto.route_led.ui.fragments.subscription_info;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SubscriptionInfoFragmentProvider implements Factory<SubscriptionInfoFragment> {
  @Override
  public SubscriptionInfoFragment get() {
    return newInstance();
  }

  public static SubscriptionInfoFragmentProvider create() {
    return InstanceHolder.getInstance();
  }

  public static SubscriptionInfoFragment newInstance() {
    return new SubscriptionInfoFragment();
  }

  public static final class InstanceHolder {
    /**
     * The nested holder is initialised the first time create touches it, so the shared instance is
     * built lazily without locking.
     */
    public static final SubscriptionInfoFragmentProvider INSTANCE = new SubscriptionInfoFragmentProvider();

    public static SubscriptionInfoFragmentProvider getInstance() {
      return INSTANCE;
    }
  }
}
