/*
 * Room DAO over the TestRouteEntity table: reads a test centre's routes whose status is ENABLED or
 * null, sorted by order_index, as a live Flow or once, fetches one by id, counts completed rows,
 * and upserts inside one transaction by inserting first, then updating rows whose insert returned
 * -1.
 */
package com.telroto.route_led.common.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telroto.route_led.db.common.daos.BaseDAO
import app.data.entity.RouteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TestRouteDAO : BaseDAO<RouteEntity> {

    @Query(
        "SELECT * FROM TestRouteEntity  " + "WHERE test_centre_id = :testCentreId  " + "AND (status = 'ENABLED' OR status IS NULL)  " + "ORDER BY order_index "
    )
    /**
     * Room re-runs this query and emits a new list whenever TestRouteEntity changes.
     */
    fun observeByTestCentre(testCentreId: Int): Flow<List<RouteEntity>>

    @Query(
        "SELECT * FROM TestRouteEntity  " + "WHERE test_centre_id = :testCentreId   " + "AND (status = 'ENABLED' OR status IS NULL)  " + "ORDER BY order_index "
    )
    suspend fun findByTestCentre(testCentreId: Int): List<RouteEntity>



    // Inserts the route; an insert result of -1 means it already exists, so it is updated instead.
    @Transaction
    suspend fun upsertOne(route: RouteEntity) {
        val result = insert(route)
        if (result == -1L) {
            update(route)
        }
    }


    @Query(
        "SELECT * FROM TestRouteEntity  " +
                "WHERE id = :id"
    )
    suspend fun findById(id: Int): RouteEntity

    // Inserts all routes, then updates those whose insert returned -1.
    @Transaction
    suspend fun upsert(list: List<RouteEntity>) {
        val result = insert(list) // suspend → returns List<Long>
        val toUpdate = ArrayList<RouteEntity>()

        // Insert results line up with list positions, so result[i] belongs to list[i].
        for (i in result.indices) {
            if (result[i] == -1L) {
                toUpdate.add(list[i])
            }
        }

        // When every route was new, no update runs.
        if (toUpdate.isNotEmpty()) {
            update(toUpdate)
        }
    }

    @Query("SELECT COUNT(*) FROM TestRouteEntity WHERE is_completed = 1")
    suspend fun countCompleted(): Int

}
