/*
 * Entry point in the fragment component; Hilt_MenuFragment.inject() casts its component to this
 * type to inject MenuFragment's members.
 */
package com.telroto.route_led.ui.fragments.menu;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuFragmentInjector {
  void injectMenuFragment(MenuFragment fragment);
}
