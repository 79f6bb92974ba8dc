package com.telroto.route_led.utils

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Stand-in for the device's ANDROID_ID, which every device has and Robolectric leaves unset: set before
 * each test's application starts (registered in META-INF/services, so tests and the start command get it).
 * The consent request's debug settings hash it ([AppUtils.getHashedDeviceId]).
 */
class DeviceAndroidId : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID)
    }

    companion object {
        const val ANDROID_ID = "5f2c3a1b7d9e4c60"
    }
}
