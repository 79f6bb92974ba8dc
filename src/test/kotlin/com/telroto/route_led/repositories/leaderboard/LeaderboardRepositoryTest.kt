/*
 * Checks that LeaderboardRepository.sync sends the entries queued in Room to the server in one
 * POST, and deletes them only after the server accepts. An in-memory database holds two queued
 * entries. An OkHttp interceptor takes the place of the network: it logs each request and answers
 * with whatever status the shared `code` variable holds at that moment. This lets the test switch
 * the server from failing to accepting between two sync calls.
 */
package com.telroto.route_led.repositories.leaderboard

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.Either
import app.data.entity.LeaderboardEntryEntity
import app.network.api.RouteLedApi
import com.telroto.route_led.api.adapter.GsonFactory
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.model.leaderboard.LeaderboardEntry
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardRepositoryTest {
    @Test
    fun `queued entries are posted as one batch and removed only once the server accepts them`() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RouteLedDB::class.java)
            .allowMainThreadQueries().build()
        val posted = mutableListOf<String>()
        var code = 500
        // The interceptor never calls chain.proceed, so no connection is opened and the base URL
        // only has to parse. It reads the request body with !!, which holds for a POST with a
        // body.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            // body.length > 2 is true for anything longer than "[]" or "{}", so "true" in the log
            // means the batch sent was not empty.
            posted += "${chain.request().method} ${chain.request().url.encodedPath} ${body.length > 2}"
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body("".toResponseBody()).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonFactory().create())).build()
            .create(RouteLedApi::class.java)
        val dao = db.leaderboardEntryDAO()
        // Two entries that differ only in their fifth argument, 1 and 2.
        listOf(1, 2).forEach { dao.insert(LeaderboardEntryEntity.fromModel(LeaderboardEntry(10, 20, 7, 3, it, 100.0, 4200.0))) }
        val repository = LeaderboardRepository(dao, api)

        // While the server answers 500, sync yields Either.First and both rows stay queued.
        assertTrue(repository.sync() is Either.First)
        assertEquals(2, dao.getAll().size)

        // The interceptor reads `code` on each request, so changing it here changes the answer to
        // the next sync.
        code = 200
        assertTrue(repository.sync() is Either.Second)
        assertEquals(0, dao.getAll().size)
        // Two requests in all, one per sync, each a single batch POST with a non-empty body: the
        // entries were not posted one at a time.
        assertEquals(List(2) { "POST /api/v1/leaderboard/new-entry/batch true" }, posted)
        db.close()
    }
}
