package com.telroto.route_led.ui.activities;

import codegen.OriginatingElement;

import components.ActivityComponent;

import hilt.InstallIn;

import internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects MainActivity's fields.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
