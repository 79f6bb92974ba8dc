/*
 * Fragment extensions that check and request location permissions. On denial they show a rationale
 * dialog. Its confirm button either asks again or, when every location permission is permanently
 * denied, navigates up and opens the app settings. Because the request and the rationale call each
 * other, a denial keeps bringing the dialog back until the user grants or cancels.
 */
package com.telroto.route_led.utils

import androidx.appcompat.app.AlertDialog
import app.text.ResourceProvider
import com.telroto.route_led.ui.fragments.BaseFragment

fun BaseFragment.hasLocationPermission() = PermissionUtils.hasLocationPermission()

/**
 * The callbacks are passed here as onDenied then onGranted, and to showPermissionRationale as
 * onGranted then onDenied; both call sites keep that order.
 */
fun BaseFragment.requestLocationPermission(onDenied : () -> Unit, onGranted: () -> Unit) =
    askForPermissions(
        permissions = PermissionUtils.getLocationPermissions(),
        onDenied = { showPermissionRationale(onGranted, onDenied) },
        onGranted = onGranted)

fun BaseFragment.showPermissionRationale(onGranted : () -> Unit, onDenied: () -> Unit) {
    showDialog(
        AlertDialog.Builder(requireContext())
            .setTitle(ResourceProvider.getInstance().getRationaleTitle())
            .setMessage(ResourceProvider.getInstance().getRationaleMessage())
            .setPositiveButton(ResourceProvider.getInstance().getConfirmLabel()) { _, _ ->

                val shouldOpenAppSettings =
                    PermissionUtils.getLocationPermissions().all { permission ->
                        PermissionUtils.isPermanentlyDenied(requireActivity(), permission)
                    }

                // Because of all, settings open only when every location permission is permanently
                // denied. If any permission can still be asked for, the system request runs again.
                if (shouldOpenAppSettings) {
                    navigateUp()
                    AppUtils.openAppSettings(requireContext())
                } else {
                    requestLocationPermission(onDenied, onGranted)
                }
            }
            .setNegativeButton(ResourceProvider.getInstance().getCancelLabel()) { _, _ ->
                onDenied()
            })
}
