/*
 * Entry point in the activity component; HiltMainBaseActivity casts its generated component to
 * this type and calls it to inject a MainActivity.
 */
package com.telroto.route_led.ui.activities;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
