/*
 * Runs block inside a transaction, exclusive by default; it commits only if block returns, and
 * endTransaction always runs.
 */
package app.db

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.runInTransaction(exclusive: Boolean = true, block: (SQLiteDatabase) -> T): T {
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    try {
        val result = block(this)
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
