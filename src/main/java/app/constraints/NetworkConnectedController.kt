package app.constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class NetworkConnectedController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

    override fun isValueMatching(value: NetworkState): Boolean =
        when {
            // Met whenever connected, roaming or not. Any other state, including disconnected,
            // counts as constrained.
            value.isConnected -> false
            else -> true
        }
}
