package com.telroto.route_led.ui.fragments.menu;

import hilt.InstallIn;

import components.FragmentComponent;

import codegen.OriginatingElement;

import internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuFragmentInjector {
  /**
   * Invoked once per fragment instance from inject(), guarded by its injected flag.
   */
  void injectMenuFragment(MenuFragment fragment);
}
