/*
 * Entry point in the fragment component; Hilt_MyRoutesFragment.inject() casts its component to
 * this type to inject MyRoutesFragment's members.
 */
package com.telroto.route_led.ui.fragments.my_routes;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyRoutesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyRoutesFragmentInjector {
  void injectMyRoutesFragment(MyRoutesFragment fragment);
}
