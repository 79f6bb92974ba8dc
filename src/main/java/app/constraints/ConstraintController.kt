/*
 * Tracks one WorkManager constraint for the work specs a subclass accepts through matchesWorkSpec,
 * and reports met or not met to an optional ConstraintListener. Tracker updates arrive in
 * onConstraintChanged and are stored. The tracker subscription is held only while the accepted set
 * is non-empty. Subclasses define isValueMatching, where true means constrained.
 */
package app.constraints

import androidx.work.impl.constraints.ConstraintListener as ConstraintTrackerListener
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

abstract class ConstraintController<T>(
    private val tracker: ConstraintTracker<T>,
) : ConstraintTrackerListener<T> {

    // Last value reported by the tracker, used to decide whether the constraint is met
    private var lastValue: T? = null
    // Work specs that use this constraint, and their ids
    private val matchingWorkSpecs: ArrayList<WorkSpec> = ArrayList()
    private val matchingWorkSpecIds: ArrayList<String> = arrayListOf()

    // Optional listener for callers to attach to this ConstraintController.
    private var listener: ConstraintListener? = null

    override fun onConstraintChanged(value: T) {
        lastValue = value
        notifyListener(listener, value)
    }

    /**
     * A null lastValue, before any tracker report, gives false. Example: battery controller with
     * last value false, so isValueMatching is true, so a listed id is constrained and any other id
     * is not.
     */
    fun isConstrained(workSpecId: String): Boolean = lastValue
        ?.let(this::isValueMatching)
        ?.let { isMatching -> isMatching && matchingWorkSpecIds.contains(workSpecId) }
        ?: false

    // --- abstract api

    protected abstract fun isValueMatching(value: T): Boolean

    protected abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean

    // ----------------------------------------------------------------- WorkSpecs API

    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {

        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()

        workSpecs.forEach { workSpec ->
            if (matchesWorkSpec(workSpec)) {
                matchingWorkSpecs.add(workSpec)
            }
        }

        matchingWorkSpecs.forEach { workSpec ->
            matchingWorkSpecIds.add(workSpec.id)
        }

        // Lists are filled before subscribing, so any tracker callback already sees the new set;
        // an empty set unsubscribes.
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }

        notifyListener(listener, lastValue)
    }

    // drops the matching work specs and stops listening to the tracker
    fun reset() {
        // lastValue and the listener are kept, so a later replaceWorkSpecs reports the stored
        // value straight away.
        if (matchingWorkSpecs.isNotEmpty()) {
            matchingWorkSpecs.clear()
            matchingWorkSpecIds.clear()
            tracker.removeListener(this)
        }
    }

    // ----------------------------------------------------------------- Callback API
    fun getListener(): ConstraintListener? = listener

    /**
     * Identity check: setting the same listener again sends nothing; a new one gets the current
     * state at once.
     */
    fun setListener(listener: ConstraintListener?) {
        if (this.listener !== listener) {
            this.listener = listener
            notifyListener(listener, lastValue)
        }
    }

    /**
     * Nothing is sent with no specs or no listener, and a null value counts as not met. The
     * listener receives the controller's own list, which later replaceWorkSpecs or reset calls
     * clear and refill.
     */
    private fun notifyListener(listener: ConstraintListener?, value: T?) {
        when {
            matchingWorkSpecs.isEmpty() || listener == null -> return
            value == null || isValueMatching(value) -> listener.onConstraintNotMet(
                workSpecs = matchingWorkSpecs
            )
            else -> listener.onConstraintMet(workSpecs = matchingWorkSpecs)
        }
    }

    // ----------------------------------------------------------------- internal types

    interface ConstraintListener {

        fun onConstraintMet(workSpecs: List<WorkSpec>)

        fun onConstraintNotMet(workSpecs: List<WorkSpec>)
    }
}
