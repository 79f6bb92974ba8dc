/*
 * Declares the entry point, installed in the fragment component, that
 * Hilt_MyProfileFragment.injectIfNecessary casts its component to in order to inject a
 * MyProfileFragment.
 */
package com.telroto.route_led.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyProfileFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyProfileFragmentSubcomponent {
  void inject(MyProfileFragment myProfileFragment);
}
