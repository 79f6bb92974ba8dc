/*
 * Tests two WorkManager constraint controllers: which work specs they report as constrained as the
 * tracked state changes, and what they tell their listener. Specs are built from an id and a
 * constraint set. The listener logs each callback into events, in call order, as "met [ids]" or
 * "not met [ids]".
 */
package app.constraints

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConstraintControllerTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Runs each task inline on the calling thread, so tracker work is done before the next line.
     */
    private val taskExecutor = WorkManagerTaskExecutor(Executor { it.run() })

    private fun workSpec(id: String, constraints: Constraints) =
        WorkSpec(id, "app.Worker").apply { this.constraints = constraints }

    private val events = mutableListOf<String>()
    private val listener = object : ConstraintController.ConstraintListener {
        override fun onConstraintMet(workSpecs: List<WorkSpec>) { events += "met " + workSpecs.map { it.id } }
        override fun onConstraintNotMet(workSpecs: List<WorkSpec>) { events += "not met " + workSpecs.map { it.id } }
    }

    @Test
    fun `battery not low controller follows the battery tracker for the specs that need it`() {
        val tracker = BatteryNotLowTracker(context, taskExecutor)
        val controller = BatteryNotLowController(tracker)
        controller.setListener(listener)
        // Only "sync" needs the battery not to be low; "free" has no constraint and stays
        // unconstrained whatever the tracker reports.
        controller.replaceWorkSpecs(listOf(
            workSpec("sync", Constraints.Builder().setRequiresBatteryNotLow(true).build()),
            workSpec("free", Constraints.NONE),
        ))

        // Tracker state changes reach the controller through the main thread, so the looper is
        // idled before each check.
        tracker.state = false
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.isConstrained("sync"))
        assertFalse(controller.isConstrained("free"))

        tracker.state = true
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.isConstrained("sync"))
        // The last callback lists only "sync", the one spec this controller tracks.
        assertEquals("met [sync]", events.last())
    }

    @Test
    fun `network connected controller is met whenever connected, roaming or not`() {
        // The states below go straight to the controller, so this tracker never has to watch the
        // system.
        val tracker = object : ConstraintTracker<NetworkState>(context, taskExecutor) {
            override val initialState = NetworkState(false, false, false, false)
            override fun startTracking() {}
            override fun stopTracking() {}
        }
        val controller = NetworkConnectedController(tracker)
        controller.replaceWorkSpecs(listOf(
            workSpec("upload", Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()),
        ))

        // The fields are connected, validated, metered and not-roaming: not connected leaves
        // "upload" constrained even though it is not roaming.
        controller.onConstraintChanged(NetworkState(false, false, false, true))
        assertTrue(controller.isConstrained("upload"))
        // Being connected is enough for CONNECTED; roaming (last field false) does not hold it
        // back.
        controller.onConstraintChanged(NetworkState(true, true, false, false))
        assertFalse(controller.isConstrained("upload"))
    }
}
