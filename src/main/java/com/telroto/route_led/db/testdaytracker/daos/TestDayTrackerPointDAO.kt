/*
 * Room data access for stored tracker points: a one-shot suspend read of every row, a Flow that
 * Room re-emits whenever the table changes, and a suspend delete of all rows, alongside whatever
 * BaseDAO declares.
 */
package com.telroto.route_led.db.testdaytracker.daos

import androidx.room.Dao
import androidx.room.Query
import com.telroto.route_led.db.common.daos.BaseDAO
import com.telroto.route_led.db.testdaytracker.entities.TestDayTrackerPointEntity
import kotlinx.coroutines.flow.Flow
import org.intellij.lang.annotations.Language

@Dao
interface TestDayTrackerPointDAO : BaseDAO<TestDayTrackerPointEntity> {

    @Query("SELECT * FROM TestDayTrackerPointEntity")
    suspend fun getAll(): List<TestDayTrackerPointEntity>

    @Query("SELECT * FROM TestDayTrackerPointEntity")
    fun getAllFlow(): Flow<List<TestDayTrackerPointEntity>>

    @Query("DELETE FROM TestDayTrackerPointEntity")
    suspend fun deleteAll()

    companion object {

        // The same text as the getAll query kept as a constant, and @Language lets the IDE check
        // it as SQL.
        @Language("SQL")
        const val selectAllQuery = "SELECT * FROM TestDayTrackerPointEntity"
    }
}
