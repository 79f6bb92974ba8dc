/*
 * Declares the fragment-component entry point whose inject method
 * Hilt_TestCentresFragment.injectIfNecessary calls to fill a TestCentresFragment's dependencies.
 */
package com.telroto.route_led.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TestCentresFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TestCentresFragmentSubcomponent {
  void inject(TestCentresFragment testCentresFragment);
}
