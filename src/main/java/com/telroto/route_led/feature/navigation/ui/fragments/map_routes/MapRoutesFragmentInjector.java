/*
 * Fragment-component entry point; MapRoutesFragmentBase.inject() casts its component to this type
 * so injectMapRoutesFragment can fill MapRoutesFragment's fields.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MapRoutesFragment.class)
@InstallIn(FragmentComponent.class)
public interface MapRoutesFragmentInjector {
    void injectMapRoutesFragment(MapRoutesFragment mapRoutesFragment);
}
