/*
 * Stores and reads the location points of a tracked test day in the TestDayTrackerPointEntity
 * table through Room. Writes go through one prepared holder each: insert, delete by id, update by
 * id and clear all. Each suspend write runs inside its own database transaction, so a thrown error
 * rolls the whole call back. Reads either return one snapshot list, or a Flow that re-runs the
 * same SELECT whenever Room reports a write to the table. Both read paths build entities through
 * the one private cursor converter, which feeds the five columns into the entity's constructor.
 */
package com.telroto.route_led.db.testdaytracker.daos;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telroto.route_led.db.testdaytracker.entities.TestDayTrackerPointEntity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the TestDayTrackerPointEntity table. A null id lets SQLite assign the key, so every
 * insert adds a row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDayTrackerPointDAO_Impl implements TestDayTrackerPointDAO {
    // Database that every statement and transaction here runs against; all four statement holders
    // below are bound to it at construction.
    public final RoomDatabase __db;

    // Prepared INSERT shared by both insert overloads; it binds the entity's five columns in the
    // order of the column list.
    public final EntityInsertionAdapter<TestDayTrackerPointEntity> insertionAdapter;

    // Prepared DELETE keyed on id alone; the other fields of the entity passed in play no part.
    public final EntityDeletionOrUpdateAdapter<TestDayTrackerPointEntity> deletionAdapter;

    // Prepared UPDATE that rewrites all five columns of the row whose id matches the entity's id.
    public final EntityDeletionOrUpdateAdapter<TestDayTrackerPointEntity> updateAdapter;

    // Reusable statement for clearing the table; deleteAll acquires it and must release it
    // afterwards.
    public final SharedSQLiteStatement deleteAllStatement;

    // Builds the four statement holders once, so every call reuses them instead of creating new
    // ones.
    public TestDayTrackerPointDAO_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TestDayTrackerPointEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // OR IGNORE: a row whose id already exists is skipped without an error, while a
                // null id lets SQLite assign a fresh key, so no id conflict arises.
                return "INSERT OR IGNORE INTO `TestDayTrackerPointEntity` (`id`,`time_stamp`,`lat`,`lng`,`horizontal_accuracy`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TestDayTrackerPointEntity entity) {
                // Id and horizontal accuracy are the nullable columns, so each is bound as SQL
                // NULL when absent; bind indexes 1 to 5 follow the INSERT's column list.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                // Time stamp, lat and lng come from primitive getters, so they are always bound as
                // values, never NULL.
                statement.bindLong(2, entity.getTimeStamp());
                statement.bindDouble(3, entity.getLat());
                statement.bindDouble(4, entity.getLng());
                if (entity.getHorizontalAccuracy() == null) {
                    statement.bindNull(5);
                } else {
                    // Accuracy is a Float on the entity but goes through bindDouble, so it is
                    // stored as a SQLite REAL.
                    statement.bindDouble(5, entity.getHorizontalAccuracy());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TestDayTrackerPointEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "DELETE FROM `TestDayTrackerPointEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TestDayTrackerPointEntity entity) {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an
                // entity that was never saved removes no row.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TestDayTrackerPointEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // Parameter 1 sets the id and parameter 6 selects the row by it, both from the
                // same getId, so the key never changes through this update; under OR ABORT a
                // constraint failure aborts the statement and throws.
                return "UPDATE OR ABORT `TestDayTrackerPointEntity` SET `id` = ?,`time_stamp` = ?,`lat` = ?,`lng` = ?,`horizontal_accuracy` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TestDayTrackerPointEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getTimeStamp());
                statement.bindDouble(3, entity.getLat());
                statement.bindDouble(4, entity.getLng());
                if (entity.getHorizontalAccuracy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getHorizontalAccuracy());
                }
                // Same null rule as delete: an entity without an id binds NULL here, matches no
                // row, and the update changes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId());
                }
            }
        };
        // The statement has no placeholders, so nothing needs binding before executeUpdateDelete.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public @NonNull String createQuery() {
                final String _query = "DELETE FROM TestDayTrackerPointEntity";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final TestDayTrackerPointEntity value, final Continuation<? super Long> $completion) {
        // The true flag asks Room to run the Callable as a write on its transaction dispatcher and
        // to resume $completion with the returned value.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally rolls the insert back.
                __db.beginTransaction();
                try {
                    // Returns the new row id; when OR IGNORE skips a row because its id already
                    // exists, no row is inserted and the value is -1.
                    final Long _result = insertionAdapter.insertAndReturnId(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final List<? extends TestDayTrackerPointEntity> value,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                // The whole list shares one transaction, so an exception part way through keeps
                // none of the rows.
                __db.beginTransaction();
                try {
                    // Returns one id per entity in list order, with -1 for each ignored row;
                    // inserting [new, existing id 5, new] after a highest key of 11 could give
                    // [12, -1, 13].
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final TestDayTrackerPointEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of deleted rows, which is dropped, so the caller
                    // gets Unit whether or not a row matched.
                    deletionAdapter.handle(value);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final TestDayTrackerPointEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // As with delete, the count of changed rows is dropped, so updating an unknown
                    // id completes normally.
                    updateAdapter.handle(value);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final List<? extends TestDayTrackerPointEntity> value,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the update once per entity inside this single
                    // transaction, so a failure on any entity also rolls back the earlier ones.
                    updateAdapter.handleMultiple(value);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<TestDayTrackerPointEntity>> $completion) {
        final String _sql = "SELECT * FROM TestDayTrackerPointEntity";
        // The 0 is the number of bind arguments; this query takes none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets cancelling the calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks a read, so no transaction is opened around the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TestDayTrackerPointEntity>>() {
            @Override
            @NonNull
            public List<TestDayTrackerPointEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized to the row count so the list never grows while filling; an empty table
                    // gives an empty list, never null.
                    final List<TestDayTrackerPointEntity> _result = new ArrayList<TestDayTrackerPointEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestDayTrackerPointEntity _item;
                        _item = __entityCursorConverter_comTelrotoRouteLedDbTestdaytrackerEntitiesTestDayTrackerPointEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This statement was acquired for this call alone, so it is released after the
                    // single run.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<TestDayTrackerPointEntity>> getAllFlow() {
        final String _sql = "SELECT * FROM TestDayTrackerPointEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room watches the tables named in this array; any write to TestDayTrackerPointEntity
        // makes the flow run call() again and emit a fresh full list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"TestDayTrackerPointEntity"}, new Callable<List<TestDayTrackerPointEntity>>() {
            @Override
            @NonNull
            public List<TestDayTrackerPointEntity> call() throws Exception {
                // Every emission re-runs the same _statement, which is why it is not released here
                // the way getAll releases its statement.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<TestDayTrackerPointEntity> _result = new ArrayList<TestDayTrackerPointEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestDayTrackerPointEntity _item;
                        _item = __entityCursorConverter_comTelrotoRouteLedDbTestdaytrackerEntitiesTestDayTrackerPointEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only when the Callable is finalized, since the flow
                // may query again until then.
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The shared statement is handed out here, and the outer finally returns it even
                // when the delete or the transaction throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    // The transaction is opened after acquiring the statement, so endTransaction
                    // always runs before the statement is released.
                    __db.beginTransaction();
                    try {
                        // Removes every row; the returned count is not used.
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

    // Turns the cursor's current row into an entity and is called once per row by both read paths.
    // Columns are found by name, so their order in SELECT * does not matter, and a missing column
    // throws IllegalArgumentException.
    private TestDayTrackerPointEntity __entityCursorConverter_comTelrotoRouteLedDbTestdaytrackerEntitiesTestDayTrackerPointEntity(
            @NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
        final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
        final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(cursor, "horizontal_accuracy");
        final TestDayTrackerPointEntity _entity;
        final Integer _tmpId;
        // NULL in the id column becomes a null Integer rather than 0, matching the null id that
        // insert binds for unsaved points.
        if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
        } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpTimeStamp;
        _tmpTimeStamp = cursor.getLong(_cursorIndexOfTimeStamp);
        final double _tmpLat;
        _tmpLat = cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = cursor.getDouble(_cursorIndexOfLng);
        final Float _tmpHorizontalAccuracy;
        // The same applies to accuracy: NULL stays null instead of reading as 0.0.
        if (cursor.isNull(_cursorIndexOfHorizontalAccuracy)) {
            _tmpHorizontalAccuracy = null;
        } else {
            // getFloat narrows the stored REAL back to the entity's Float.
            _tmpHorizontalAccuracy = cursor.getFloat(_cursorIndexOfHorizontalAccuracy);
        }
        _entity = new TestDayTrackerPointEntity(_tmpId,_tmpTimeStamp,_tmpLat,_tmpLng,_tmpHorizontalAccuracy);
        return _entity;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Every column reads straight into a long, double, float or int, so no type converters are
        // listed.
        return Collections.emptyList();
    }
}
