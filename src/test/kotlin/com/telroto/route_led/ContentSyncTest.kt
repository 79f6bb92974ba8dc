/*
 * These tests check that the app's sync brings down the server's countries, test centres and
 * routes, submits a queued purchase, renews a revoked login token and reports a required update.
 * Each test runs under Robolectric against a server started by startStandInServer, and reads
 * singletons straight from the app's generated Hilt component. syncNow drives every sync: it idles
 * the main looper until the sync job completes, then checks that the repository reports
 * SYNC_COMPLETE. After each test the server is stopped and the database is closed and deleted, so
 * the next test starts empty.
 */
package com.telroto.route_led

import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.DaggerRouteLedApplication_HiltComponents_SingletonC.SingletonCImpl
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.repositories.SyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.RouteLedServer

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ContentSyncTest {
    /**
     * This is declared before the component fields, so the API URL property already names this
     * server's port when the providers below are called. JUnit makes a new instance for each test,
     * so each test gets its own server on a fresh copy of the data.
     */
    private val server: RouteLedServer = startStandInServer()
    /**
     * The cast reaches the generated component's package-private providers.
     */
    private val component = ApplicationProvider.getApplicationContext<RouteLedApplication>().generatedComponent() as SingletonCImpl
    private val sync = component.syncRepositoryProvider.get()
    private val centres = component.testCentreDAOProvider.get()

    @After
    fun stop() {
        server.stop()
        // The database is closed before its files are destroyed.
        component.routeLedDBProvider.get().close()
        RouteLedDB.destroyDataBase()
    }

    private fun syncNow(countryId: Int?) {
        // A failed sync stops the test here, instead of showing up later as a wrong count.
        awaitOnMainLooper(sync.sync(countryId))
        assertEquals(SyncRepository.SyncState.SYNC_COMPLETE, sync.getCurrentSyncState())
    }

    @Test
    fun `the server's countries, centres and routes come down, then only what changed`() = runBlocking {
        syncNow(null)
        // Sorting makes the check independent of the order the DAO returns.
        assertEquals(listOf("GB", "IE", "US"), component.countryDAOProvider.get().getAll().map { it.isoCode }.sorted())

        syncNow(1)
        assertEquals(3, centres.observeEnabledByCountry(1).first().size)
        assertTrue(component.testRouteDAOProvider.get().findByTestCentre(101).isNotEmpty())

        // A centre renamed on the server comes down again; an unchanged one is not fetched again.
        server.store().updateTestCentre(101) { it.name = "Renamed on the server" }
        // The upsert changes only the local row, so the name survives only if the next sync skips
        // centre 102.
        centres.upsert(centres.getById(102)!!.apply { name = "Local only" })
        syncNow(1)
        assertEquals("Renamed on the server", centres.getById(101)!!.name)
        assertEquals("Local only", centres.getById(102)!!.name)
    }

    @Test
    fun `a submitted purchase makes its centre owned`() = runBlocking {
        val configuration = component.configurationProvider.get()
        // The purchase is only queued here. The sync below submits it, and afterwards the queue
        // must be null.
        configuration.toBeSubmittedPurchase = com.telroto.route_led.rest.request.AndroidPurchaseRequest(
            userId = null, testCentreId = 102, playStoreProductId = "test_centre_bundle", purchaseToken = "token-1",
            currencyISOCode = "GBP", amount = 9.99, referrerUrl = "", appVersionCode = 1448,
        )
        syncNow(1)
        assertEquals(listOf(102), centres.getOwnedByCountry(1).map { it.id })
        assertEquals(null, configuration.toBeSubmittedPurchase)
    }
    @Test
    fun `a login token the server no longer knows is renewed through Play Integrity`() {
        syncNow(null)
        val configuration = component.configurationProvider.get()
        val firstToken = configuration.integrityLoginToken
        server.store().revokeAllLoginTokens()
        syncNow(null)
        // The new token must differ from the revoked one, and the server must accept it.
        assertTrue(configuration.integrityLoginToken != firstToken && server.store().isLoginTokenValid(configuration.integrityLoginToken))
    }

    @Test
    fun `a minimum supported version above the app's requires an update`() {
        server.store().setMinSupportedVersion(1500)
        // The check runs on Dispatchers.IO because the test thread has to keep idling the main
        // looper while it runs.
        val required = CoroutineScope(Dispatchers.IO).async { component.systemParameterRepositoryProvider.get().isAppUpdateRequired() }
        awaitOnMainLooper(required)
        // getCompleted throws IllegalStateException if the job is still running after
        // awaitOnMainLooper's 20 s limit.
        assertEquals(true, required.getCompleted())
    }
}
