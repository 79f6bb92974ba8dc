/*
 * Holds one constant tag string, SplashViewModel, for shared use.
 */
package com.telroto.route_led.ui.activities;

import androidx.annotation.NonNull;

public final class SplashViewModelTag {

    @NonNull
    public static final String TAG = "SplashViewModel";
}
