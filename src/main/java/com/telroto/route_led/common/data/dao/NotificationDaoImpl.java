/*
 * Stores, reads and observes notifications through Room, mapping each NotificationEntity to a row
 * whose type column holds the name of a NotificationType constant. The constructor builds insert,
 * delete and update adapters on one RoomDatabase, and the write methods run them in transactions
 * on a coroutine. getLatest and observeLatest share one newest-first query and one row converter:
 * the first returns a single snapshot, and the second returns a Flow that reruns whenever the
 * table changes. The two switch helpers translate the enum in both directions and throw on any
 * value they do not list. As a result, a stored type outside the four names breaks every read that
 * reaches that row.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.entity.NotificationEntity;

import com.telroto.route_led.model.notification.NotificationType;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the NotificationEntity table. type holds the NotificationType constant's name, and
 * a null id lets SQLite assign the key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDAO {
    // Database shared by every adapter and query; its transaction calls bracket each write.
    public final RoomDatabase __db;

    // Used by both insert overloads. OR IGNORE skips a row that breaks a constraint, and
    // insertAndReturnId then gives -1 for that row.
    public final EntityInsertionAdapter<NotificationEntity> insertionAdapter;

    // Matches on id alone; the timestamp, type, title and body are not bound.
    public final EntityDeletionOrUpdateAdapter<NotificationEntity> deletionAdapter;

    // Rewrites all five columns of the row whose current id equals the entity's id.
    public final EntityDeletionOrUpdateAdapter<NotificationEntity> updateAdapter;

    public NotificationDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "INSERT OR IGNORE INTO `NotificationEntity` (`id`,`timestamp`,`type`,`title`,`body`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final NotificationEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getTimestamp());
                // The type is written as the constant's name, so NEW_ROUTES is stored as the text
                // NEW_ROUTES, through the helper switch rather than a converter class.
                statement.bindString(3, __NotificationType_enumToString(entity.getType()));
                statement.bindString(4, entity.getTitle());
                statement.bindString(5, entity.getBody());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "DELETE FROM `NotificationEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final NotificationEntity entity) {
                // A null id binds NULL, which no id = ? comparison matches, so such a delete
                // removes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "UPDATE OR ABORT `NotificationEntity` SET `id` = ?,`timestamp` = ?,`type` = ?,`title` = ?,`body` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final NotificationEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getTimestamp());
                statement.bindString(3, __NotificationType_enumToString(entity.getType()));
                statement.bindString(4, entity.getTitle());
                statement.bindString(5, entity.getBody());
                // Parameter 6 is the WHERE key and repeats parameter 1, so a null id updates no
                // row.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId());
                }
            }
        };
    }

    @Override
    public Object insert(final NotificationEntity value, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Gives the new row id, or -1 when the row was ignored.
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
    public Object insert(final List<? extends NotificationEntity> value,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // One transaction covers the whole list. The ids come back in input order,
                    // with -1 for each row that was skipped.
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
    public Object delete(final NotificationEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The affected-row count is discarded, so a missing row is not reported.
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
    public Object update(final NotificationEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // An OR ABORT failure throws, which skips setTransactionSuccessful, so
                    // endTransaction rolls the update back.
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
    public Object update(final List<? extends NotificationEntity> value,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If any entity's update throws, the whole batch is undone.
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
    public Object deleteUntilNewest(final int limit, final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction, so the read of the newest
        // rows and the delete see the same table.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // The DAO itself is passed in, so the DAO calls made by the default body run through
            // this class and join the open transaction.
            return NotificationDAO.DefaultImpls.deleteUntilNewest(this, limit, __cont);
        }, $completion);
    }

    @Override
    public Object deleteByIds(final List<Integer> ids, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The placeholder count follows the list size, so the SQL is built per call.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // NOT IN removes every row whose id is absent from the list, so the list names the
                // rows kept: for ids [2, 5], only rows 2 and 5 remain. An empty list gives NOT IN
                // (), which SQLite treats as true for every row, so the table is cleared.
                _stringBuilder.append(" DELETE FROM NotificationEntity WHERE id  NOT IN (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(") ");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (Integer _item : ids) {
                    // A null element fails on unboxing with NullPointerException, before anything
                    // is deleted.
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getLatest(final int limit,
            final Continuation<? super List<NotificationEntity>> $completion) {
        // The limit is bound as parameter 1. In SQLite a negative LIMIT means no limit, so -1
        // returns every row, newest first. Rows that share a timestamp come back in no fixed
        // order.
        final String _sql = "\n"
                + "    SELECT * FROM NotificationEntity \n"
                + "    ORDER BY timestamp DESC \n"
                + "    LIMIT ?\n";
        // A pooled query with one argument slot. It is released in the finally block below once
        // the single read is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // Lets coroutine cancellation interrupt the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationEntity>>() {
            @Override
            @NonNull
            public List<NotificationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationEntity _item;
                        // The converter resolves column positions again on every row.
                        _item = __entityCursorConverter_appDataEntityNotificationEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The cursor is closed first, then the statement goes back to the pool, even
                    // if reading throws.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<NotificationEntity>> observeLatest(final int limit) {
        final String _sql = "\n"
                + "    SELECT * FROM NotificationEntity \n"
                + "    ORDER BY timestamp DESC \n"
                + "    LIMIT ?\n";
        // Bound once and reused by every rerun of the flow, so it cannot be released after a
        // single read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // Room reruns this callable whenever a write touches NotificationEntity, and each run's
        // list is emitted to collectors.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"NotificationEntity"}, new Callable<List<NotificationEntity>>() {
            @Override
            @NonNull
            public List<NotificationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationEntity _item;
                        _item = __entityCursorConverter_appDataEntityNotificationEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement has to survive for the
                    // next rerun.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the shared statement to the pool once the callable itself is collected,
                // after the flow is no longer used.
                _statement.release();
            }
        });
    }

    // Builds one entity from the cursor's current row. The five column positions are looked up by
    // name on each call, and a missing column throws.
    private NotificationEntity __entityCursorConverter_appDataEntityNotificationEntity(
            @NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
        final NotificationEntity _entity;
        final Integer _tmpId;
        if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
        } else {
            _tmpId = cursor.getInt(_cursorIndexOfId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
        final NotificationType _tmpType;
        // The stored name is turned back into the enum. Any name outside the four cases throws
        // IllegalArgumentException and fails the whole read.
        _tmpType = __NotificationType_stringToEnum(cursor.getString(_cursorIndexOfType));
        final String _tmpTitle;
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        final String _tmpBody;
        _tmpBody = cursor.getString(_cursorIndexOfBody);
        _entity = new NotificationEntity(_tmpId,_tmpTimestamp,_tmpType,_tmpTitle,_tmpBody);
        return _entity;
    }

    // Called by the insert and update bindings. A constant that has no case here reaches default
    // and throws, so that entity cannot be written.
    public final String __NotificationType_enumToString(@NonNull final NotificationType _value) {
        switch (_value) {
            case DEFAULT: {
                return "DEFAULT";
            }
            case NEW_ROUTES: {
                return "NEW_ROUTES";
            }
            case TEST_CENTRE_CHANGE: {
                return "TEST_CENTRE_CHANGE";
            }
            case UPCOMING_TEST: {
                return "UPCOMING_TEST";
            }
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // The inverse of the switch above. Matching is exact and case-sensitive, so the text
    // new_routes throws while NEW_ROUTES maps to NotificationType.NEW_ROUTES.
    public final NotificationType __NotificationType_stringToEnum(@NonNull final String _value) {
        switch (_value) {
            case "DEFAULT": {
                return NotificationType.DEFAULT;
            }
            case "NEW_ROUTES": {
                return NotificationType.NEW_ROUTES;
            }
            case "TEST_CENTRE_CHANGE": {
                return NotificationType.TEST_CENTRE_CHANGE;
            }
            case "UPCOMING_TEST": {
                return NotificationType.UPCOMING_TEST;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    // Empty, because the enum mapping is done by the two switch helpers in this class and no
    // converter class is needed.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
