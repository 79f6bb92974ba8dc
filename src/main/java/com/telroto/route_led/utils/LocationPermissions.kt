package com.telroto.route_led.utils

import com.telroto.route_led.ui.fragments.BaseFragment

/** Whether the app may use the device's location. */
fun BaseFragment.hasLocationPermissions(): Boolean = PermissionUtils.hasLocationPermission()

/** Asks for the location permissions when not held yet, then reports the answer. */
fun BaseFragment.checkLocationPermissions(onPermissionDenied: () -> Unit, onPermissionGranted: () -> Unit) =
    askForPermissions(
        permissions = PermissionUtils.getLocationPermissions(),
        onDenied = onPermissionDenied,
        onGranted = onPermissionGranted,
    )

/** Leaves this screen, back to the one it was opened from. */
fun BaseFragment.dismissFragment() {
    navigateUp()
}
