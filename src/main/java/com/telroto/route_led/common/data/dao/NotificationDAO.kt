/*
 * Notifications are stored, observed newest first by timestamp, and pruned so that only the latest
 * limit rows remain.
 */
package com.telroto.route_led.common.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.NotificationEntity
import com.telroto.route_led.db.common.daos.BaseDAO
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDAO : BaseDAO<NotificationEntity> {

    // region CRUD Methods
    @Transaction
    suspend fun deleteUntilNewest(limit: Int) {
        // The ids of the limit newest rows form the keep list. With limit 3 and 5 rows, the 2
        // oldest are deleted. An empty keep list returns early, so nothing is deleted.
        val list = getLatest(limit).mapNotNull { it.id }
        if (list.isEmpty()) return
        deleteByIds(list)
    }

    /**
     * This deletes every row whose id is absent from ids.
     */
    @Query(" DELETE FROM NotificationEntity WHERE id  NOT IN (:ids) ")
    suspend fun deleteByIds(ids: List<Int>)

    @Query(
        """
    SELECT * FROM NotificationEntity 
    ORDER BY timestamp DESC 
    LIMIT :limit
"""
    )
    suspend fun getLatest(limit: Int): List<NotificationEntity>


    // endregion CRUD Methods

    // region Query Methods
    @Query(
        """
    SELECT * FROM NotificationEntity 
    ORDER BY timestamp DESC 
    LIMIT :limit
"""
    )
    fun observeLatest(limit: Int): Flow<List<NotificationEntity>>

    // endregion Query Methods

}
