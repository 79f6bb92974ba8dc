package com.telroto.route_led.common.data.dao

import androidx.room.Dao
import androidx.room.Query
import app.data.entity.LeaderboardEntryEntity
import com.telroto.route_led.db.common.daos.BaseDAO

/**
 * Queue of leaderboard entries waiting for upload. Insert comes from BaseDAO.
 */
@Dao
interface LeaderboardDAO : BaseDAO<LeaderboardEntryEntity> {

    @Query("SELECT * FROM LeaderboardEntryEntity")
    suspend fun getAll(): List<LeaderboardEntryEntity>

    @Query("DELETE FROM LeaderboardEntryEntity WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Int>)
}
