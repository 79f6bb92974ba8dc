/*
 * Wraps Android runtime-permission checks and requests for location and notifications. Checks use
 * either a passed context or the application context and compare the result against
 * PERMISSION_GRANTED. Requests go one of two ways: through ActivityCompat with a fixed request
 * code, whose result arrives in the activity's onRequestPermissionsResult, or through an
 * ActivityResultLauncher wrapped in PermissionRequester. Notification calls are limited to API 33
 * (Tiramisu) and later, where POST_NOTIFICATIONS is a runtime permission.
 */
package com.telroto.route_led.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telroto.route_led.RouteLedApplication

class PermissionUtils {
    companion object {
        const val TAG = "PermissionUtils"
        /**
         * Distinct codes let the activity's result callback tell a location request from a
         * notification request.
         */
        const val LOCATION_REQUEST_CODE = 126
        const val NOTIFICATION_REQUEST_CODE = 127

        /**
         * Checks if the given array of permissions has been granted to the app.
         * Returns true only if all permissions are granted.
         */
        fun hasPermissions(context: Context, vararg permissions: String): Boolean {
            // Stops at the first denied permission; when no permissions are given, the loop is
            // skipped and the result is true.
            for (permission in permissions) {
                val granted =
                    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

                if (!granted) return false
            }
            return true
        }

        /**
         * Unlike hasPermissions, this checks every permission through the application context
         * before looking for a denial; an empty list also yields true.
         */
        fun checkAllGranted(vararg permissions: String): Boolean = permissions.map {
            isPermissionGranted(it)}.contains(false).not()

        fun requestLocationPermission(activity: Activity) {
            requestPermissions(activity, getLocationPermissions(), LOCATION_REQUEST_CODE)
        }

        fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun requestNotificationPermission(activity: Activity) {
            requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_REQUEST_CODE)
        }

        fun getRequiredPermissions(): Array<String> {
            val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
            // Notification permission is added only on API 33 and later, so a device on API 31
            // gets only ACCESS_FINE_LOCATION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions += Manifest.permission.POST_NOTIFICATIONS
            }
            return permissions.toTypedArray()
        }

        fun hasLocationPermission(): Boolean {
            return getLocationPermissions().all(::isPermissionGranted)
        }

        /**
         * Uses the application context, so no activity or fragment is needed.
         */
        fun isPermissionGranted(permission: String): Boolean =
            RouteLedApplication.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun hasNotificationPermission(): Boolean {
            return isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
        }

        fun getLocationPermissions(): Array<String> {
            return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        /**
         * Launches the permission request flow and logs the action.
         */
        fun launchPermissionRequest(
            permissionLauncher: ActivityResultLauncher<Array<String>>,
            permissions: Array<String>,
            onResult: (Boolean) -> Unit
        ) {
            Log.d(TAG, "Requesting permissions: ${permissions.joinToString()}")
            // A new requester is made per call, so each one holds only this call's onResult.
            val requester = PermissionRequester(permissionLauncher)
            requester.request(permissions, onResult)
        }

        fun isPermanentlyDenied(activity: Activity, permission: String): Boolean {
            // Returns true whenever the system would not show a rationale for this permission.
            return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

    }

    // Encapsulates the launcher and its callback
    class PermissionRequester(
        private val permissionLauncher: ActivityResultLauncher<Array<String>>
    ) {
        private var pendingResult: ((Boolean) -> Unit)? = null

        fun request(permissions: Array<String>, onResult: (Boolean) -> Unit) {
            Log.d(TAG, "Launching permission request for: ${permissions.joinToString()}")
            // The callback is stored before launch, so it is in place before any result can come
            // back.
            pendingResult = onResult
            permissionLauncher.launch(permissions)
        }
    }
}
