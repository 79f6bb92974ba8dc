/*
 * Exercises the RouteLedDB DAOs against an in-memory Room database that is built before each test
 * and closed after it, so no rows carry over between tests. Centres and routes are made the way a
 * sync makes them: Gson parses JSON into the REST response types, and toEntity turns each one into
 * an entity stamped 1000. The first test follows synced rows through updates, status filters,
 * ordering, purchase flags, completion and cascading deletes. The second compares stored SyncItem
 * rows with server state and tracks the selected country.
 */
package com.telroto.route_led.db.routeled

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.telroto.route_led.common.data.model.EntityStatus
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.db.routeled.entities.SyncItem
import com.telroto.route_led.db.routeled.entities.getOutOfDateAndNewItems
import com.telroto.route_led.rest.response.CountryResponseItem
import com.telroto.route_led.rest.response.SyncStatusResponse
import com.telroto.route_led.rest.response.TableType
import com.telroto.route_led.rest.response.TestCentreResponseItem
import com.telroto.route_led.rest.response.TestRouteResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteLedDBTest {
    private lateinit var db: RouteLedDB
    private val gson = Gson()

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RouteLedDB::class.java).build()
    }

    @After
    fun close() = db.close()

    /**
     * Only id, name and status vary. Every centre points at country 1, so that country has to be
     * stored first.
     */
    private fun centre(id: Int, name: String, status: String) = gson.fromJson(
        """{"id":$id,"countryId":1,"name":"$name","addressLine1":"1 High St","addressLine2":"",
           "townCity":"Leeds","postcode":"LS1 1AA","latitude":53.8,"longitude":-1.55,"lastUpdatedAt":500,
           "routesHeading":"h","routesSummary":"s","routesFootnotes":"f","status":"$status"}""",
        TestCentreResponseItem::class.java
    ).toEntity(1000)

    /**
     * With a null status, the template inserts the JSON literal null, so the parsed route has no
     * status. A non-null status is wrapped in quotes.
     */
    private fun route(id: Int, order: Int, status: String?) = gson.fromJson(
        """{"id":$id,"testCentreId":10,"orderIndex":$order,"name":"Route $id","distance":4200.5,
           "status":${status?.let { "\"$it\"" }},"coordinates":[{"lat":53.8,"lon":-1.55},{"lat":53.81,"lon":-1.56}]}""",
        TestRouteResponse::class.java
    ).toEntity(1000)

    @Test
    fun `synced countries, centres and routes read back, and purchases decide the owned centres`() = runBlocking {
        // Parents go in before children: the country, then its centres, then their routes.
        db.countryDAO().upsert(listOf(CountryResponseItem(1, "United Kingdom", "GB").toEntity(1000)))
        db.testCentreDAO().upsert(listOf(centre(10, "Leeds", "ENABLED"), centre(11, "Old Leeds", "DISABLED")))
        // The routes are inserted out of order so that the read-back order shows the sort. Route
        // 102 is ARCHIVED.
        db.testRouteDAO().upsert(listOf(route(101, 2, "ENABLED"), route(100, 1, null), route(102, 3, "ARCHIVED")))

        // A second sync of a known centre updates it instead of being ignored.
        db.testCentreDAO().upsert(listOf(centre(10, "Leeds North", "ENABLED")))
        assertEquals("Leeds North", db.testCentreDAO().getById(10)!!.name)
        // Centre 11 is DISABLED and is left out, so only 10 remains.
        assertEquals(listOf(10), db.testCentreDAO().observeEnabledByCountry(1).first().map { it.id })
        assertEquals("GB", db.countryDAO().getByIsoCode("GB")!!.isoCode)

        // Enabled routes and routes without status, in order_index order, coordinates intact.
        val routes = db.testRouteDAO().findByTestCentre(10)
        // Route 100 (order 1, no status) comes before 101 (order 2), and the ARCHIVED route 102 is
        // excluded.
        assertEquals(listOf(100, 101), routes.map { it.id })
        assertEquals(listOf(RouteCoordinate(53.8, -1.55), RouteCoordinate(53.81, -1.56)), routes[0].coordinates)
        assertNull(routes[0].status)
        assertEquals(EntityStatus.ENABLED, routes[1].status)

        db.testCentreDAO().updatePurchased(listOf(10))
        assertEquals(listOf(10), db.testCentreDAO().observeOwned().first().map { it.id })
        // Only emptiness is read from the join (ownsTestCentreForCountry).
        assertEquals(1, db.testCentreDAO().observeOwnedByIsoCode("GB").first().size)
        // An ISO code with no country row returns no owned centres.
        assertEquals(0, db.testCentreDAO().observeOwnedByIsoCode("FR").first().size)
        // Only 11 is passed here, and 10 is then no longer owned. updatePurchased therefore
        // replaces the owned set instead of adding to it.
        db.testCentreDAO().updatePurchased(listOf(11))
        assertEquals(listOf(11), db.testCentreDAO().getOwnedByCountry(1).map { it.id })
        // After the replacement exactly one centre is owned.
        assertEquals(1, db.testCentreDAO().countOwned().first())

        // A route marked completed is written back over the stored one.
        db.testRouteDAO().upsertOne(routes[0].apply { isCompleted = true })
        // Only route 100 was marked completed.
        assertEquals(1, db.testRouteDAO().countCompleted())

        // Removing a country removes its centres and their routes (foreign keys are on).
        db.countryDAO().delete(db.countryDAO().getById(1))
        assertNull(db.testCentreDAO().getById(10))
        assertNull(db.testRouteDAO().findById(100))
    }

    @Test
    fun `sync items - server items newer or unknown are out of date, and the selected country is tracked`() = runBlocking {
        val dao = db.syncItemDAO()
        // Both stored items have timestamp 100.
        dao.upsert(listOf(SyncItem(TableType.COUNTRIES, null, 100), SyncItem(TableType.TEST_CENTRES, 1, 100)))

        // Server state: countries newer (200 > 100), centres of country 1 unchanged (100), centres
        // of country 2 unknown locally.
        val server = listOf(
            SyncStatusResponse(TableType.COUNTRIES, null, 200),
            SyncStatusResponse(TableType.TEST_CENTRES, 1, 100),
            SyncStatusResponse(TableType.TEST_CENTRES, 2, 300),
        ).map { it.toSyncItem() }
        // Tracing: countries is kept as out of date, country 1 centres drop out as equal, and
        // country 2 centres are kept as new, in the server's order.
        val outOfDate = dao.getAll().getOutOfDateAndNewItems(server)
        assertEquals(
            listOf(TableType.COUNTRIES to null, TableType.TEST_CENTRES to 2),
            outOfDate.map { it.tableType to it.collectionId }
        )
        // The new item comes back with -1, not the server's 300.
        assertEquals(-1L, outOfDate[1].lastSyncTimestamp)

        // Storing the fetched state replaces the old row of the same kind.
        dao.upsert(SyncItem(TableType.COUNTRIES, null, 200))
        dao.upsert(SyncItem(TableType.TEST_CENTRES, 2, 300))
        // There is a single COUNTRIES row, now holding 200.
        assertEquals(listOf(200L), dao.findByTableType(TableType.COUNTRIES).map { it.lastSyncTimestamp })
        // Three rows remain: countries and the centres of countries 1 and 2.
        assertEquals(3, dao.getAll().size)

        // No country is selected until selectCountry is called.
        assertNull(dao.getSelectedCountryIdFlow().first())
        dao.selectCountry(2)
        assertEquals(2, dao.getSelectedCountryIdFlow().first())
        assertTrue(dao.findByCountryId(2)!!.collectionSelected)
        dao.selectCountry(1)
        // The flow follows the latest selection.
        assertEquals(1, dao.getSelectedCountryIdFlow().first())
    }
}
