/*
 * Checks a round trip through the TestDayTrackerDB singleton: TrackerPoint models become
 * TestDayTrackerPointEntity rows, are read back as models, and are then cleared with deleteAll.
 * The test closes the instance and calls destroyDataBase at its own end.
 */
package com.telroto.route_led.db.testdaytracker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.billing.TrackerPoint
import com.telroto.route_led.db.testdaytracker.entities.TestDayTrackerPointEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestDayTrackerDBTest {
    @Test
    fun `recorded points are stored as new rows, read back and cleared`() = runBlocking {
        val db = TestDayTrackerDB.getInstance(ApplicationProvider.getApplicationContext<Application>())
        val dao = db.testRouteTrackerPointDAO()
        // The second point's last value is null, so a nullable field has to survive the round
        // trip.
        val points = listOf(
            TrackerPoint(1_700_000_000_000, 53.8, -1.55, 4.5f),
            TrackerPoint(1_700_000_010_000, 53.8, -1.55, null),
        )
        // The same point twice is two rows: the id is left to the database.
        (points + points[0]).forEach { dao.insert(TestDayTrackerPointEntity.fromModel(it)) }

        // Rows come back in insertion order, with the duplicate as a separate third row.
        assertEquals(points + points[0], dao.getAll().map { it.toModel() })
        dao.deleteAll()
        // The first value the flow emits after deleteAll is the empty list.
        assertEquals(emptyList<TrackerPoint>(), dao.getAllFlow().first())
        db.close()
        TestDayTrackerDB.destroyDataBase()
    }
}
