/*
 * Reads and writes promo-code rows through Room on the database passed to the constructor. The
 * constructor builds one insert adapter and one shared DELETE statement, and later calls reuse
 * both. insertAll and deleteAll each run their write in a transaction of their own on Room's write
 * path. getAll reads every row off the calling thread and carries a cancellation signal.
 * replaceAll hands the DAO's default implementation to withTransaction, so whatever writes it
 * makes share one transaction.
 */
package com.telroto.route_led.db.routeled.daos;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telroto.route_led.db.routeled.entities.PromoCodeEntity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the PromoCodeEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PromoCodeDAO_Impl implements PromoCodeDAO {
    // Database that every statement and transaction here runs against; both adapters below are
    // tied to it.
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PromoCodeEntity> insertionAdapter;

    // Compiled once and lent out through acquire/release, so each deleteAll must release what it
    // acquires.
    public final SharedSQLiteStatement deleteAllStatement;

    public PromoCodeDAO_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<PromoCodeEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // OR ABORT: a duplicate id fails the insert, and with it the surrounding
                // replaceAll transaction.
                return "INSERT OR ABORT INTO `PromoCodeEntity` (`id`,`code`,`play_store_offer_id`) VALUES (?,?,?)";
            }

            // Binds by position to the three placeholders: id, code, then play_store_offer_id;
            // reordering the column list in createQuery means reordering these calls.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PromoCodeEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getCode());
                statement.bindString(3, entity.getPlayStoreOfferId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public @NonNull String createQuery() {
                final String _query = "DELETE FROM PromoCodeEntity";
                return _query;
            }
        };
    }

    @Override
    public Object insertAll(final List<PromoCodeEntity> promoCodes,
            final Continuation<? super Unit> $completion) {
        // The true flag marks this as a write, and the whole list goes in under one transaction:
        // if one row aborts, endTransaction runs without setTransactionSuccessful and none of the
        // list is kept.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    insertionAdapter.insert(promoCodes);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Acquire comes before the transaction and release sits in the outer finally, so
                // the shared statement is returned even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object replaceAll(final List<PromoCodeEntity> promoCodes,
            final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // An exception thrown out of this lambda rolls the transaction back, so a failed step
            // leaves the table as it was before the call.
            return PromoCodeDAO.DefaultImpls.replaceAll(this, promoCodes, __cont);
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<PromoCodeEntity>> $completion) {
        final String _sql = "SELECT * FROM PromoCodeEntity";
        // Zero bind arguments; the pooled query object is released in the finally below, once the
        // cursor is done with it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine trips this signal and stops the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PromoCodeEntity>>() {
            @Override
            @NonNull
            public List<PromoCodeEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name before the loop, and a missing
                    // column throws IllegalArgumentException instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfPlayStoreOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_store_offer_id");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final List<PromoCodeEntity> _result = new ArrayList<PromoCodeEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PromoCodeEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        final String _tmpPlayStoreOfferId;
                        _tmpPlayStoreOfferId = _cursor.getString(_cursorIndexOfPlayStoreOfferId);
                        _item = new PromoCodeEntity(_tmpId,_tmpCode,_tmpPlayStoreOfferId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column maps straight to a long or a String.
        return Collections.emptyList();
    }
}
