/*
 * Turns the fused provider's one-shot location task into a suspending call at high accuracy.
 */
package location

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.tasks.await

/** The device's current location; throws when the provider has none. */
@android.annotation.SuppressLint("MissingPermission")
suspend fun awaitLocation(client: FusedLocationProviderClient): Location {
    val cancellation = CancellationTokenSource()
    // Passing the token to await cancels the pending location request if the calling coroutine is
    // cancelled.
    return client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellation.token).await(cancellation)
        ?: throw IllegalStateException("No current location")
}
