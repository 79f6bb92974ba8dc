/*
 * Country rows are read and written through Room. Each upsert tries an insert, then updates
 * whatever was not inserted, inside one transaction. Reads come either as one-shot suspend calls
 * or as Flows that emit again when the table changes.
 */
package com.telroto.route_led.common.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.CountryEntity
import com.telroto.route_led.db.common.daos.BaseDAO
import kotlinx.coroutines.flow.Flow

@Dao
interface CountryDAO : BaseDAO<CountryEntity> {

    // region CRUD Methods

    @Transaction
    suspend fun upsert(obj: CountryEntity) {
        // A row id of -1 means the insert did not add the row, so the existing row is updated
        // instead.
        val rowId: Long = insert(obj)
        if (rowId == -1L) update(obj)
    }

    @Transaction
    suspend fun upsert(objList: List<CountryEntity>) {
        val rowIds: List<Long> = insert(objList)
        val toUpdate: MutableList<CountryEntity> = mutableListOf()

        // Row ids come back in the same order as objList, so each -1 is matched to the entity at
        // its index. For results [5, -1, 7], only the second entity is updated.
        rowIds.forEachIndexed { index, rowId ->
            if (rowId == -1L) {
                toUpdate.add(objList[index])
            }
        }

        if (toUpdate.isEmpty()) return
        update(toUpdate)
    }

    @Query(value = "SELECT * FROM CountryEntity")
    suspend fun getAll(): List<CountryEntity>

    @Query(value = "SELECT * FROM CountryEntity order by name")
    fun getAllFlow(): Flow<List<CountryEntity>>

    @Query(value = "SELECT * FROM CountryEntity c  WHERE c.id = :id ")
    suspend fun getById(id: Int): CountryEntity

    @Query(value = "SELECT * FROM CountryEntity c  WHERE c.id = :selectedCountryId ")
    fun observeById(selectedCountryId: Int): Flow<CountryEntity>

    /**
     * Sorting by name and taking one row gives the alphabetically first country.
     */
    @Query(value = "SELECT * FROM CountryEntity c  ORDER BY c.name ASC  LIMIT 1 ")
    suspend fun getFirstByName(): CountryEntity

    @Query(value = "SELECT * FROM CountryEntity  WHERE iso_code = :countryISO")
    suspend fun getByIsoCode(countryISO: String): CountryEntity?

    // endregion CRUD Methods
}
