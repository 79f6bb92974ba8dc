/*
 * Runs each sync as a coroutine on an IO scope, one at a time behind a mutex, and publishes its
 * progress both as a StateFlow and to registered listeners on the main thread. A sync moves
 * through SYNCING to SYNC_COMPLETE, or to SYNC_FAILED with a message when any step throws. HTTP
 * failures become exceptions through bodyOrThrow, so one failed call ends the whole sync. A table
 * is fetched only when it appears among the changed sync items, and its server item is stored only
 * after its rows are. restorePurchases waits for the sync it starts and then reads the resulting
 * state.
 */
package com.telroto.route_led.repositories

import app.billing.SyncListener
import app.billing.SyncStateObservable
import app.configuration.AppPreferences
import app.configuration.MigrationConfiguration
import app.network.api.RouteLedApi
import com.telroto.route_led.common.data.dao.CountryDAO
import com.telroto.route_led.common.data.dao.TestCentreDAO
import com.telroto.route_led.common.data.dao.TestRouteDAO
import com.telroto.route_led.db.routeled.daos.SyncItemDAO
import com.telroto.route_led.db.routeled.entities.SyncItem
import com.telroto.route_led.db.routeled.entities.getOutOfDateAndNewItems
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepository
import com.telroto.route_led.rest.response.PaginatedResponse
import com.telroto.route_led.rest.response.TableType
import com.telroto.route_led.utils.billing.BillingUtils
import geo.AppLogger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Brings the local database in step with the server: the stored purchase is submitted, then the
 * countries, and the chosen country's test centres and routes whose sync items changed since the
 * last sync; then ownership and the subscription flag from the user's purchases, and the queued
 * leaderboard entries go up.
 */
