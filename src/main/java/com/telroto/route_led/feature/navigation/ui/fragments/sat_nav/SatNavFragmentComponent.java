/*
 * Entry point in Hilt's fragment component that exposes the one injection method that
 * Hilt_SatNavFragment.inject calls to fill SatNavFragment's dependencies.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.sat_nav;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SatNavFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SatNavFragmentComponent {
    void inject(SatNavFragment fragment);

}
