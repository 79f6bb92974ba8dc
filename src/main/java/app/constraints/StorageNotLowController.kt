/*
 * Applies a Boolean tracker to work specs requiring storage not low; a false reading makes them
 * constrained, and a true one reports the constraint met.
 */
package app.constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class StorageNotLowController(
    tracker: ConstraintTracker<Boolean>,
) : ConstraintController<Boolean>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiresStorageNotLow()

    // constrained while the tracked condition does not hold
    override fun isValueMatching(value: Boolean): Boolean = !value
}
