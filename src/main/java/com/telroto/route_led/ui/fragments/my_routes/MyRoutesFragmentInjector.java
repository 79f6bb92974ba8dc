package com.telroto.route_led.ui.fragments.my_routes;

import hilt.InstallIn;

import components.FragmentComponent;

import codegen.OriginatingElement;

import internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyRoutesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyRoutesFragmentInjector {
  /**
   * Called once per fragment instance from inject(), which its injected flag guards.
   */
  void injectMyRoutesFragment(MyRoutesFragment fragment);
}
