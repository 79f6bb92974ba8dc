/*
 * Hilt entry point in FragmentComponent whose one method lets injectIfNeeded inject a
 * SubscriptionInfoFragment's members.
 */
package com.telroto.route_led.ui.fragments.subscription_info;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = SubscriptionInfoFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SubscriptionInfoFragmentComponent {

    void injectFragment(SubscriptionInfoFragment fragment);
}
