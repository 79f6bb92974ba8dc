/*
 * Checks runInTransaction on an in-memory SQLite database: a block that returns commits its row
 * and hands back its value, and a block that throws is rolled back.
 */
package app.db

import android.database.sqlite.SQLiteDatabase
import android.database.DatabaseUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransactionsTest {
    @Test
    fun `a block that returns commits and one that throws rolls back`() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE route (name TEXT)")

        val result = db.runInTransaction { it.execSQL("INSERT INTO route VALUES ('A')"); "done" }
        // runCatching swallows the thrown exception so the row count can be checked; exclusive =
        // false takes the non-exclusive path.
        runCatching {
            db.runInTransaction(exclusive = false) {
                it.execSQL("INSERT INTO route VALUES ('B')")
                throw IllegalStateException("fail")
            }
        }

        assertEquals("done", result)
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, "route"))
        db.close()
    }
}
