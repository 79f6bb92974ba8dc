/*
 * Gives callers read and write access to stored countries, test centres, test routes and the
 * selected country id, turning stored rows into model objects. The four DAOs are fetched once from
 * the database when the repository is built and reused by every call. Flow methods re-emit
 * whenever their query emits, and mapLatest converts each emission, dropping an unfinished
 * conversion when a newer one arrives. Suspend methods read or write once.
 */
package com.telroto.route_led.repositories

import com.telroto.route_led.common.data.dao.CountryDAO
import com.telroto.route_led.common.data.dao.TestCentreDAO
import com.telroto.route_led.common.data.dao.TestRouteDAO
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.db.routeled.daos.SyncItemDAO
import app.billing.Currency as Country
import app.data.entity.RouteEntity
import kotlinx.coroutines.flow.mapLatest
import testing.model.TestCentre
import testing.model.TestRoute

class ModelRepository(
    routeLedDB: RouteLedDB
) {
    private val countryDao: CountryDAO = routeLedDB.countryDAO()
    private val testCentreDao: TestCentreDAO = routeLedDB.testCentreDAO()
    private val testRouteDao: TestRouteDAO = routeLedDB.testRouteDAO()
    private val syncItemDao: SyncItemDAO = routeLedDB.syncItemDAO()

    fun getSelectedCountryIdFlow() = syncItemDao.getSelectedCountryIdFlow()

    suspend fun getCountryByCode(isoCode: String) = countryDao.getByIsoCode(isoCode)

    suspend fun getTestRouteCount() = testRouteDao.countCompleted()

    fun getTestCentreFlow(testCentreId: Int) = testCentreDao.observeById(testCentreId)
        .mapLatest { TestCentre.fromEntity(it) }

    fun getCountriesFlow() = countryDao.getAllFlow()
        .mapLatest { list -> list.map { Country.fromEntity(it) } }

    /**
     * Sorting happens after conversion, so callers get centres ordered by name whatever order the
     * DAO returns.
     */
    fun getOwnedTestCentresFlow() = testCentreDao.observeOwned()
        .mapLatest { list -> list.map { TestCentre.fromEntity(it) }.sortedBy { it.name } }

    fun getAllTestRoutesForTestCentreFlow(
        testCentreId: Int
    ) = testRouteDao.observeByTestCentre(testCentreId)
        .mapLatest { list -> list.map { TestRoute.fromEntity(it) } }

    /**
     * One-shot counterpart of the flow above, converting each row the same way.
     */
    suspend fun getAllTestRoutesForTestCentreId(
        testCentreId: Int
    ) = testRouteDao.findByTestCentre(testCentreId).map { item -> TestRoute.fromEntity(item) }

    suspend fun insertTestRoute(testRoute: RouteEntity) {
        testRouteDao.upsertOne(testRoute)
    }

    /**
     * Yields null when findById finds no route, because let is then skipped.
     */
    suspend fun getTestRouteById(
        testRouteId: Int
    ) = testRouteDao.findById(testRouteId)?.let { TestRoute.fromEntity(it) }
}
