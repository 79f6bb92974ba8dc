package location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.location.LocationManagerCompat
import com.telroto.route_led.utils.PermissionUtils

/**
 * Whether the device's location is on, and getting the user to turn it on: the location permission is asked for
 * once through the given launcher, then the system's location settings are opened once through
 * [locationSettingsLauncher]. A request after those have been tried reports the denial or the still-off location.
 */
class LocationUtils(private val locationSettingsLauncher: ActivityResultLauncher<Intent>) {
    private var locationEnabled = false
    private var permissionRequested = false
    private var settingsOpened = false

    fun checkLocationEnabled(context: Context, onResult: (Boolean) -> Unit) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        onResult(LocationManagerCompat.isLocationEnabled(locationManager))
    }

    fun setLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
    }

    fun isLocationEnabled(): Boolean = locationEnabled

    fun requestLocationServices(
        context: Context,
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        onLocationOff: () -> Unit,
        onPermissionDenied: () -> Unit,
    ) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        when {
            !PermissionUtils.hasPermissions(context, permission) && !permissionRequested -> {
                permissionRequested = true
                permissionLauncher.launch(arrayOf(permission))
            }
            !PermissionUtils.hasPermissions(context, permission) -> onPermissionDenied()
            else -> checkLocationEnabled(context) { enabled ->
                when {
                    enabled -> Unit
                    settingsOpened -> onLocationOff()
                    else -> {
                        settingsOpened = true
                        locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                }
            }
        }
    }
}