@Singleton
class SyncRepository @Inject constructor(
    private val billingUtils: BillingUtils,
    private val migrationConfiguration: MigrationConfiguration,
    private val configuration: AppPreferences,
    private val restApi: RouteLedApi,
    private val syncItemsDAO: SyncItemDAO,
    private val countryDAO: CountryDAO,
    private val testCentreDAO: TestCentreDAO,
    private val testRouteDAO: TestRouteDAO,
    private val systemParameterRepository: SystemParameterRepository,
    private val userRepository: UserRepository,
    private val leaderboardRepository: LeaderboardRepository,
) : SyncStateObservable {

    /**
     * INITIAL holds only until the first sync starts; each later sync goes to SYNCING and then to
     * SYNC_COMPLETE or SYNC_FAILED.
     */
    enum class SyncState { INITIAL, SYNCING, SYNC_COMPLETE, SYNC_FAILED }

    /**
     * Listeners held for the SyncStateObservable interface; addSyncListener and removeSyncListener
     * change this list, and setState passes each state on through notifySyncState.
     */
    override val observers = ArrayList<SyncListener>()

    private val mutableSyncState = MutableStateFlow(SyncState.INITIAL)
    /**
     * Read-only view of the state; being a StateFlow, it hands a new collector the current value
     * at once, for example SYNCING while a sync runs.
     */
    val syncState: StateFlow<SyncState> = mutableSyncState

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later sync and
     * syncSystemParameters calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes syncs: a sync launched while another runs suspends in withLock until the first
     * finishes, then runs with its own arguments.
     */
    private val syncLock = Mutex()

    fun getCurrentSyncState() = syncState.value

    fun addSyncListener(listener: SyncListener) = addObserver(listener)

    fun removeSyncListener(listener: SyncListener) = removeObserver(listener)

    /** Syncs [countryId] (none: the countries only); [force] fetches everything again. */
    fun sync(countryId: Int? = configuration.selectedCountryId, force: Boolean = false): Job = scope.launch {
        // Exceptions from syncAll are caught inside the lock, so the Job itself completes normally
        // and callers learn the outcome from the state, not from the Job.
        syncLock.withLock {
            setState(SyncState.SYNCING, null)
            try {
                syncAll(countryId, force)
                setState(SyncState.SYNC_COMPLETE, null)
            } catch (e: Exception) {
                AppLogger.logErrorThrowable("Sync failed", e, TAG)
                // An exception without a message falls back to its class name, for example
                // "NullPointerException".
                setState(SyncState.SYNC_FAILED, e.message ?: e.javaClass.simpleName)
            }
        }
    }

    /**
     * Both wrappers pass the id explicitly, so the configured selected country is not read;
     * syncSelectedCountry never forces.
     */
    fun syncCountry(countryId: Int, forceSync: Boolean = false) = sync(countryId, forceSync)

    fun syncSelectedCountry(countryId: Int) = sync(countryId)

    /**
     * Runs outside syncLock, alongside any sync; a failure is only logged, and the returned value
     * is not used here.
     */
    fun syncSystemParameters() = scope.launch {
        try {
            systemParameterRepository.getMinimumSupportedApiVersion()
        } catch (e: Exception) {
            AppLogger.logErrorThrowable("System parameters sync failed", e, TAG)
        }
    }

    /** Whether the server holds an active subscription for the registered user. */
    suspend fun checkStatus(): Boolean {
        // With no stored user the answer is false and no request is made; a failed response throws
        // from bodyOrThrow.
        val userId = configuration.userId ?: return false
        return restApi.getUserIsSubscribed(userId, null).bodyOrThrow()
    }

    /**
     * Restore purchases: the server tells which user a purchase Play still knows of belongs to;
     * that user is taken on and the content synced again with its ownership.
     */
    suspend fun restorePurchases(): BillingUtils.RestorePurchaseResult {
        val purchases = billingUtils.queryPurchases()
        // Nothing is sent to the server when Play reports no purchases.
        if (purchases.isEmpty()) return BillingUtils.RestorePurchaseResult.NO_PREVIOUS_PURCHASES
        return try {
            // Only the first purchase's token is sent; the user id in the reply replaces the
            // stored one before syncing.
            val userId = userRepository.getUserInfoFromPurchaseToken(purchases.first().purchaseToken).bodyOrThrow().id
            configuration.userId = userId
            // join waits for the launched sync, including any time it spends queued behind
            // syncLock; sync errors never throw here, so success is read from the state
            // afterwards.
            sync().join()
            if (syncState.value == SyncState.SYNC_COMPLETE) BillingUtils.RestorePurchaseResult.SUCCESS
            else BillingUtils.RestorePurchaseResult.FAILURE
        } catch (e: Exception) {
            AppLogger.logErrorThrowable("Restore failed", e, TAG)
            BillingUtils.RestorePurchaseResult.FAILURE
        }
    }

    private suspend fun setState(state: SyncState, error: String?) {
        // The StateFlow updates first, and then listeners are notified on the main thread;
        // setState suspends until that notification returns.
        mutableSyncState.value = state
        withContext(Dispatchers.Main) { notifySyncState(state, error) }
    }

    private suspend fun syncAll(countryId: Int?, force: Boolean) {
        // The purchase is submitted first, so a user id returned by the server is stored before
        // syncOwnership reads it.
        submitPurchase()
        // The server items are fetched once; they are the comparison input and also the versions
        // stored after each table succeeds.
        val serverItems = restApi.getSyncItems().bodyOrThrow().map { it.toSyncItem() }
        // With force the stored items are left out, so nothing counts as already synced.
        val localItems = if (force) emptyList() else syncItemsDAO.getAll()
        // Copies: the comparison marks the new items it returns as never synced.
        val changed = localItems.getOutOfDateAndNewItems(serverItems.map { SyncItem(it.tableType, it.collectionId, it.lastSyncTimestamp) })

        // Only the first changed countries item is used, and its timestamp is sent to the server;
        // the server's item is saved only after the countries are stored, so a failure in between
        // leaves that table to be fetched again next time.
        changed.firstOrNull { it.tableType == TableType.COUNTRIES }?.let { item ->
            countryDAO.upsert(restApi.getCountries(item.lastSyncTimestamp).bodyOrThrow().map { it.toEntity(System.currentTimeMillis()) })
            syncItemsDAO.upsert(serverItems.matching(item))
        }
        // Without a country only the countries table is synced, but ownership and the leaderboard
        // still run.
        if (countryId != null) syncCountryContent(countryId, changed, serverItems)
        syncOwnership()
        leaderboardRepository.sync()
    }

    private suspend fun syncCountryContent(countryId: Int, changed: List<SyncItem>, serverItems: List<SyncItem>) {
        // Centre items match on collectionId equal to countryId, so other countries' centre items
        // are left for their own syncs.
        changed.firstOrNull { it.tableType == TableType.TEST_CENTRES && it.collectionId == countryId }?.let { item ->
            val centres = PaginatedResponse.getContentFromAllPagesOfApiCall { page ->
                restApi.getTestCentres(item.lastSyncTimestamp, countryId, page, PAGE_SIZE)
            }
            testCentreDAO.upsert(centres.map { it.toEntity(System.currentTimeMillis()) })
            syncItemsDAO.upsert(serverItems.matching(item))
        }
        syncItemsDAO.selectCountry(countryId)
        // Routes are fetched only for centres the database holds as enabled, after the centre
        // upsert above; passing this filter means collectionId is not null, which the !! below
        // relies on. With centres 4 and 7 enabled, a changed routes item for centre 9 is skipped.
        val centreIds = testCentreDAO.observeEnabledByCountry(countryId).first().map { it.id }
        changed.filter { it.tableType == TableType.TEST_ROUTES && it.collectionId in centreIds }.forEach { item ->
            val routes = PaginatedResponse.getContentFromAllPagesOfApiCall { page ->
                restApi.getTestRoutes(item.lastSyncTimestamp, item.collectionId!!, page, PAGE_SIZE)
            }
            // Each centre's routes are stored and then its own sync item, one centre at a time, so
            // earlier centres stay synced if a later one fails.
            testRouteDAO.upsert(routes.map { it.toEntity(System.currentTimeMillis()) })
            syncItemsDAO.upsert(serverItems.matching(item))
        }
    }

    /** Centres come down without ownership, so it is set again from the user's purchases every time. */
    private suspend fun syncOwnership() {
        // With no stored user, ownership and the subscription flag are left as they are.
        val userId = configuration.userId ?: return
        val purchases = restApi.getUserPurchases(userId).bodyOrThrow()
        testCentreDAO.updatePurchased(purchases.map { it.testCentreId.toInt() })
        // This is a second request; if it fails, the sync fails even though the ownership update
        // above is already stored.
        configuration.isUserSubscribed = checkStatus()
    }

    /** The purchase stored after Play's purchase flow; the server answers with the purchase's user. */
    private suspend fun submitPurchase() {
        // The pending purchase is cleared only after the server accepts it, so a failed post
        // leaves it for the next sync.
        val purchase = configuration.toBeSubmittedPurchase ?: return
        configuration.userId = restApi.postAndroidPurchase(purchase).bodyOrThrow().userId
        configuration.toBeSubmittedPurchase = null
    }

    /**
     * An empty result makes the following upsert store nothing.
     */
    private fun List<SyncItem>.matching(item: SyncItem) =
        filter { it.tableType == item.tableType && it.collectionId == item.collectionId }

    /**
     * A 2xx response with a null body also throws, for example "HTTP 204 from " followed by the
     * request URL.
     */
    private fun <T> Response<T>.bodyOrThrow(): T =
        body().takeIf { isSuccessful } ?: throw IllegalStateException("HTTP ${code()} from ${raw().request.url}")

    companion object {
        private const val TAG = "SyncRepository"
        // The page size requested on every paginated centre and route call.
        private const val PAGE_SIZE = 100
    }
}
