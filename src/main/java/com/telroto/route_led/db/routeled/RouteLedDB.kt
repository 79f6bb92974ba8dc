/*
 * Declares the Room database for sync records, countries, test centres, routes, promo codes,
 * notifications and leaderboard entries, and keeps one shared instance of it. Callers reach it
 * through getInstance, which builds it under a lock on first use and then returns the cached
 * reference. destroyDataBase clears that cache so a later call rebuilds it. The schema is at
 * version 6 and gets there from version 1 by chained auto-migrations, and the last step applies
 * TestRouteDeleteTypeSpec.
 */
package com.telroto.route_led.db.routeled

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.entity.CountryEntity
import app.data.entity.LeaderboardEntryEntity
import app.data.entity.NotificationEntity
import app.data.entity.RouteEntity
import app.data.entity.TestCentreEntity
import com.telroto.route_led.common.data.dao.CountryDAO
import com.telroto.route_led.common.data.dao.LeaderboardDAO
import com.telroto.route_led.common.data.dao.NotificationDAO
import com.telroto.route_led.common.data.dao.TestCentreDAO
import com.telroto.route_led.common.data.dao.TestRouteDAO
import com.telroto.route_led.db.migration.TestRouteDeleteTypeSpec
import com.telroto.route_led.db.routeled.converters.RouteCoordinatesConverter
import com.telroto.route_led.db.routeled.daos.PromoCodeDAO
import com.telroto.route_led.db.routeled.daos.SyncItemDAO
import com.telroto.route_led.db.routeled.entities.PromoCodeEntity
import com.telroto.route_led.db.routeled.entities.SyncItem

/**
 * Each version step from 1 to 6 has its own AutoMigration entry, so raising the version needs a
 * new entry here. Only step 5 to 6 carries a spec, because Room needs a column removal to be
 * declared explicitly.
 */
@Database(
    entities = [
        SyncItem::class,
        CountryEntity::class,
        TestCentreEntity::class,
        RouteEntity::class,
        PromoCodeEntity::class,
        NotificationEntity::class,
        LeaderboardEntryEntity::class,
    ],
    version = 6,
    autoMigrations = [
        AutoMigration(1, 2),
        AutoMigration(2, 3),
        AutoMigration(3, 4),
        AutoMigration(4, 5),
        AutoMigration(5, 6, spec = TestRouteDeleteTypeSpec::class),
    ],
)
/**
 * Lets Room store RouteCoordinate list fields as JSON text.
 */
@TypeConverters(RouteCoordinatesConverter::class)
abstract class RouteLedDB : RoomDatabase() {
    abstract fun syncItemDAO(): SyncItemDAO

    abstract fun countryDAO(): CountryDAO

    abstract fun testCentreDAO(): TestCentreDAO

    abstract fun testRouteDAO(): TestRouteDAO

    abstract fun promoCodeDAO(): PromoCodeDAO

    abstract fun notificationDAO(): NotificationDAO

    abstract fun leaderboardEntryDAO(): LeaderboardDAO

    companion object {
        /**
         * Volatile makes a reference written under the lock visible to threads that read it in
         * getInstance's unlocked first check.
         */
        @Volatile
        private var instance: RouteLedDB? = null

        /**
         * Uses the application context, so the database does not keep a shorter-lived component
         * context alive. It also stores the result in instance itself.
         */
        private fun buildDatabase(context: Context): RouteLedDB {
            synchronized(RouteLedDB::class) {
                instance =
                    Room.databaseBuilder(context.applicationContext, RouteLedDB::class.java, "routeLedRoomDb")
                        .build()
            }
            if (instance == null) {
                throw Exception("Database initialisation error")
            }
            return instance!!
        }

        fun getInstance(context: Context): RouteLedDB {
            // The unlocked read serves the usual case. The second read inside the lock stops two
            // threads that both saw null from each building a database.
            return instance ?: synchronized(this) { instance ?: buildDatabase(context).also { instance = it } }
        }

        /**
         * This closes the database and clears the cached reference, so the next getInstance
         * builds a fresh RouteLedDB.
         */
        fun destroyDataBase() {
            synchronized(this) {
                instance?.close()
                instance = null
            }
        }
    }
}
