/*
 * Fragment-component entry point; MapFragmentBase.inject() casts its component to this type to
 * fill MapFragment's fields.
 */
package com.telroto.route_led.feature.navigation.ui.fragments;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MapFragment.class)
@InstallIn(FragmentComponent.class)
public interface MapFragmentInjector {
    void injectMapFragment(MapFragment mapFragment);
}
