/*
 * Room access to SyncItem rows, each keyed by a table type and a collection id. upsert replaces
 * rows by that key in one transaction. It first collects the existing rows that match each
 * incoming item, deletes them, then inserts the new list. TEST_CENTRES rows also carry a selected
 * flag, which getSelectedCountryIdFlow watches and selectCountry rewrites so that at most the
 * matching row is flagged.
 */
package com.telroto.route_led.db.routeled.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.telroto.route_led.db.common.daos.BaseDAO
import com.telroto.route_led.db.routeled.entities.SyncItem
import com.telroto.route_led.rest.response.TableType
import kotlinx.coroutines.flow.Flow

@Dao
interface SyncItemDAO : BaseDAO<SyncItem> {
    @Transaction
    suspend fun upsert(obj: SyncItem) {
        upsert(listOf(obj))
    }

    @Transaction
    suspend fun upsert(objList: List<SyncItem>) {
        val recordsForDeletion = mutableListOf<SyncItem>()
        objList.forEach {
            // A COUNTRIES item replaces every COUNTRIES row whatever its collection id. Other
            // types replace only rows with the same type and collection id.
            recordsForDeletion.addAll(if (it.tableType == TableType.COUNTRIES) {
                findByTableType(it.tableType)
            } else {
                findByTableTypeAndCollectionId(it.tableType, it.collectionId)
            })
        }

        recordsForDeletion.forEach {
            delete(it)
        }

        // Inserting after all deletes keeps the new rows out of the lookups above.
        insert(objList)
    }

    @Query("SELECT * FROM SyncItem")
    suspend fun getAll(): List<SyncItem>

    @Query("SELECT * FROM SyncItem  WHERE table_type = :tableType ")
    suspend fun findByTableType(tableType: TableType): List<SyncItem>

    /**
     * A null collectionId binds as NULL, and collection_id = NULL matches no row in SQL, so such
     * items delete nothing.
     */
    @Query("SELECT * FROM SyncItem  WHERE table_type = :tableType  AND collection_id = :collectionId ")
    suspend fun findByTableTypeAndCollectionId(tableType: TableType, collectionId: Int?): List<SyncItem>

    /**
     * Emits the collection id of a selected TEST_CENTRES row, or null when none is selected.
     */
    @Query("SELECT collection_id FROM SyncItem  WHERE table_type == 'TEST_CENTRES'  AND collection_selected == 1  LIMIT 1 ")
    fun getSelectedCountryIdFlow(): Flow<Int?>

    @Query("SELECT * FROM SyncItem where table_type = 'TEST_CENTRES' and collection_id = :selectedCountryId ")
    suspend fun findByCountryId(selectedCountryId: Int): SyncItem?

    @Query("UPDATE SyncItem  SET collection_selected = CASE WHEN :selectedCountryId == collection_id THEN 1 ELSE 0 END WHERE table_type = 'TEST_CENTRES'")
    suspend fun selectCountry(selectedCountryId: Int)
}
