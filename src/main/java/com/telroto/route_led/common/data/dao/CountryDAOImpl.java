/*
 * Maps CountryEntity rows to and from SQLite for coroutine callers. Every write runs one of the
 * three statement adapters built in the constructor inside a begin/end transaction. Upserts wrap
 * the DAO interface's default logic in withTransaction. Reads either run once as suspending
 * queries or become Flows that re-run whenever the CountryEntity table changes. One private
 * converter turns each cursor row into an entity by column name. One-shot reads release their
 * query after use, while Flow queries release it only when their callable is finalized.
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

import app.data.entity.CountryEntity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the CountryEntity table. Every read maps the same four columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDAOImpl implements CountryDAO {
    // Every query and transaction in this DAO runs against this database, and each adapter is
    // built on it as well.
    public final RoomDatabase __db;

    // Shared by both insert overloads; it binds the four values in the order of the column list in
    // its SQL.
    public final EntityInsertionAdapter<CountryEntity> insertionAdapter;

    // Deletes by primary key alone, so the other fields of the passed entity do not affect which
    // row is removed.
    public final EntityDeletionOrUpdateAdapter<CountryEntity> deletionAdapter;

    // Rewrites every column of the row whose id matches, and is used by both update overloads.
    public final EntityDeletionOrUpdateAdapter<CountryEntity> updateAdapter;

    public CountryDAOImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CountryEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                // OR IGNORE leaves an existing row untouched and reports -1, which upsert turns
                // into an update.
                return "INSERT OR IGNORE INTO `CountryEntity` (`id`,`name`,`iso_code`,`last_updated_at`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CountryEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getIsoCode());
                statement.bindLong(4, entity.getLastUpdatedAt());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CountryEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "DELETE FROM `CountryEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CountryEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CountryEntity>(__db) {
            @Override
            public @NonNull String createQuery() {
                return "UPDATE OR ABORT `CountryEntity` SET `id` = ?,`name` = ?,`iso_code` = ?,`last_updated_at` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CountryEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getIsoCode());
                statement.bindLong(4, entity.getLastUpdatedAt());
                // The id is bound twice: position 1 sets the id column and position 5 selects the
                // row, so id 7 yields SET id = 7 … WHERE id = 7 and an entity only ever rewrites
                // its own row.
                statement.bindLong(5, entity.getId());
            }
        };
    }

    @Override
    public Object insert(final CountryEntity value, final Continuation<? super Long> $completion) {
        // The true flag runs the callable on the database's transaction executor, since it opens a
        // write transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the insert back before the exception reaches the caller.
                __db.beginTransaction();
                try {
                    // Returns the new row id, or -1 when OR IGNORE skipped the row.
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
    public Object insert(final List<? extends CountryEntity> value,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // Holds one id per entity in input order, with -1 for each skipped row; all
                    // inserts share one transaction, so an exception undoes the whole batch.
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
    public Object delete(final CountryEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the DELETE for this entity's id; an id with no row changes nothing and
                    // raises no error.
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
    public Object update(final CountryEntity value, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // An id with no row updates nothing. OR ABORT makes a constraint failure
                    // throw, and the finally block then ends the transaction without marking it
                    // successful, so nothing is kept.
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
    public Object update(final List<? extends CountryEntity> value,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each entity is updated by its own id within one transaction, so a failure on
                    // any entity also discards the updates already made for the list.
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
    public Object upsert(final CountryEntity obj, final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // Passing this gives the default logic this DAO, so the DAO calls it makes run inside
            // the same transaction.
            return CountryDAO.DefaultImpls.upsert(this, obj, __cont);
        }, $completion);
    }

    @Override
    public Object upsert(final List<CountryEntity> objList,
            final Continuation<? super Unit> $completion) {
        // Runs the DAO's default implementation inside a transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            // The whole list is handled in one transaction, so a failure part way through keeps
            // none of the list's changes.
            return CountryDAO.DefaultImpls.upsert(this, objList, __cont);
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<CountryEntity>> $completion) {
        // There is no ORDER BY, so rows come back in whatever order SQLite yields them, unlike
        // getAllFlow.
        final String _sql = "SELECT * FROM CountryEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets a cancelled coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a single read needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CountryEntity>>() {
            @Override
            @NonNull
            public List<CountryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized to the row count so the list never grows while filling; an empty table
                    // returns an empty list, not null.
                    final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CountryEntity _item;
                        _item = __entityCursorConverter_appDataEntityCountryEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement serves only this one call, so it is released together with the
                    // cursor.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<CountryEntity>> getAllFlow() {
        // Sorted by name, so observers receive countries alphabetically, e.g. Austria before
        // Brazil.
        final String _sql = "SELECT * FROM CountryEntity order by name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what Room watches: any write to CountryEntity, including the
        // inserts, updates, deletes and upserts above, re-runs the callable and emits a fresh
        // list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"CountryEntity"}, new Callable<List<CountryEntity>>() {
            @Override
            @NonNull
            public List<CountryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CountryEntity _item;
                        _item = __entityCursorConverter_appDataEntityCountryEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run, because every re-query reuses the same
                    // statement.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only once the callable is finalized, since each table
                // change re-runs this same bound query.
                _statement.release();
            }
        });
    }

    @Override
    public Object getById(final int id, final Continuation<? super CountryEntity> $completion) {
        final String _sql = "SELECT * FROM CountryEntity c  WHERE c.id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound when the query is built, so the suspended call runs with that fixed
        // value.
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CountryEntity>() {
            @Override
            @NonNull
            public CountryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final CountryEntity _result;
                    // moveToFirst reads only the first row returned; false means no country has
                    // this id.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_appDataEntityCountryEntity(_cursor);
                    } else {
                        // No matching row yields null, not an exception.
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
    public Flow<CountryEntity> observeById(final int selectedCountryId) {
        final String _sql = "SELECT * FROM CountryEntity c  WHERE c.id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once, so this Flow keeps watching this one id; watching another country needs a
        // new Flow.
        _statement.bindLong(_argIndex, selectedCountryId);
        // A missing row is emitted as null.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"CountryEntity"}, new Callable<CountryEntity>() {
            @Override
            @NonNull
            public CountryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final CountryEntity _result;
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_appDataEntityCountryEntity(_cursor);
                    } else {
                        // No matching row yields null, not an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Same lifetime as in getAllFlow: the bound statement lives as long as the Flow's
                // callable.
                _statement.release();
            }
        });
    }

    @Override
    public Object getFirstByName(final Continuation<? super CountryEntity> $completion) {
        // Sorts by name ascending and keeps one row, so with Brazil and Austria stored it returns
        // Austria; an empty table yields null.
        final String _sql = "SELECT * FROM CountryEntity c  ORDER BY c.name ASC  LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CountryEntity>() {
            @Override
            @NonNull
            public CountryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final CountryEntity _result;
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_appDataEntityCountryEntity(_cursor);
                    } else {
                        // No matching row yields null, not an exception.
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
    public Object getByIsoCode(final String countryISO,
            final Continuation<? super CountryEntity> $completion) {
        final String _sql = "SELECT * FROM CountryEntity  WHERE iso_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Matched with =, so only an iso_code equal to the given string is found; if several rows
        // share it, moveToFirst below returns the first one SQLite yields.
        _statement.bindString(_argIndex, countryISO);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CountryEntity>() {
            @Override
            @NonNull
            public CountryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final CountryEntity _result;
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_appDataEntityCountryEntity(_cursor);
                    } else {
                        // No matching row yields null, not an exception.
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

    // Columns are looked up by name, so the mapping does not depend on the table's column order.
    private CountryEntity __entityCursorConverter_appDataEntityCountryEntity(@NonNull final Cursor cursor) {
        // Each lookup throws IllegalArgumentException if the cursor lacks that column; every query
        // here selects *, so all four columns are present.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(cursor, "iso_code");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated_at");
        final CountryEntity _entity;
        final int _tmpId;
        // id is read as an int, matching the int parameters of getById and observeById, while the
        // adapters bind it with bindLong.
        _tmpId = cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = cursor.getString(_cursorIndexOfName);
        final String _tmpIsoCode;
        _tmpIsoCode = cursor.getString(_cursorIndexOfIsoCode);
        final long _tmpLastUpdatedAt;
        _tmpLastUpdatedAt = cursor.getLong(_cursorIndexOfLastUpdatedAt);
        // The constructor takes the values in id, name, iso code, last-updated order.
        _entity = new CountryEntity(_tmpId,_tmpName,_tmpIsoCode,_tmpLastUpdatedAt);
        return _entity;
    }

    // Empty because the entity's columns are ints, longs and strings that SQLite stores directly,
    // so this DAO needs no type converters.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
