/*
 * Maps RouteEntity objects to rows of the TestRouteEntity table and back, with suspend writes,
 * suspend reads and one Flow. The constructor builds three statement adapters, for insert, delete
 * by id and full-row update, and the insert and update adapters bind their columns in the same
 * order. Each write method runs one of these adapters inside a transaction on Room's coroutine
 * executor. Reads acquire a RoomSQLiteQuery, bind the argument, and turn each cursor row into an
 * entity through one private converter, which uses the status string helpers and the shared
 * RouteCoordinatesConverter. Status is written by enum name, which is what lets the queries filter
 * on the literal 'ENABLED'.
 */
package com.telroto.route_led.common.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.entity.RouteEntity;

import com.telroto.route_led.common.data.model.EntityStatus;
import com.telroto.route_led.common.data.model.RouteCoordinate;
import com.telroto.route_led.db.routeled.converters.RouteCoordinatesConverter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the TestRouteEntity table. coordinates is stored as JSON through
 * RouteCoordinatesConverter, and a NULL status reads back as null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestRouteDaoImpl implements TestRouteDAO {
    // Database shared by every adapter and query here; all statements and transactions in this
    // class go through it.
    public final RoomDatabase __db;

    // Built once in the constructor, so its INSERT statement is reused across calls instead of
    // being compiled each time.
    public final EntityInsertionAdapter<RouteEntity> insertionAdapter;

    // One converter instance serves both the bind methods and the cursor converter, so coordinates
    // are written and read back by the same object.
    public final RouteCoordinatesConverter __routeCoordinatesConverter = new RouteCoordinatesConverter();

    // Deletes by primary key only; built once like the insertion adapter.
    public final EntityDeletionOrUpdateAdapter<RouteEntity> deletionAdapter;

    // Rewrites every column of the row matched by id; built once like the other adapters.
    public final EntityDeletionOrUpdateAdapter<RouteEntity> updateAdapter;

    public TestRouteDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR IGNORE means a row whose id already exists is left unchanged instead of
        // raising a conflict, and the insert methods then report -1 for that entity.
        this.insertionAdapter = new EntityInsertionAdapter<RouteEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "INSERT OR IGNORE INTO `TestRouteEntity` (`id`,`test_centre_id`,`order_index`,`name`,`distance`,`coordinates`,`last_updated_at`,`status`,`is_completed`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final RouteEntity entity) {
                // Parameter indexes follow the column list in createQuery, so adding or reordering
                // a column means changing the query and these binds together.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTestCentreId());
                statement.bindLong(3, entity.getOrderIndex());
                // bindString rejects null, so name must be non-null, and the same holds for the
                // converted coordinates string bound at parameter 6.
                statement.bindString(4, entity.getName());
                statement.bindDouble(5, entity.getDistance());
                final String _tmp = __routeCoordinatesConverter.toJson(entity.getCoordinates());
                statement.bindString(6, _tmp);
                statement.bindLong(7, entity.getLastUpdatedAt());
                // A null status is stored as SQL NULL, which the test-centre queries treat the
                // same as ENABLED.
                if (entity.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, __EntityStatus_enumToString(entity.getStatus()));
                }
                // Booleans are stored as integers: true binds 1 and false binds 0, matching the
                // is_completed = 1 test in countCompleted.
                final int _tmp_1 = entity.isCompleted() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RouteEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // Only the id is bound, so the other fields of the passed entity play no part;
                // deleting an id with no row changes nothing.
                return "DELETE FROM `TestRouteEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final RouteEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RouteEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // Parameters 1 to 9 overwrite every column, and parameter 10 finds the row by id;
                // OR ABORT makes a constraint violation fail the statement.
                return "UPDATE OR ABORT `TestRouteEntity` SET `id` = ?,`test_centre_id` = ?,`order_index` = ?,`name` = ?,`distance` = ?,`coordinates` = ?,`last_updated_at` = ?,`status` = ?,`is_completed` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final RouteEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTestCentreId());
                statement.bindLong(3, entity.getOrderIndex());
                statement.bindString(4, entity.getName());
                statement.bindDouble(5, entity.getDistance());
                final String _tmp = __routeCoordinatesConverter.toJson(entity.getCoordinates());
                statement.bindString(6, _tmp);
                statement.bindLong(7, entity.getLastUpdatedAt());
                if (entity.getStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, __EntityStatus_enumToString(entity.getStatus()));
                }
                final int _tmp_1 = entity.isCompleted() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                // Same id as parameter 1, so the WHERE clause finds the row this entity describes
                // and the id column keeps its value.
                statement.bindLong(10, entity.getId());
            }
        };
    }

    @Override
    public Object insert(final RouteEntity value, final Continuation<? super Long> $completion) {
        // The true flag marks this as a write done in a transaction; the caller suspends until the
        // callable finishes on Room's executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // setTransactionSuccessful must run before endTransaction; if the adapter throws,
                // the finally block ends the transaction without it and SQLite rolls the write
                // back.
                __db.beginTransaction();
                try {
                    // Returns the new rowid, or -1 when OR IGNORE skipped the row because its id
                    // already exists.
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
    public Object insert(final List<? extends RouteEntity> value,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // Gives one id per input entity in list order, with -1 for each skipped
                    // duplicate; an exception partway through rolls back every row of the list.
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
    public Object delete(final RouteEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The count of deleted rows that handle returns is discarded, so the caller
                    // cannot tell whether a row existed.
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
    public Object update(final RouteEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If no row has this id, nothing is written and no error is raised.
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
    public Object update(final List<? extends RouteEntity> value,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // All entities are updated in one transaction, so a failure on any of them
                    // also undoes the ones already written.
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
    public Object upsertOne(final RouteEntity route, final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // Because the lambda runs within withTransaction, every DAO call the default
            // implementation makes commits or rolls back as one unit.
            return TestRouteDAO.DefaultImpls.upsertOne(this, route, __cont);
        }, $completion);
    }

    @Override
    public Object upsert(final List<RouteEntity> list, final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // As in upsertOne, the whole list is handled in one transaction, so an exception
            // leaves the table as it was before the call.
            return TestRouteDAO.DefaultImpls.upsert(this, list, __cont);
        }, $completion);
    }

    @Override
    public Flow<List<RouteEntity>> observeByTestCentre(final int testCentreId) {
        // Returns only ENABLED rows and rows with no status, so DISABLED and ARCHIVED routes are
        // hidden; rows come back in ascending order_index.
        final String _sql = "SELECT * FROM TestRouteEntity  WHERE test_centre_id = ?  AND (status = 'ENABLED' OR status IS NULL)  ORDER BY order_index ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, testCentreId);
        // The flow re-runs the query whenever Room reports a change to TestRouteEntity and emits a
        // fresh list each time; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"TestRouteEntity"}, new Callable<List<RouteEntity>>() {
            @Override
            @NonNull
            public List<RouteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Pre-sized to the row count, so the list does not grow while it is filled.
                    final List<RouteEntity> _result = new ArrayList<RouteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RouteEntity _item;
                        _item = __entityCursorConverter_appDataEntityRouteEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Every re-run of the flow reuses the same statement, so it is released only when
                // the callable is finalized, not after each query.
                _statement.release();
            }
        });
    }

    @Override
    public Object findByTestCentre(final int testCentreId,
            final Continuation<? super List<RouteEntity>> $completion) {
        // Same filter and order as observeByTestCentre, but read once instead of observed.
        final String _sql = "SELECT * FROM TestRouteEntity  WHERE test_centre_id = ?   AND (status = 'ENABLED' OR status IS NULL)  ORDER BY order_index ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, testCentreId);
        // Cancelling the calling coroutine triggers this signal, which cancels the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RouteEntity>>() {
            @Override
            @NonNull
            public List<RouteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<RouteEntity> _result = new ArrayList<RouteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RouteEntity _item;
                        _item = __entityCursorConverter_appDataEntityRouteEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is used only once here, so it goes back to Room's pool right
                    // after the cursor closes.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object findById(final int id, final Continuation<? super RouteEntity> $completion) {
        final String _sql = "SELECT * FROM TestRouteEntity  WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RouteEntity>() {
            @Override
            @NonNull
            public RouteEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final RouteEntity _result;
                    // Only the first row is read; when no row has the id, the result is null.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_appDataEntityRouteEntity(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object countCompleted(final Continuation<? super Integer> $completion) {
        // Counts only rows stored with is_completed = 1, which is how a true flag is written.
        final String _sql = "SELECT COUNT(*) FROM TestRouteEntity WHERE is_completed = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        // Fallback for a cursor with no row, so the caller gets 0 rather than
                        // null.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    private RouteEntity __entityCursorConverter_appDataEntityRouteEntity(
            @NonNull final Cursor cursor) {
        // Column indexes are looked up by name for each row, so the column order of SELECT * does
        // not matter; a missing column throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTestCentreId = CursorUtil.getColumnIndexOrThrow(cursor, "test_centre_id");
        final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_index");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
        final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(cursor, "coordinates");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated_at");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_completed");
        final RouteEntity _entity;
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        final int _tmpTestCentreId;
        _tmpTestCentreId = cursor.getInt(_cursorIndexOfTestCentreId);
        final int _tmpOrderIndex;
        _tmpOrderIndex = cursor.getInt(_cursorIndexOfOrderIndex);
        final String _tmpName;
        _tmpName = cursor.getString(_cursorIndexOfName);
        final double _tmpDistance;
        _tmpDistance = cursor.getDouble(_cursorIndexOfDistance);
        final List<RouteCoordinate> _tmpCoordinates;
        final String _tmp;
        // A NULL coordinates column passes null to fromJson instead of calling getString on it.
        if (cursor.isNull(_cursorIndexOfCoordinates)) {
            _tmp = null;
        } else {
            _tmp = cursor.getString(_cursorIndexOfCoordinates);
        }
        _tmpCoordinates = __routeCoordinatesConverter.fromJson(_tmp);
        final long _tmpLastUpdatedAt;
        _tmpLastUpdatedAt = cursor.getLong(_cursorIndexOfLastUpdatedAt);
        final EntityStatus _tmpStatus;
        // A NULL status reads back as null; any other text must be one of the three names, or
        // __EntityStatus_stringToEnum throws.
        if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
        } else {
            _tmpStatus = __EntityStatus_stringToEnum(cursor.getString(_cursorIndexOfStatus));
        }
        final boolean _tmpIsCompleted;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfIsCompleted);
        // Any non-zero value reads as true; for example, 1 gives true and 0 gives false.
        _tmpIsCompleted = _tmp_1 != 0;
        _entity = new RouteEntity(_tmpId,_tmpTestCentreId,_tmpOrderIndex,_tmpName,_tmpDistance,_tmpCoordinates,_tmpLastUpdatedAt,_tmpStatus,_tmpIsCompleted);
        return _entity;
    }

    // Writes each constant as its own name, for example ENABLED gives "ENABLED", and throws
    // IllegalArgumentException for any constant it does not list.
    public final String __EntityStatus_enumToString(@NonNull final EntityStatus _value) {
        switch (_value) {
            case ENABLED: {
                return "ENABLED";
            }
            case DISABLED: {
                return "DISABLED";
            }
            case ARCHIVED: {
                return "ARCHIVED";
            }
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // Inverse of __EntityStatus_enumToString; matching is exact and case-sensitive, so "enabled"
    // throws IllegalArgumentException.
    public final EntityStatus __EntityStatus_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "ENABLED": {
                return EntityStatus.ENABLED;
            }
            case "DISABLED": {
                return EntityStatus.DISABLED;
            }
            case "ARCHIVED": {
                return EntityStatus.ARCHIVED;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    // RouteCoordinatesConverter has a no-argument constructor, so it is created here rather than
    // supplied through the database builder.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
