/*
 * Stores sync bookkeeping rows, each with a table type, an optional collection id, a selected flag
 * and a last-sync timestamp. The constructor builds the write adapters and one shared UPDATE, and
 * each write runs in a transaction of its own. Reads go through a cursor loop that maps rows with
 * a single converter, and the table type crosses into and out of SQL as text through the two enum
 * helpers at the end. selectCountry and getSelectedCountryIdFlow work as a pair: the first sets
 * the flag on the matching TEST_CENTRES rows and clears it on the rest, and the second re-emits
 * whenever the table changes.
 */
package com.telroto.route_led.db.routeled.daos;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import com.telroto.route_led.db.routeled.entities.SyncItem;
import com.telroto.route_led.rest.response.TableType;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the SyncItem table. table_type holds the TableType constant's name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncItemDAO_Impl implements SyncItemDAO {
    // Database that every statement, transaction and flow in this class runs against.
    public final RoomDatabase __db;

    // Under OR IGNORE, a row whose insert would conflict is skipped instead of failing, and the
    // insert then reports -1 as its row id.
    public final EntityInsertionAdapter<SyncItem> insertionAdapter;

    // Deletes match on id alone; the other fields of the passed item are not looked at.
    public final EntityDeletionOrUpdateAdapter<SyncItem> deletionAdapter;

    // Finds the row by the item's id and overwrites every column; if no row has that id, nothing
    // changes and no error is raised.
    public final EntityDeletionOrUpdateAdapter<SyncItem> updateAdapter;

    // Shared UPDATE that selectCountry binds and runs; it is compiled once and lent out through
    // acquire/release.
    public final SharedSQLiteStatement selectCountryStatement;

    // Builds every write statement up front, so each later call only binds values and runs one.
    public SyncItemDAO_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<SyncItem>(__db) {
            @Override
            public @NonNull String createQuery() {
                // nullif turns the placeholder id 0 into NULL, so SQLite assigns the next key.
                return "INSERT OR IGNORE INTO `SyncItem` (`id`,`table_type`,`collection_id`,`collection_selected`,`last_sync_timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            // Positions follow the column list in createQuery: id, table_type, collection_id,
            // collection_selected, last_sync_timestamp.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final SyncItem entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, __TableType_enumToString(entity.getTableType()));
                if (entity.getCollectionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getCollectionId());
                }
                final int _tmp = entity.getCollectionSelected() ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.getLastSyncTimestamp());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SyncItem>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "DELETE FROM `SyncItem` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final SyncItem entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SyncItem>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "UPDATE OR ABORT `SyncItem` SET `id` = ?,`table_type` = ?,`collection_id` = ?,`collection_selected` = ?,`last_sync_timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final SyncItem entity) {
                // Positions 1 to 5 are the SET values, and position 6 repeats the id for the WHERE
                // clause, so the id column is rewritten with its own value.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, __TableType_enumToString(entity.getTableType()));
                if (entity.getCollectionId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getCollectionId());
                }
                final int _tmp = entity.getCollectionSelected() ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.getLastSyncTimestamp());
                statement.bindLong(6, entity.getId());
            }
        };
        this.selectCountryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public @NonNull String createQuery() {
                // Rewrites the flag on every TEST_CENTRES row in one statement. With rows whose
                // collection_id is 3, 5 and 7 and an argument of 5, the flags become 0, 1, 0. An
                // argument that matches none of them leaves all three at 0. Rows of other table
                // types keep their flag.
                final String _query = "UPDATE SyncItem  SET collection_selected = CASE WHEN ? == collection_id THEN 1 ELSE 0 END WHERE table_type = 'TEST_CENTRES'";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final SyncItem value, final Continuation<? super Long> $completion) {
        // Write path with its own transaction; the returned id is the new rowid, or -1 when OR
        // IGNORE skipped the row.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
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

    @Override
    public Object insert(final List<? extends SyncItem> value,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // One id per input item in input order, with -1 for each skipped item; all
                    // items share one transaction, so a thrown error keeps none of them.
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
    public Object delete(final SyncItem value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the DELETE by id; deleting an item that is not in the table changes
                    // nothing.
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
    public Object update(final SyncItem value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle reports how many rows changed, but that count is dropped here, so
                    // updating a missing row is silent.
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
    public Object update(final List<? extends SyncItem> value,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // All items update in one transaction, each matched by its own id.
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
    public Object upsert(final SyncItem obj, final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // An exception from the default upsert rolls back every write it made inside this
            // transaction.
            return SyncItemDAO.DefaultImpls.upsert(this, obj, __cont);
        }, $completion);
    }

    @Override
    public Object upsert(final List<SyncItem> objList,
            final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction, so the deletes and the
        // insert commit together.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            return SyncItemDAO.DefaultImpls.upsert(this, objList, __cont);
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<SyncItem>> $completion) {
        final String _sql = "SELECT * FROM SyncItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine trips this signal and stops the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncItem>>() {
            @Override
            @NonNull
            public List<SyncItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty table yields an empty list; rows are mapped one at a time by the
                    // shared cursor converter.
                    final List<SyncItem> _result = new ArrayList<SyncItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SyncItem _item;
                        _item = __entityCursorConverter_comTelrotoRouteLedDbRouteledEntitiesSyncItem(_cursor);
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

    @Override
    public Object findByTableType(final TableType tableType,
            final Continuation<? super List<SyncItem>> $completion) {
        final String _sql = "SELECT * FROM SyncItem  WHERE table_type = ? ";
        // One bind slot; the pooled query is released in the finally after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The enum is bound by its constant name, the same text the adapters write into
        // table_type.
        _statement.bindString(_argIndex, __TableType_enumToString(tableType));
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncItem>>() {
            @Override
            @NonNull
            public List<SyncItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<SyncItem> _result = new ArrayList<SyncItem>(_cursor.getCount());
                    // Each row becomes a SyncItem through the shared converter; an unknown
                    // table_type text aborts the whole list.
                    while (_cursor.moveToNext()) {
                        final SyncItem _item;
                        _item = __entityCursorConverter_comTelrotoRouteLedDbRouteledEntitiesSyncItem(_cursor);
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

    @Override
    public Object findByTableTypeAndCollectionId(final TableType tableType,
            final Integer collectionId, final Continuation<? super List<SyncItem>> $completion) {
        final String _sql = "SELECT * FROM SyncItem  WHERE table_type = ?  AND collection_id = ? ";
        // Two bind slots, filled in order: the table type first, then the collection id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, __TableType_enumToString(tableType));
        _argIndex = 2;
        // A bound NULL never equals anything in SQL, so a null collection id finds no rows.
        if (collectionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, collectionId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SyncItem>>() {
            @Override
            @NonNull
            public List<SyncItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<SyncItem> _result = new ArrayList<SyncItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SyncItem _item;
                        _item = __entityCursorConverter_comTelrotoRouteLedDbRouteledEntitiesSyncItem(_cursor);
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

    @Override
    public Flow<Integer> getSelectedCountryIdFlow() {
        final String _sql = "SELECT collection_id FROM SyncItem  WHERE table_type == 'TEST_CENTRES'  AND collection_selected == 1  LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The flow observes the SyncItem table: any write to it, selectCountry included, re-runs
        // this query and emits the new result.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"SyncItem"}, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Emits null when no TEST_CENTRES row is flagged or when the flagged row has
                    // no collection id; if several rows are flagged, LIMIT 1 returns just one of
                    // them, with no ORDER BY to fix which one.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run; the query object is kept for the next
                    // emission.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is garbage-collected, because the flow may run this
                // query many times.
                _statement.release();
            }
        });
    }

    @Override
    public Object findByCountryId(final int selectedCountryId,
            final Continuation<? super SyncItem> $completion) {
        // Takes the first matching TEST_CENTRES row and returns null when none matches, so callers
        // must handle a missing country.
        final String _sql = "SELECT * FROM SyncItem where table_type = 'TEST_CENTRES' and collection_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, selectedCountryId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SyncItem>() {
            @Override
            @NonNull
            public SyncItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final SyncItem _result;
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comTelrotoRouteLedDbRouteledEntitiesSyncItem(_cursor);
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
    public Object selectCountry(final int selectedCountryId,
            final Continuation<? super Unit> $completion) {
        // Write path with its own transaction, so the flag changes on all TEST_CENTRES rows land
        // together or not at all.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The argument is bound before the try, and the outer finally hands the statement
                // back even if the update throws.
                final SupportSQLiteStatement _stmt = selectCountryStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, selectedCountryId);
                try {
                    __db.beginTransaction();
                    try {
                        // The changed-row count is dropped; running this with no TEST_CENTRES rows
                        // simply changes nothing.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    selectCountryStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Called once per row, so the five column lookups repeat on every row; each lookup throws if
    // its column is missing from the result.
    private SyncItem __entityCursorConverter_comTelrotoRouteLedDbRouteledEntitiesSyncItem(
            @NonNull final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTableType = CursorUtil.getColumnIndexOrThrow(cursor, "table_type");
        final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(cursor, "collection_id");
        final int _cursorIndexOfCollectionSelected = CursorUtil.getColumnIndexOrThrow(cursor, "collection_selected");
        final int _cursorIndexOfLastSyncTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_sync_timestamp");
        final SyncItem _entity;
        final int _tmpId;
        _tmpId = cursor.getInt(_cursorIndexOfId);
        final TableType _tmpTableType;
        // Text that is not one of the three known names throws here and fails the whole read.
        _tmpTableType = __TableType_stringToEnum(cursor.getString(_cursorIndexOfTableType));
        final Integer _tmpCollectionId;
        // A NULL collection_id comes back as null rather than 0.
        if (cursor.isNull(_cursorIndexOfCollectionId)) {
            _tmpCollectionId = null;
        } else {
            _tmpCollectionId = cursor.getInt(_cursorIndexOfCollectionId);
        }
        final boolean _tmpCollectionSelected;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfCollectionSelected);
        // Any nonzero value reads as true; the adapters only ever write 1 or 0.
        _tmpCollectionSelected = _tmp != 0;
        final long _tmpLastSyncTimestamp;
        _tmpLastSyncTimestamp = cursor.getLong(_cursorIndexOfLastSyncTimestamp);
        // Arguments follow the SyncItem constructor's order: id, table type, collection id,
        // selected flag, timestamp.
        _entity = new SyncItem(_tmpId,_tmpTableType,_tmpCollectionId,_tmpCollectionSelected,_tmpLastSyncTimestamp);
        return _entity;
    }

    // A constant other than the three listed throws IllegalArgumentException, so adding a
    // TableType value needs a case here and one in the reverse method.
    public final String __TableType_enumToString(@NonNull final TableType _value) {
        // Stored as the constant's exact name; the 'TEST_CENTRES' literals in the queries rely on
        // that spelling.
        switch (_value) {
            case COUNTRIES: {
                return "COUNTRIES";
            }
            case TEST_CENTRES: {
                return "TEST_CENTRES";
            }
            case TEST_ROUTES: {
                return "TEST_ROUTES";
            }
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    public final TableType __TableType_stringToEnum(@NonNull final String _value) {
        // Matching is exact and case-sensitive: a stored 'countries' would throw instead of
        // mapping to COUNTRIES.
        switch (_value) {
            case "COUNTRIES": {
                return TableType.COUNTRIES;
            }
            case "TEST_CENTRES": {
                return TableType.TEST_CENTRES;
            }
            case "TEST_ROUTES": {
                return TableType.TEST_ROUTES;
            }
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because the enum-to-text conversion is done by the two helper methods above, not
        // by a registered converter.
        return Collections.emptyList();
    }
}
