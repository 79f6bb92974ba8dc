/*
 * Queues leaderboard entries in a local table and uploads them to the REST API, deleting them only
 * after a successful post. save inserts a row and then launches sync in the background, and the
 * mutex keeps syncs from overlapping.
 */
package com.telroto.route_led.repositories.leaderboard

import app.billing.Either
import com.telroto.route_led.model.leaderboard.LeaderboardEntry
import app.data.entity.LeaderboardEntryEntity
import app.network.api.RouteLedApi
import com.telroto.route_led.common.data.dao.LeaderboardDAO
import com.telroto.route_led.rest.request.LeaderboardNewEntryRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LeaderboardRepository(
    private val leaderboardEntryDao: LeaderboardDAO,
    private val routeLedRestApi: RouteLedApi,
) {

    /**
     * Background syncs launched by save run here, independent of the caller's coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // Only one sync reads and posts the queued rows at a time.
    private val syncMutex = Mutex()

    suspend fun save(entry: LeaderboardEntry): Either<Exception, Unit> {
        return try {
            leaderboardEntryDao.insert(LeaderboardEntryEntity.fromModel(entry))
            // This is not awaited, so save's result covers only the local insert.
            scope.launch {
                sync()
            }
            Either.Second(Unit)
        } catch (e: Exception) {
            Either.First(e)
        }
    }

    suspend fun sync(): Either<Exception, Unit> {
        return syncMutex.withLock {
        try {
            val entries = leaderboardEntryDao.getAll()

            if (entries.isEmpty()) {
                // This return leaves sync entirely, and withLock still releases the mutex.
                return Either.Second(Unit)
            }

            val body = entries
                .map { it.toModel() }
                .map { LeaderboardNewEntryRequest.fromModel(it) }
                
            val response = routeLedRestApi.postLeaderboardNewEntry(body)

            // On failure the rows stay queued and are resent by the next sync.
            if (!response.isSuccessful) {
                return Either.First(
                    Exception("Failed to post entries")
                )
            }
            
            // Deletes only the rows read above, so entries inserted in the meantime wait for the
            // next sync.
            leaderboardEntryDao.deleteByIds(entries.mapNotNull { it.id })

            Either.Second(Unit)
        } catch (e: Exception) {
            Either.First(e)
        }
        }
    }
}
