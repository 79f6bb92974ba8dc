/*
 * Entry point that lets the fragment base cast its component and inject a
 * NotificationCentreFragment's fields.
 */
package com.telroto.route_led.ui.fragments.notification_centre;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = NotificationCentreFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface NotificationCentreFragmentComponent {
  void injectFragment(NotificationCentreFragment p1);
}
