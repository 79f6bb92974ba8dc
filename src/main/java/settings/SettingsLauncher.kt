package settings

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

/**
 * Checks the device's location settings for high-accuracy location. Met: the result is true. Not met but fixable:
 * the system's resolution dialog is launched through [launcher], whose own callback gets its answer (no result
 * here). Not fixable: false.
 */
class SettingsLauncher(private val launcher: ActivityResultLauncher<IntentSenderRequest>) {

    fun checkSettings(context: Context, onResult: (Boolean) -> Unit) {
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build())
            .build()
        LocationServices.getSettingsClient(context).checkLocationSettings(request)
            .addOnSuccessListener { onResult(true) }
            .addOnFailureListener { failure ->
                if (failure is ResolvableApiException) {
                    launcher.launch(IntentSenderRequest.Builder(failure.resolution).build())
                } else {
                    onResult(false)
                }
            }
    }
}
