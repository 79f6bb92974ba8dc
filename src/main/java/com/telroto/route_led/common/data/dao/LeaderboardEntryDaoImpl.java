/*
 * Stores and reads the leaderboard entries waiting for upload through Room, turning each entity
 * into bound SQL parameters and each result row back into an entity. The constructor builds three
 * statement adapters on one RoomDatabase. insert, delete and update pick one of them and run it
 * inside a transaction on a coroutine, so a failing batch is rolled back as a whole. getAll reads
 * every row in one pass, and deleteByIds removes rows by key. Reading and then deleting the ids
 * that were read leaves any row inserted in between untouched, because its id is not in the list.
 */
package com.telroto.route_led.common.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.entity.LeaderboardEntryEntity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the LeaderboardEntryEntity table, the queue of entries waiting for upload. A null id
 * lets SQLite assign the key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LeaderboardEntryDaoImpl implements LeaderboardDAO {
    // Database that every adapter and query here runs against; its begin and end transaction calls
    // bracket each write below.
    public final RoomDatabase __db;

    // Shared by both insert overloads. Its INSERT OR IGNORE statement skips a row that breaks a
    // constraint, such as a duplicate id, instead of throwing.
    public final EntityInsertionAdapter<LeaderboardEntryEntity> insertionAdapter;

    // Deletes by primary key only; none of the entity's other fields are bound.
    public final EntityDeletionOrUpdateAdapter<LeaderboardEntryEntity> deletionAdapter;

    // Rewrites every column, id included, of the row whose current id matches the entity's id.
    public final EntityDeletionOrUpdateAdapter<LeaderboardEntryEntity> updateAdapter;

    public LeaderboardEntryDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<LeaderboardEntryEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "INSERT OR IGNORE INTO `LeaderboardEntryEntity` (`id`,`start_date`,`finish_date`,`user_id`,`test_centre_id`,`route_id`,`route_complete_percentage`,`route_distance_metres`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Parameter positions follow the column list in the INSERT: 1 is id, 2 to 6 are the
            // long and int columns, and 7 and 8 are the doubles. Reordering either side breaks the
            // mapping.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final LeaderboardEntryEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getStartDate());
                statement.bindLong(3, entity.getFinishDate());
                statement.bindLong(4, entity.getUserId());
                statement.bindLong(5, entity.getTestCentreId());
                statement.bindLong(6, entity.getRouteId());
                statement.bindDouble(7, entity.getRouteCompletePercentage());
                statement.bindDouble(8, entity.getRouteDistanceMetres());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LeaderboardEntryEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "DELETE FROM `LeaderboardEntryEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final LeaderboardEntryEntity entity) {
                // A null id binds NULL, and id = NULL is never true in SQL, so deleting an entity
                // without an id removes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LeaderboardEntryEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "UPDATE OR ABORT `LeaderboardEntryEntity` SET `id` = ?,`start_date` = ?,`finish_date` = ?,`user_id` = ?,`test_centre_id` = ?,`route_id` = ?,`route_complete_percentage` = ?,`route_distance_metres` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final LeaderboardEntryEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getStartDate());
                statement.bindLong(3, entity.getFinishDate());
                statement.bindLong(4, entity.getUserId());
                statement.bindLong(5, entity.getTestCentreId());
                statement.bindLong(6, entity.getRouteId());
                statement.bindDouble(7, entity.getRouteCompletePercentage());
                statement.bindDouble(8, entity.getRouteDistanceMetres());
                // Parameter 9 is the WHERE key and takes the same id as parameter 1, so the row is
                // matched by the id it already has. A null id matches no row and the update
                // changes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getId());
                }
            }
        };
    }

    @Override
    public Object insert(final LeaderboardEntryEntity value, final Continuation<? super Long> $completion) {
        // The true flag tells Room this is a write in a transaction, and the suspending caller
        // resumes with the callable's result.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Gives the new row id, or -1 when OR IGNORE skipped the row.
                    final Long _result = insertionAdapter.insertAndReturnId(value);
                    // Reached only if the insert did not throw. Without it, endTransaction in the
                    // finally block rolls the insert back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final List<? extends LeaderboardEntryEntity> value,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // All rows go in under one transaction. The result holds one id per input in
                    // input order, with -1 for each row that was skipped.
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
    public Object delete(final LeaderboardEntryEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The count of affected rows from handle is discarded, so deleting a row that
                    // does not exist passes silently.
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
    public Object update(final LeaderboardEntryEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A constraint failure makes OR ABORT throw, which skips
                    // setTransactionSuccessful, so endTransaction undoes the change.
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
    public Object update(final List<? extends LeaderboardEntryEntity> value,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each entity is updated in turn inside the one transaction, so if any update
                    // throws, none of them persist.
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
    public Object getAll(final Continuation<? super List<LeaderboardEntryEntity>> $completion) {
        final String _sql = "SELECT * FROM LeaderboardEntryEntity";
        // A pooled query with no arguments. It must be released exactly once, which the finally
        // block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Ties coroutine cancellation to the running SQLite query, so cancelling the caller can
        // stop the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false here: a single read needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LeaderboardEntryEntity>>() {
            @Override
            @NonNull
            public List<LeaderboardEntryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop. A missing
                    // column throws here instead of on each row.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_date");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfTestCentreId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_centre_id");
                    final int _cursorIndexOfRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "route_id");
                    final int _cursorIndexOfRouteCompletePercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "route_complete_percentage");
                    final int _cursorIndexOfRouteDistanceMetres = CursorUtil.getColumnIndexOrThrow(_cursor, "route_distance_metres");
                    // The list is presized to the cursor's row count, so an empty table gives an
                    // empty list, not null.
                    final List<LeaderboardEntryEntity> _result = new ArrayList<LeaderboardEntryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LeaderboardEntryEntity _item;
                        final Integer _tmpId;
                        // id is the only nullable column, so it alone is checked for SQL NULL
                        // before it is read.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final long _tmpStartDate;
                        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                        final long _tmpFinishDate;
                        _tmpFinishDate = _cursor.getLong(_cursorIndexOfFinishDate);
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpTestCentreId;
                        _tmpTestCentreId = _cursor.getInt(_cursorIndexOfTestCentreId);
                        final int _tmpRouteId;
                        _tmpRouteId = _cursor.getInt(_cursorIndexOfRouteId);
                        final double _tmpRouteCompletePercentage;
                        _tmpRouteCompletePercentage = _cursor.getDouble(_cursorIndexOfRouteCompletePercentage);
                        final double _tmpRouteDistanceMetres;
                        _tmpRouteDistanceMetres = _cursor.getDouble(_cursorIndexOfRouteDistanceMetres);
                        // Arguments must follow the entity constructor's parameter order, which
                        // matches the column order above.
                        _item = new LeaderboardEntryEntity(_tmpId,_tmpStartDate,_tmpFinishDate,_tmpUserId,_tmpTestCentreId,_tmpRouteId,_tmpRouteCompletePercentage,_tmpRouteDistanceMetres);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool, on both the
                    // success and the exception path.
                    _cursor.close();
                    _statement.release();
                }
            }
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
                // For ids [4, 7, 9] the SQL becomes DELETE FROM LeaderboardEntryEntity WHERE id IN
                // (?,?,?), and positions 1 to 3 are bound to 4, 7 and 9.
                _stringBuilder.append("DELETE FROM LeaderboardEntryEntity WHERE id IN (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is compiled and bound outside the transaction; only its execution
                // runs inside it.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // A null element is unboxed for bindLong and throws NullPointerException before
                // any row is deleted.
                for (Integer _item : ids) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    // Ids with no matching row are simply skipped, and rows whose ids are not
                    // listed stay in the table.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // No TypeConverter classes are needed, because every column maps to a primitive or a nullable
    // Integer.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
