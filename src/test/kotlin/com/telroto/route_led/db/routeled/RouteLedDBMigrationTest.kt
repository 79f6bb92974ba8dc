/*
 * Builds a version 1 schema by hand with raw SQLite under the name routeLedRoomDb, seeds one
 * country, one owned centre and one route, and then opens it through RouteLedDB.getInstance so
 * that Room migrates it to version 6. The assertions check that the seeded rows keep their values
 * and that tables added by later versions accept and return rows. The hand-built file must be
 * closed before getInstance is called, and @After closes the shared instance and calls
 * destroyDataBase so the next test starts without it.
 */
package com.telroto.route_led.db.routeled

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.billing.PromoCode
import app.data.entity.LeaderboardEntryEntity
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.model.leaderboard.LeaderboardEntry
import com.telroto.route_led.repositories.promocode.PromoCodeRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteLedDBMigrationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun close() {
        // Closes the instance returned by getInstance, then calls destroyDataBase, in that order.
        RouteLedDB.getInstance(app).close()
        RouteLedDB.destroyDataBase()
    }

    @Test
    fun `a version 1 database is migrated to version 6 and keeps its routes`() = runBlocking {
        // Version 1: no promo codes, notifications or leaderboard; routes with a type and no distance.
        val file = app.getDatabasePath("routeLedRoomDb").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `SyncItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `table_type` TEXT NOT NULL, `collection_id` INTEGER, `collection_selected` INTEGER NOT NULL, `last_sync_timestamp` INTEGER NOT NULL)")
            execSQL("CREATE TABLE `CountryEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iso_code` TEXT NOT NULL, `last_updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `TestCentreEntity` (`id` INTEGER NOT NULL, `country_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address_line_1` TEXT NOT NULL, `address_line_2` TEXT NOT NULL, `town_city` TEXT NOT NULL, `postcode` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `last_updated_at` INTEGER NOT NULL, `routes_heading` TEXT NOT NULL, `routes_summary` TEXT NOT NULL, `routes_footnotes` TEXT NOT NULL, `status` TEXT NOT NULL, `is_owned` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`country_id`) REFERENCES `CountryEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            execSQL("CREATE INDEX `index_TestCentreEntity_country_id` ON `TestCentreEntity` (`country_id`)")
            // The version 1 route table has a nullable type column and no distance column. This is
            // why the migrated route is expected to read a distance of exactly 0.0.
            execSQL("CREATE TABLE `TestRouteEntity` (`id` INTEGER NOT NULL, `test_centre_id` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `name` TEXT NOT NULL, `coordinates` TEXT NOT NULL, `last_updated_at` INTEGER NOT NULL, `status` TEXT, `is_completed` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))")
            execSQL("INSERT INTO CountryEntity VALUES (1, 'United Kingdom', 'GB', 1)")
            execSQL("INSERT INTO TestCentreEntity VALUES (10, 1, 'Leeds', 'a', '', 'Leeds', 'LS1', 53.8, -1.55, 1, 'h', 's', 'f', 'ENABLED', 1)")
            // Coordinates are stored as JSON text and must come back as a list of RouteCoordinate
            // after migration.
            execSQL("INSERT INTO TestRouteEntity VALUES (100, 10, 1, 'Route 1', '[{\"lat\":53.8,\"lon\":-1.55}]', 1, 'ENABLED', 1, 'CIRCULAR')")
            // Sets SQLite's user_version, which Room reads as the schema version. Room therefore
            // runs every migration from 1 up to 6, and close() hands the file over to Room.
            version = 1
            close()
        }

        // Room opens the file on first use, so the migrations run on the first DAO call below.
        val db = RouteLedDB.getInstance(app)
        val route = db.testRouteDAO().findByTestCentre(10).single()
        assertEquals(listOf(RouteCoordinate(53.8, -1.55)), route.coordinates)
        assertEquals(0.0, route.distance, 0.0)
        assertEquals(true, route.isCompleted)
        // The is_owned value 1 written in version 1 must survive, or centre 10 would not be listed
        // as owned.
        assertEquals(listOf(10), db.testCentreDAO().getOwnedByCountry(1).map { it.id })

        // The tables added by the later versions are usable.
        PromoCodeRepository(db.promoCodeDAO()).replaceAll(listOf(PromoCode(1, "SPRING", "offer-1")))
        assertEquals(listOf("SPRING"), PromoCodeRepository(db.promoCodeDAO()).getAll().map { it.code })
        val entry = LeaderboardEntry(1, 2, 3, 10, 100, 0.5, 1200.0)
        db.leaderboardEntryDAO().insert(LeaderboardEntryEntity.fromModel(entry))
        assertEquals(listOf(entry), db.leaderboardEntryDAO().getAll().map { it.toModel() })
        // After all the calls above, the open file must report the final schema version.
        assertEquals(6, db.openHelper.readableDatabase.version)
    }
}
