/*
 * Test centres are upserted, looked up and observed here, and the is_owned flag marks purchased
 * centres. updatePurchased rewrites that flag across the table in one transaction. The Flow
 * methods emit again whenever the table changes.
 */
package com.telroto.route_led.common.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.TestCentreEntity
import com.telroto.route_led.db.common.daos.BaseDAO
import kotlinx.coroutines.flow.Flow

@Dao
interface TestCentreDAO : BaseDAO<TestCentreEntity> {

    // region CRUD Methods

    @Transaction
    suspend fun upsert(obj: TestCentreEntity) {
        // A row id of -1 means the insert did not add the row, so the existing row is updated
        // instead.
        val rowId = insert(obj)
        if (rowId == -1L) {
            update(obj)
        }
    }

    @Transaction
    suspend fun upsert(objList: List<TestCentreEntity>) {
        val rowIds: List<Long> = insert(objList)
        val toUpdate: MutableList<TestCentreEntity> = mutableListOf()

        // Row ids follow the order of objList, so the index links each -1 back to its entity.
        rowIds.forEachIndexed { index: Int, rowId: Long ->
            if (rowId == -1L) {
                toUpdate.add(objList[index])
            }
        }

        if (toUpdate.isEmpty()) return
        update(toUpdate)
    }

    @Query(value = "UPDATE TestCentreEntity SET is_owned = 0 ")
    suspend fun clearOwned()

    @Query(value = "UPDATE TestCentreEntity SET is_owned = 1  WHERE id IN (:testCentreIds)")
    suspend fun markOwned(testCentreIds: List<Int>)

    /**
     * Clearing and then marking inside one transaction leaves exactly the purchased ids owned, and
     * observers never see a half-cleared state. An empty list leaves no centre owned.
     */
    @Transaction
    suspend fun updatePurchased(purchasedTestCentreIds: List<Int>) {
        clearOwned()
        markOwned(purchasedTestCentreIds)
    }

    @Query(value = "SELECT * FROM TestCentreEntity  WHERE id = :id  LIMIT 1 ")
    suspend fun getById(id: Int): TestCentreEntity?

    @Query(value = "SELECT * FROM TestCentreEntity  WHERE is_owned == 1 ")
    fun getOwned(): List<TestCentreEntity>

    @Query(value = "SELECT * FROM TestCentreEntity  WHERE is_owned == 1  AND country_id == :countryId")
    suspend fun getOwnedByCountry(countryId: Int): List<TestCentreEntity>

    @Query("SELECT * FROM TestCentreEntity  WHERE  is_owned == 1 ")
    fun observeOwned(): Flow<List<TestCentreEntity>>

    /**
     * Filtering on c.iso_code drops centres whose country_id matches no country, because their
     * joined iso_code is null.
     */
    @Query(
        """
            SELECT * FROM TestCentreEntity tc
            LEFT JOIN CountryEntity c ON tc.country_id == c.id 
            WHERE tc.is_owned == 1
            AND c.iso_code == :isoCode
        """
    )
    fun observeOwnedByIsoCode(isoCode: String): Flow<List<TestCentreEntity>>

    @Query("SELECT * FROM TestCentreEntity  WHERE id = :testCentreId  LIMIT 1 ")
    fun observeById(testCentreId: Int): Flow<TestCentreEntity>

    @Query("SELECT COUNT(*) FROM TestCentreEntity  WHERE is_owned == 1 ")
    fun countOwned(): Flow<Int>

    // endregion CRUD Methods

    @Query(
        """SELECT * FROM TestCentreEntity WHERE country_id = :countryId   AND status = 'ENABLED'   AND name LIKE '%' || :testCentreName || '%'"""
    )
    /**
     * The name is matched anywhere within the centre name, so an empty testCentreName returns
     * every enabled centre in the country.
     */
    fun observeByCountryAndName(countryId: Int, testCentreName: String): Flow<List<TestCentreEntity>>

    @Query("SELECT * FROM TestCentreEntity  WHERE country_id = :countryId    AND status = 'ENABLED' ")
    fun observeEnabledByCountry(countryId: Int): Flow<List<TestCentreEntity>>
}
