/*
 * Room access to the promo code table: read all rows, insert a list, clear it, or swap the whole
 * set.
 */
package com.telroto.route_led.db.routeled.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.telroto.route_led.db.routeled.entities.PromoCodeEntity

@Dao
interface PromoCodeDAO {
    @Insert
    suspend fun insertAll(promoCodes: List<PromoCodeEntity>)

    @Query("DELETE FROM PromoCodeEntity")
    suspend fun deleteAll()

    /**
     * The transaction makes delete-then-insert atomic, so a failed insert also rolls back the
     * delete.
     */
    @Transaction
    suspend fun replaceAll(promoCodes: List<PromoCodeEntity>) {
        deleteAll()
        insertAll(promoCodes)
    }

    @Query("SELECT * FROM PromoCodeEntity")
    suspend fun getAll(): List<PromoCodeEntity>
}
