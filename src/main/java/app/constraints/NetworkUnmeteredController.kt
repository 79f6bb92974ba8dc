/*
 * Applies the network tracker to work specs needing an unmetered network, and counts a state as
 * met only when connected and not metered; connected but metered is constrained.
 */
package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class NetworkUnmeteredController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType.run {
            when {
                this == NetworkType.UNMETERED -> true
                // TEMPORARILY_UNMETERED matches only from SDK 30; on older versions only UNMETERED
                // does.
                Build.VERSION.SDK_INT >= 30 -> {
                    this == NetworkType.TEMPORARILY_UNMETERED
                }
                else -> false
            }
        }

    override fun isValueMatching(value: NetworkState): Boolean =
        when {
            // Treated as met only while connected and not metered. Every other state is
            // constrained.
            value.isConnected && !value.isMetered -> false
            else -> true
        }
}
