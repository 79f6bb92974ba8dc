/*
 * Entry point installed in the fragment component that lets the base class inject RoutesFragment
 * fields through inject.
 */
package com.telroto.route_led.ui.fragments.routes;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = RoutesFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface RoutesFragmentComponent {

    void inject(RoutesFragment routesFragment);

}
