/*
 * Stores, reads and watches test-centre rows in the TestCentreEntity table of a Room SQLite
 * database, converting each row to and from a TestCentreEntity. Inserts, deletes, updates and the
 * owned-flag changes each run in their own transaction, as suspending calls through
 * CoroutinesRoom.execute. updatePurchased and upsert instead hand their work to the interface's
 * default bodies inside RoomDatabaseKt.withTransaction. Reads either run once and return, or are
 * exposed as Flows that re-run their query whenever a listed table changes. Every entity read maps
 * the same fifteen columns by name, turns the status text back into EntityStatus through
 * __EntityStatus_stringToEnum, and applies the owned flag after construction.
 */
package com.telroto.route_led.common.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.entity.TestCentreEntity;

import com.telroto.route_led.common.data.model.EntityStatus;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TestCentreDAO against the single RoomDatabase given to the constructor. All adapters,
 * the shared statement and every query are bound to that database for the life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestCentreDaoImpl implements TestCentreDAO {
    // Database that every statement, transaction and Flow in this class runs against. Each write
    // brackets its work with this object's beginTransaction and endTransaction, so a failure
    // between them rolls the write back.
    public final RoomDatabase __db;

    // Writes whole entities with INSERT OR IGNORE. A row whose id already exists, or that breaks
    // another constraint, is skipped rather than raising an error, and the returned row id for it
    // is -1.
    public final EntityInsertionAdapter<TestCentreEntity> insertionAdapter;

    // Deletes by primary key only. The bind step reads nothing but the id, so the other fields of
    // the passed entity play no part in which row goes.
    public final EntityDeletionOrUpdateAdapter<TestCentreEntity> deletionAdapter;

    // Rewrites all fifteen columns of the row whose id matches the entity's id. OR ABORT makes a
    // constraint violation throw and undo that statement, and the caller's transaction then rolls
    // back as well.
    public final EntityDeletionOrUpdateAdapter<TestCentreEntity> updateAdapter;

    // One reusable compiled statement that clears the owned flag. SharedSQLiteStatement hands out
    // a cached statement, so every acquire must be paired with a release, as clearOwned does in
    // its outer finally.
    public final SharedSQLiteStatement clearOwnedStatement;

    // Only builds the three adapters and the shared statement around the given database. The SQL
    // they hold is fixed text, and the entity values are bound later, on each call.
    public TestCentreDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TestCentreEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // Placeholder positions 1 to 15 follow this column list in order, and bind below
                // must use the same positions. Adding a column means changing this list, the
                // placeholder count and bind together, or values land in the wrong columns.
                return "INSERT OR IGNORE INTO `TestCentreEntity` (`id`,`country_id`,`name`,`address_line_1`,`address_line_2`,`town_city`,`postcode`,`latitude`,`longitude`,`last_updated_at`,`routes_heading`,`routes_summary`,`routes_footnotes`,`status`,`is_owned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TestCentreEntity entity) {
                // Each value goes to its position in the INSERT column list. The integer-typed
                // fields use bindLong, the coordinates use bindDouble, and the text fields use
                // bindString.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCountryId());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getAddressLine1());
                statement.bindString(5, entity.getAddressLine2());
                statement.bindString(6, entity.getTownCity());
                statement.bindString(7, entity.getPostcode());
                statement.bindDouble(8, entity.getLatitude());
                statement.bindDouble(9, entity.getLongitude());
                statement.bindLong(10, entity.getLastUpdatedAt());
                statement.bindString(11, entity.getRoutesHeading());
                statement.bindString(12, entity.getRoutesSummary());
                statement.bindString(13, entity.getRoutesFootnotes());
                // Status is stored as text rather than as an ordinal. The read side turns it back
                // through __EntityStatus_stringToEnum, so only the three strings both helpers know
                // may ever be written here.
                final String _tmp = __EntityStatus_enumToString(entity.getStatus());
                statement.bindString(14, _tmp);
                // The owned boolean is stored as an integer, for example true becomes 1 and false
                // becomes 0. The queries below select owned rows with is_owned == 1, which matches
                // this encoding.
                final int _tmp_1 = entity.isOwned() ? 1 : 0;
                statement.bindLong(15, _tmp_1);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TestCentreEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // Deleting an entity whose id is not in the table affects zero rows, and no error
                // is raised.
                return "DELETE FROM `TestCentreEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TestCentreEntity entity) {
                // Only the key is bound, so a stale copy of the entity still deletes the current
                // row with that id.
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TestCentreEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // Both SET id = ? and WHERE id = ? receive the entity's own id, so the key is
                // rewritten to the value it already has. This update can therefore never move a
                // row to a new id.
                return "UPDATE OR ABORT `TestCentreEntity` SET `id` = ?,`country_id` = ?,`name` = ?,`address_line_1` = ?,`address_line_2` = ?,`town_city` = ?,`postcode` = ?,`latitude` = ?,`longitude` = ?,`last_updated_at` = ?,`routes_heading` = ?,`routes_summary` = ?,`routes_footnotes` = ?,`status` = ?,`is_owned` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final TestCentreEntity entity) {
                // Positions 1 to 15 mirror the insertion binding exactly. The extra position 16
                // below feeds the WHERE clause.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCountryId());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getAddressLine1());
                statement.bindString(5, entity.getAddressLine2());
                statement.bindString(6, entity.getTownCity());
                statement.bindString(7, entity.getPostcode());
                statement.bindDouble(8, entity.getLatitude());
                statement.bindDouble(9, entity.getLongitude());
                statement.bindLong(10, entity.getLastUpdatedAt());
                statement.bindString(11, entity.getRoutesHeading());
                statement.bindString(12, entity.getRoutesSummary());
                statement.bindString(13, entity.getRoutesFootnotes());
                // The same enum-to-text mapping as the insert path, so an updated row can be read
                // back by the same string-to-enum helper.
                final String _tmp = __EntityStatus_enumToString(entity.getStatus());
                statement.bindString(14, _tmp);
                final int _tmp_1 = entity.isOwned() ? 1 : 0;
                statement.bindLong(15, _tmp_1);
                // The sixteenth placeholder is the WHERE id = ? match. It uses the same id as
                // position 1, which keeps the key unchanged.
                statement.bindLong(16, entity.getId());
            }
        };
        this.clearOwnedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public @NonNull String createQuery() {
                // There is no WHERE clause, so every row is set to not owned, including rows that
                // were never owned.
                final String _query = "UPDATE TestCentreEntity SET is_owned = 0 ";
                return _query;
            }
        };
    }

    // Inserts one entity and completes with its new row id. The id is -1 when INSERT OR IGNORE
    // skipped the row because it clashed with an existing one.
    @Override
    public Object insert(final TestCentreEntity value, final Continuation<? super Long> $completion)
    {
        // The true flag runs the callable in Room's transaction mode, so it does not interleave
        // with other writes made through CoroutinesRoom.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // If the insert throws, setTransactionSuccessful is never reached, and
                // endTransaction in the finally block rolls the transaction back.
                __db.beginTransaction();
                try {
                    final Long _result = insertionAdapter.insertAndReturnId(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Inserts a list in one transaction and completes with one row id per element. Ids come in the
    // list's order, with -1 for each element that was ignored.
    @Override
    public Object insert(final List<? extends TestCentreEntity> value,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // A failure on any element throws before setTransactionSuccessful, so none of
                    // the list is kept.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(value);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Removes the row whose id matches the given entity and completes with Unit.
    @Override
    public Object delete(final TestCentreEntity value, final Continuation<? super Unit> $completion)
    {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the entity's id and runs the DELETE. The count of removed rows
                    // is dropped, so a missing row gives no signal to the caller.
                    deletionAdapter.handle(value);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Overwrites one existing row by id. If no row has that id, nothing changes and no error is
    // raised.
    @Override
    public Object update(final TestCentreEntity value, final Continuation<? super Unit> $completion)
    {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // An OR ABORT constraint failure throws out of handle. That skips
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

    // Updates every entity in the list inside one transaction, so either all of the updates stay
    // or none do.
    @Override
    public Object update(final List<? extends TestCentreEntity> value,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the update once per element. An abort on, for example,
                    // the third entity rolls back the first two as well.
                    updateAdapter.handleMultiple(value);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Looks up one test centre by primary key in a one-shot read, and completes with null when no
    // row has that id.
    @Override
    public Object getById(final int id,
            final Continuation<? super TestCentreEntity> $completion) {
        final String _sql = "SELECT * FROM TestCentreEntity  WHERE id = ?  LIMIT 1 ";
        // Takes a pooled query object sized for one argument. It is handed back by release in the
        // finally block below once the result is built.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The cancellation signal is handed to CoroutinesRoom.execute together with the callable.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means this read is not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TestCentreEntity>() {
            @Override
            @NonNull
            public TestCentreEntity call() throws Exception {
                // The query runs against the bound id, and the finally block below always closes
                // the cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name before any row is read, so the
                    // mapping does not depend on the column order of SELECT *. A missing or
                    // renamed column throws IllegalArgumentException here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
                    final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
                    final int _cursorIndexOfTownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "town_city");
                    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
                    final int _cursorIndexOfRoutesHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_heading");
                    final int _cursorIndexOfRoutesSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_summary");
                    final int _cursorIndexOfRoutesFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_footnotes");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owned");
                    final TestCentreEntity _result;
                    // LIMIT 1 allows at most one row. If moveToFirst returns false the table has
                    // no such id, and the result becomes null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCountryId;
                        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddressLine1;
                        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
                        final String _tmpAddressLine2;
                        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
                        final String _tmpTownCity;
                        _tmpTownCity = _cursor.getString(_cursorIndexOfTownCity);
                        final String _tmpPostcode;
                        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final long _tmpLastUpdatedAt;
                        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                        final String _tmpRoutesHeading;
                        _tmpRoutesHeading = _cursor.getString(_cursorIndexOfRoutesHeading);
                        final String _tmpRoutesSummary;
                        _tmpRoutesSummary = _cursor.getString(_cursorIndexOfRoutesSummary);
                        final String _tmpRoutesFootnotes;
                        _tmpRoutesFootnotes = _cursor.getString(_cursorIndexOfRoutesFootnotes);
                        final EntityStatus _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        // Unknown status text throws IllegalArgumentException, which fails the
                        // whole lookup rather than returning a partial entity.
                        _tmpStatus = __EntityStatus_stringToEnum(_tmp);
                        // The constructor takes fourteen values and not is_owned, so the owned
                        // flag must be applied afterwards through setOwned. A new constructor
                        // column would also have to be read above.
                        _result = new TestCentreEntity(_tmpId,_tmpCountryId,_tmpName,_tmpAddressLine1,_tmpAddressLine2,_tmpTownCity,_tmpPostcode,_tmpLatitude,_tmpLongitude,_tmpLastUpdatedAt,_tmpRoutesHeading,_tmpRoutesSummary,_tmpRoutesFootnotes,_tmpStatus);
                        final boolean _tmpIsOwned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOwned);
                        // Any non-zero integer reads as owned, for example 1 gives true and 0
                        // gives false.
                        _tmpIsOwned = _tmp_1 != 0;
                        _result.setOwned(_tmpIsOwned);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // This is a one-shot read, so both the cursor and the pooled query can be
                    // released as soon as the result is built.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Watches one test centre by id. The Flow runs the query when collected and again each time
    // TestCentreEntity is invalidated, and emits null while no row has that id.
    @Override
    public Flow<TestCentreEntity> observeById(final int testCentreId) {
        final String _sql = "SELECT * FROM TestCentreEntity  WHERE id = ?  LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once here. Every re-run of the Flow reuses this same bound query, which
        // is why call() never releases it.
        _statement.bindLong(_argIndex, testCentreId);
        // Only changes to TestCentreEntity trigger a re-run. The false flag means each run is not
        // wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"TestCentreEntity"}, new Callable<TestCentreEntity>() {
            @Override
            @NonNull
            public TestCentreEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The lookups repeat on every re-run, because each emission opens a fresh
                    // cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
                    final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
                    final int _cursorIndexOfTownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "town_city");
                    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
                    final int _cursorIndexOfRoutesHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_heading");
                    final int _cursorIndexOfRoutesSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_summary");
                    final int _cursorIndexOfRoutesFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_footnotes");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owned");
                    final TestCentreEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCountryId;
                        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddressLine1;
                        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
                        final String _tmpAddressLine2;
                        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
                        final String _tmpTownCity;
                        _tmpTownCity = _cursor.getString(_cursorIndexOfTownCity);
                        final String _tmpPostcode;
                        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final long _tmpLastUpdatedAt;
                        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                        final String _tmpRoutesHeading;
                        _tmpRoutesHeading = _cursor.getString(_cursorIndexOfRoutesHeading);
                        final String _tmpRoutesSummary;
                        _tmpRoutesSummary = _cursor.getString(_cursorIndexOfRoutesSummary);
                        final String _tmpRoutesFootnotes;
                        _tmpRoutesFootnotes = _cursor.getString(_cursorIndexOfRoutesFootnotes);
                        final EntityStatus _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        // The same status conversion as getById. A bad status value makes that
                        // emission throw, which reaches the Flow's collector.
                        _tmpStatus = __EntityStatus_stringToEnum(_tmp);
                        _result = new TestCentreEntity(_tmpId,_tmpCountryId,_tmpName,_tmpAddressLine1,_tmpAddressLine2,_tmpTownCity,_tmpPostcode,_tmpLatitude,_tmpLongitude,_tmpLastUpdatedAt,_tmpRoutesHeading,_tmpRoutesSummary,_tmpRoutesFootnotes,_tmpStatus);
                        final boolean _tmpIsOwned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOwned);
                        _tmpIsOwned = _tmp_1 != 0;
                        // The owned flag is applied after construction, as in every other read in
                        // this class.
                        _result.setOwned(_tmpIsOwned);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. The statement must survive for later
                    // re-queries.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable itself is finalized. Releasing it
            // earlier, inside call(), would break every later emission.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Completes with all owned test centres of one country. Both conditions must hold, and the
    // result is an empty list when nothing matches.
    @Override
    public Object getOwnedByCountry(final int countryId,
            final Continuation<? super List<TestCentreEntity>> $completion) {
        // Owned means is_owned equals 1, matching the 1/0 encoding used by the adapters, markOwned
        // and clearOwned.
        final String _sql = "SELECT * FROM TestCentreEntity  WHERE is_owned == 1  AND country_id == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, countryId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // This is a one-shot read outside any transaction, with the same cancellation signal
        // handling as getById.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TestCentreEntity>>() {
            @Override
            @NonNull
            public List<TestCentreEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
                    final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
                    final int _cursorIndexOfTownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "town_city");
                    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
                    final int _cursorIndexOfRoutesHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_heading");
                    final int _cursorIndexOfRoutesSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_summary");
                    final int _cursorIndexOfRoutesFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_footnotes");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owned");
                    // The list is pre-sized from the cursor's row count. moveToNext starts before
                    // the first row, so an empty cursor skips the loop and an empty list is
                    // returned.
                    final List<TestCentreEntity> _result = new ArrayList<TestCentreEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestCentreEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCountryId;
                        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddressLine1;
                        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
                        final String _tmpAddressLine2;
                        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
                        final String _tmpTownCity;
                        _tmpTownCity = _cursor.getString(_cursorIndexOfTownCity);
                        final String _tmpPostcode;
                        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final long _tmpLastUpdatedAt;
                        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                        final String _tmpRoutesHeading;
                        _tmpRoutesHeading = _cursor.getString(_cursorIndexOfRoutesHeading);
                        final String _tmpRoutesSummary;
                        _tmpRoutesSummary = _cursor.getString(_cursorIndexOfRoutesSummary);
                        final String _tmpRoutesFootnotes;
                        _tmpRoutesFootnotes = _cursor.getString(_cursorIndexOfRoutesFootnotes);
                        final EntityStatus _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        // Each row is converted independently. One bad status value throws and
                        // discards rows already collected.
                        _tmpStatus = __EntityStatus_stringToEnum(_tmp);
                        _item = new TestCentreEntity(_tmpId,_tmpCountryId,_tmpName,_tmpAddressLine1,_tmpAddressLine2,_tmpTownCity,_tmpPostcode,_tmpLatitude,_tmpLongitude,_tmpLastUpdatedAt,_tmpRoutesHeading,_tmpRoutesSummary,_tmpRoutesFootnotes,_tmpStatus);
                        final boolean _tmpIsOwned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOwned);
                        _tmpIsOwned = _tmp_1 != 0;
                        // Even though the SQL already demands is_owned == 1, the flag is still
                        // read from the row, so each item's owned state mirrors the stored value.
                        _item.setOwned(_tmpIsOwned);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The cursor is closed and the pooled query released together, because this
                    // query is not reused.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Blocking variant that returns owned test centres on the caller's own thread instead of
    // suspending.
    @Override
    public List<TestCentreEntity> getOwned() {
        final String _sql = "SELECT * FROM TestCentreEntity  WHERE is_owned == 1 ";
        // Zero arguments are needed because the filter is a constant in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if the call is made from a context where a suspending transaction is
        // active. That keeps this blocking read from running outside the transaction such code
        // expects.
        __db.assertNotSuspendingTransaction();
        // The cursor is opened directly on the calling thread. Everything after this point runs
        // synchronously.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
            final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
            final int _cursorIndexOfTownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "town_city");
            final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
            final int _cursorIndexOfRoutesHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_heading");
            final int _cursorIndexOfRoutesSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_summary");
            final int _cursorIndexOfRoutesFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_footnotes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owned");
            // The list is sized from getCount. An empty table yields an empty list, never null.
            final List<TestCentreEntity> _result = new ArrayList<TestCentreEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TestCentreEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCountryId;
                _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpAddressLine1;
                _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
                final String _tmpAddressLine2;
                _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
                final String _tmpTownCity;
                _tmpTownCity = _cursor.getString(_cursorIndexOfTownCity);
                final String _tmpPostcode;
                _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                final String _tmpRoutesHeading;
                _tmpRoutesHeading = _cursor.getString(_cursorIndexOfRoutesHeading);
                final String _tmpRoutesSummary;
                _tmpRoutesSummary = _cursor.getString(_cursorIndexOfRoutesSummary);
                final String _tmpRoutesFootnotes;
                _tmpRoutesFootnotes = _cursor.getString(_cursorIndexOfRoutesFootnotes);
                final EntityStatus _tmpStatus;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStatus);
                _tmpStatus = __EntityStatus_stringToEnum(_tmp);
                _item = new TestCentreEntity(_tmpId,_tmpCountryId,_tmpName,_tmpAddressLine1,_tmpAddressLine2,_tmpTownCity,_tmpPostcode,_tmpLatitude,_tmpLongitude,_tmpLastUpdatedAt,_tmpRoutesHeading,_tmpRoutesSummary,_tmpRoutesFootnotes,_tmpStatus);
                final boolean _tmpIsOwned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsOwned);
                _tmpIsOwned = _tmp_1 != 0;
                // Owned state comes from the stored column here too.
                _item.setOwned(_tmpIsOwned);
                _result.add(_item);
            }
            return _result;
        } finally {
            // A finally block is used because the method returns from inside the try, and both
            // resources must be freed even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Watches all owned test centres. The Flow re-queries and emits a fresh list whenever
    // TestCentreEntity changes, for example after markOwned or clearOwned.
    @Override
    public Flow<List<TestCentreEntity>> observeOwned() {
        final String _sql = "SELECT * FROM TestCentreEntity  WHERE  is_owned == 1 ";
        // The query takes no arguments, so a single pooled query object serves every emission
        // until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"TestCentreEntity"}, new Callable<List<TestCentreEntity>>() {
            @Override
            @NonNull
            public List<TestCentreEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
                    final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
                    final int _cursorIndexOfTownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "town_city");
                    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
                    final int _cursorIndexOfRoutesHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_heading");
                    final int _cursorIndexOfRoutesSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_summary");
                    final int _cursorIndexOfRoutesFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_footnotes");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owned");
                    // A new list is built on every emission, so collectors never see a list that
                    // was changed in place.
                    final List<TestCentreEntity> _result = new ArrayList<TestCentreEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestCentreEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCountryId;
                        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddressLine1;
                        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
                        final String _tmpAddressLine2;
                        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
                        final String _tmpTownCity;
                        _tmpTownCity = _cursor.getString(_cursorIndexOfTownCity);
                        final String _tmpPostcode;
                        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final long _tmpLastUpdatedAt;
                        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                        final String _tmpRoutesHeading;
                        _tmpRoutesHeading = _cursor.getString(_cursorIndexOfRoutesHeading);
                        final String _tmpRoutesSummary;
                        _tmpRoutesSummary = _cursor.getString(_cursorIndexOfRoutesSummary);
                        final String _tmpRoutesFootnotes;
                        _tmpRoutesFootnotes = _cursor.getString(_cursorIndexOfRoutesFootnotes);
                        final EntityStatus _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        // The status conversion can throw, which would end the Flow with that
                        // exception.
                        _tmpStatus = __EntityStatus_stringToEnum(_tmp);
                        _item = new TestCentreEntity(_tmpId,_tmpCountryId,_tmpName,_tmpAddressLine1,_tmpAddressLine2,_tmpTownCity,_tmpPostcode,_tmpLatitude,_tmpLongitude,_tmpLastUpdatedAt,_tmpRoutesHeading,_tmpRoutesSummary,_tmpRoutesFootnotes,_tmpStatus);
                        final boolean _tmpIsOwned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOwned);
                        _tmpIsOwned = _tmp_1 != 0;
                        _item.setOwned(_tmpIsOwned);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. The shared query stays open for later
                    // invalidations.
                    _cursor.close();
                }
            }

            // Releases the pooled query once the callable is finalized, as in observeById.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Watches owned test centres whose country has the given ISO code, reached through country_id.
    @Override
    public Flow<List<TestCentreEntity>> observeOwnedByIsoCode(final String isoCode) {
        // The LEFT JOIN keeps test centres without a country, but the WHERE test on c.iso_code is
        // not true for those NULL rows. So only centres with a matching country remain, as with an
        // inner join.
        final String _sql = "\n"
                + "            SELECT * FROM TestCentreEntity tc\n"
                + "            LEFT JOIN CountryEntity c ON tc.country_id == c.id \n"
                + "            WHERE tc.is_owned == 1\n"
                + "            AND c.iso_code == ?\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The ISO code is bound as text and compared for equality against CountryEntity.iso_code.
        _statement.bindString(_argIndex, isoCode);
        // Both joined tables are watched, so a change to either a centre's owned flag or a
        // country's code triggers a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"TestCentreEntity",
            "CountryEntity"}, new Callable<List<TestCentreEntity>>() {
            @Override
            @NonNull
            public List<TestCentreEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The join widens SELECT * with the country's columns. The test-centre fields
                    // are still located by name.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
                    final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
                    final int _cursorIndexOfTownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "town_city");
                    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
                    final int _cursorIndexOfRoutesHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_heading");
                    final int _cursorIndexOfRoutesSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_summary");
                    final int _cursorIndexOfRoutesFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_footnotes");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owned");
                    // The list is pre-sized from the joined row count, which is one row per
                    // matching centre and its country.
                    final List<TestCentreEntity> _result = new ArrayList<TestCentreEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestCentreEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCountryId;
                        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddressLine1;
                        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
                        final String _tmpAddressLine2;
                        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
                        final String _tmpTownCity;
                        _tmpTownCity = _cursor.getString(_cursorIndexOfTownCity);
                        final String _tmpPostcode;
                        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final long _tmpLastUpdatedAt;
                        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                        final String _tmpRoutesHeading;
                        _tmpRoutesHeading = _cursor.getString(_cursorIndexOfRoutesHeading);
                        final String _tmpRoutesSummary;
                        _tmpRoutesSummary = _cursor.getString(_cursorIndexOfRoutesSummary);
                        final String _tmpRoutesFootnotes;
                        _tmpRoutesFootnotes = _cursor.getString(_cursorIndexOfRoutesFootnotes);
                        final EntityStatus _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = __EntityStatus_stringToEnum(_tmp);
                        _item = new TestCentreEntity(_tmpId,_tmpCountryId,_tmpName,_tmpAddressLine1,_tmpAddressLine2,_tmpTownCity,_tmpPostcode,_tmpLatitude,_tmpLongitude,_tmpLastUpdatedAt,_tmpRoutesHeading,_tmpRoutesSummary,_tmpRoutesFootnotes,_tmpStatus);
                        final boolean _tmpIsOwned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOwned);
                        _tmpIsOwned = _tmp_1 != 0;
                        _item.setOwned(_tmpIsOwned);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query once the callable is finalized, the same lifetime rule
                // as the other Flows.
                _statement.release();
            }
        });
    }

    // Emits the number of owned test centres, and emits again whenever TestCentreEntity changes.
    @Override
    public Flow<Integer> countOwned() {
        final String _sql = "SELECT COUNT(*) FROM TestCentreEntity  WHERE is_owned == 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs the count on each invalidation of TestCentreEntity.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"TestCentreEntity"}, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always returns one row, even for an empty table, so moveToFirst
                    // normally succeeds and reads 0 then.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        // Column 0 is the only column the COUNT query returns.
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        // This branch is a fallback that yields 0 if the cursor somehow has no
                        // row.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Sets the owned flag on every listed id in one UPDATE. Ids missing from the table are
    // skipped, already owned rows stay 1, and other rows are untouched.
    @Override
    public Object markOwned(final List<Integer> purchasedTestCentreIds,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The SQL is assembled per call because the number of placeholders follows the
                // list size. For example [4, 9, 12] becomes WHERE id IN (?,?,?), bound to 4, 9 and
                // 12.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("UPDATE TestCentreEntity SET is_owned = 1  WHERE id IN (");
                final int _inputSize = purchasedTestCentreIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is compiled fresh each time rather than shared, since its text
                // changes with the list length.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Placeholders are numbered from 1 in list order. A duplicate id just repeats a
                // value in the IN list and has no further effect.
                for (Integer _item : purchasedTestCentreIds) {
                    // Each Integer is unboxed into a long here, so a null element throws
                    // NullPointerException before the transaction opens and nothing is written.
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // The transaction covers only the execution step. If it throws,
                // setTransactionSuccessful is skipped and the update is rolled back.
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

    // Clears the owned flag on every row by reusing the shared statement built in the constructor.
    @Override
    public Object clearOwned(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The cached statement is borrowed here. The outer finally guarantees it is
                // returned even if the transaction code throws.
                final SupportSQLiteStatement _stmt = clearOwnedStatement.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // A single execution resets all rows. The affected-row count is not used.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Must run after endTransaction and on every path. Skipping it would leave the
                    // shared statement marked as in use.
                    clearOwnedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Marks purchased test centres by handing over to TestCentreDAO's default body.
    @Override
    public Object updatePurchased(final List<Integer> purchasedTestCentreIds,
            final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // This object is passed to the default body, so its calls reach the methods above, and
            // all of its database work commits only if the whole body returns normally.
            return TestCentreDAO.DefaultImpls.updatePurchased(this, purchasedTestCentreIds, __cont);
        }, $completion);
    }

    // Watches enabled test centres of one country whose name contains the given text.
    @Override
    public Flow<List<TestCentreEntity>> observeByCountryAndName(final int countryId,
            final String testCentreName) {
        // The name test wraps the argument in %, so a search for park becomes %park% and matches
        // Park Road or Oakpark alike. An empty string matches every enabled centre. SQLite's
        // default LIKE ignores ASCII case, and any % or _ in the input acts as a wildcard.
        final String _sql = "SELECT * FROM TestCentreEntity WHERE country_id = ? "
                + "  AND status = 'ENABLED' "
                + "  AND name LIKE '%' || ? || '%'";
        // Two arguments are bound in the order they appear: the country id first, then the name
        // fragment.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, countryId);
        _argIndex = 2;
        _statement.bindString(_argIndex, testCentreName);
        // Only TestCentreEntity is watched. The status and name filters are re-applied on each
        // emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"TestCentreEntity"}, new Callable<List<TestCentreEntity>>() {
            @Override
            @NonNull
            public List<TestCentreEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
                    final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
                    final int _cursorIndexOfTownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "town_city");
                    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
                    final int _cursorIndexOfRoutesHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_heading");
                    final int _cursorIndexOfRoutesSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_summary");
                    final int _cursorIndexOfRoutesFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_footnotes");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owned");
                    final List<TestCentreEntity> _result = new ArrayList<TestCentreEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestCentreEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCountryId;
                        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddressLine1;
                        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
                        final String _tmpAddressLine2;
                        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
                        final String _tmpTownCity;
                        _tmpTownCity = _cursor.getString(_cursorIndexOfTownCity);
                        final String _tmpPostcode;
                        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final long _tmpLastUpdatedAt;
                        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                        final String _tmpRoutesHeading;
                        _tmpRoutesHeading = _cursor.getString(_cursorIndexOfRoutesHeading);
                        final String _tmpRoutesSummary;
                        _tmpRoutesSummary = _cursor.getString(_cursorIndexOfRoutesSummary);
                        final String _tmpRoutesFootnotes;
                        _tmpRoutesFootnotes = _cursor.getString(_cursorIndexOfRoutesFootnotes);
                        final EntityStatus _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        // Every row here has status ENABLED because of the SQL filter, which
                        // matches the text written for EntityStatus.ENABLED.
                        _tmpStatus = __EntityStatus_stringToEnum(_tmp);
                        _item = new TestCentreEntity(_tmpId,_tmpCountryId,_tmpName,_tmpAddressLine1,_tmpAddressLine2,_tmpTownCity,_tmpPostcode,_tmpLatitude,_tmpLongitude,_tmpLastUpdatedAt,_tmpRoutesHeading,_tmpRoutesSummary,_tmpRoutesFootnotes,_tmpStatus);
                        final boolean _tmpIsOwned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOwned);
                        _tmpIsOwned = _tmp_1 != 0;
                        _item.setOwned(_tmpIsOwned);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query when the callable is finalized, because the two bound
                // arguments must stay in place for re-runs.
                _statement.release();
            }
        });
    }

    // Watches all enabled test centres of one country. Rows stored as DISABLED or ARCHIVED are
    // left out, and the list is re-emitted on every table change.
    @Override
    public Flow<List<TestCentreEntity>> observeEnabledByCountry(final int countryId) {
        // ENABLED is compared as literal text. It only matches because __EntityStatus_enumToString
        // writes exactly that string.
        final String _sql = "SELECT * FROM TestCentreEntity  WHERE country_id = ?    AND status = 'ENABLED' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, countryId);
        // Re-runs on invalidation of TestCentreEntity, using the same bound country id every time.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"TestCentreEntity"}, new Callable<List<TestCentreEntity>>() {
            @Override
            @NonNull
            public List<TestCentreEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_1");
                    final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_2");
                    final int _cursorIndexOfTownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "town_city");
                    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_at");
                    final int _cursorIndexOfRoutesHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_heading");
                    final int _cursorIndexOfRoutesSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_summary");
                    final int _cursorIndexOfRoutesFootnotes = CursorUtil.getColumnIndexOrThrow(_cursor, "routes_footnotes");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_owned");
                    final List<TestCentreEntity> _result = new ArrayList<TestCentreEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestCentreEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCountryId;
                        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpAddressLine1;
                        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
                        final String _tmpAddressLine2;
                        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
                        final String _tmpTownCity;
                        _tmpTownCity = _cursor.getString(_cursorIndexOfTownCity);
                        final String _tmpPostcode;
                        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final long _tmpLastUpdatedAt;
                        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                        final String _tmpRoutesHeading;
                        _tmpRoutesHeading = _cursor.getString(_cursorIndexOfRoutesHeading);
                        final String _tmpRoutesSummary;
                        _tmpRoutesSummary = _cursor.getString(_cursorIndexOfRoutesSummary);
                        final String _tmpRoutesFootnotes;
                        _tmpRoutesFootnotes = _cursor.getString(_cursorIndexOfRoutesFootnotes);
                        final EntityStatus _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        // The status column is still converted for each row, even though the
                        // filter means only the enabled string can appear here.
                        _tmpStatus = __EntityStatus_stringToEnum(_tmp);
                        _item = new TestCentreEntity(_tmpId,_tmpCountryId,_tmpName,_tmpAddressLine1,_tmpAddressLine2,_tmpTownCity,_tmpPostcode,_tmpLatitude,_tmpLongitude,_tmpLastUpdatedAt,_tmpRoutesHeading,_tmpRoutesSummary,_tmpRoutesFootnotes,_tmpStatus);
                        final boolean _tmpIsOwned;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOwned);
                        _tmpIsOwned = _tmp_1 != 0;
                        _item.setOwned(_tmpIsOwned);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the single bound query when the callable is finalized.
                _statement.release();
            }
        });
    }

    // Upserts a list through TestCentreDAO's default body.
    @Override
    public Object upsert(final List<TestCentreEntity> objList,
            final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // The whole list is handled in one transaction, so it is kept or rolled back as a
            // unit.
            return TestCentreDAO.DefaultImpls.upsert(this, objList, __cont);
        }, $completion);
    }

    // Upserts a single entity through the same default body pattern as the list version.
    @Override
    public Object upsert(final TestCentreEntity obj, final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // This object is passed as the DAO, so the default body's database work runs inside
            // the transaction opened here.
            return TestCentreDAO.DefaultImpls.upsert(this, obj, __cont);
        }, $completion);
    }

    // Turns a status into the text stored in the status column. Each of the three constants maps
    // to its own name.
    public final String __EntityStatus_enumToString(@NonNull final EntityStatus _value) {
        // A null argument makes this switch throw NullPointerException before any case is checked.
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
                // Reached only by a constant not listed above, for example one added to
                // EntityStatus later. A write carrying that value fails instead of storing text
                // the reader cannot parse.
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // Turns stored status text back into an EntityStatus. The match is exact and case-sensitive,
    // so enabled in lower case is rejected.
    public final EntityStatus __EntityStatus_stringToEnum(@NonNull final String _value) {
        // A NULL status column reaches here as a null String, and switching on it throws
        // NullPointerException.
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
                // Any other text fails the whole read or Flow emission that met it, instead of
                // being skipped.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    // Reports that this DAO needs no external TypeConverter classes. Status conversion is done by
    // the two helpers above, and the other columns are stored as plain numbers or text.
    @NonNull
    public static List<Class<?>> getRequiredTypeConverters() {
        return Collections.emptyList();
    }
}
