package com.telroto.route_led.ui.activities;

import codegen.OriginatingElement;

import components.ActivityComponent;

import hilt.InstallIn;

import internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects SplashActivity's fields.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SplashActivity.class
)
@GeneratedEntryPoint
public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
