/*
 * Keeps one process-wide Room database for test-day tracker points, built lazily from the
 * application context. getInstance reads the volatile field and then checks it again under a lock
 * before building. destroyDataBase closes the database and clears the field so that a later
 * getInstance opens a new one.
 */
package com.telroto.route_led.db.testdaytracker

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO
import com.telroto.route_led.db.testdaytracker.entities.TestDayTrackerPointEntity

@Database(
    entities = [TestDayTrackerPointEntity::class],
    version = 1
)
abstract class TestDayTrackerDB : RoomDatabase() {

    abstract fun testRouteTrackerPointDAO(): TestDayTrackerPointDAO

    companion object {
        @Volatile
        private var instance: TestDayTrackerDB? = null

        /**
         * Assigns the field itself while holding the lock on the class object, which is a separate
         * monitor from the companion lock that getInstance and destroyDataBase use.
         */
        private fun buildDatabase(context: Context): TestDayTrackerDB {
            synchronized(TestDayTrackerDB::class) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    TestDayTrackerDB::class.java, "testDayTrackerDb"
                ).build()
            }
            if (instance == null) {
                throw Exception("Database initialisation error")
            }
            return instance!!
        }


        /**
         * Closes the database and drops the cached reference; the next getInstance call builds a
         * new database.
         */
        fun destroyDataBase() {
            synchronized(this) {
                instance?.close()
                instance = null
            }
        }

        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * building a database.
         */
        fun getInstance(context: Context): TestDayTrackerDB =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

    }

}
