/*
 * Wraps an ActivityResultLauncher supplied by the screen in a SettingsLauncher and forwards
 * settings checks to it with the application context, so initLauncher must run before
 * checkLocationSettings.
 */
package com.telroto.route_led.common.location

import settings.SettingsLauncher
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class LocationSettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    private var settingsLauncher: SettingsLauncher? = null

    fun initLauncher(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        settingsLauncher = SettingsLauncher(launcher)
    }

    fun checkLocationSettings(onResult: (Boolean) -> Unit) {
        // Before initLauncher has run the launcher is null, so this does nothing and onResult is
        // never called.
        settingsLauncher?.checkSettings(context, onResult)
    }
}
