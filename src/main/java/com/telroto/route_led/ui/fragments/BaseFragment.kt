/*
 * Gives screens one permission request, registered when the fragment is built, whose result runs
 * whichever callbacks the latest askForPermissions stored.
 */
package com.telroto.route_led.ui.fragments

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Fragment base with the runtime-permission request and dialog helpers the screens share. */
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {
    private var onPermissionsDenied: () -> Unit = {}
    private var onPermissionsGranted: () -> Unit = {}
    /**
     * Registered in a field initializer, so it exists before the fragment is created. It counts as
     * granted only when every requested permission came back true.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.all { it }) onPermissionsGranted() else onPermissionsDenied()
        }

    fun askForPermissions(permissions: Array<String>, onDenied: () -> Unit, onGranted: () -> Unit) {
        val context = requireContext()
        // If everything is already granted, no request is shown and onGranted runs straight away;
        // an empty array also ends here.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        // These are kept for the result callback, so a second call before the first result arrives
        // replaces the first call's callbacks.
        onPermissionsDenied = onDenied
        onPermissionsGranted = onGranted
        permissionRequest.launch(permissions)
    }

    fun showDialog(dialog: AlertDialog.Builder) {
        dialog.show()
    }

    fun navigateUp() = findNavController().navigateUp()
}
