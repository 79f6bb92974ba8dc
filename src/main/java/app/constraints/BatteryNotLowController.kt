/*
 * Applies the battery-not-low tracker to work specs requiring battery not low; a false reading
 * makes those specs constrained and reported as not met.
 */
package app.constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker

class BatteryNotLowController(
    tracker: BatteryNotLowTracker,
) : ConstraintController<Boolean>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiresBatteryNotLow()

    // constrained while the tracked condition does not hold
    override fun isValueMatching(value: Boolean): Boolean = !value
}
