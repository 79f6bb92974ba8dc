/*
 * Defines the Room database that holds test-day tracker points in a single table at schema version
 * 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates
 * that table and records the identity hash. The invalidation tracker watches the same table, so
 * observing queries re-run after writes. The DAO is built on first request and then shared, and
 * clearAllTables empties the table before compacting the file.
 */
package com.telroto.route_led.db.testdaytracker;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO;
import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO_Impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the one tracker-point table. Room finds this class by the name
 * TestDayTrackerDB_Impl.
 */
@SuppressWarnings("unchecked")
public final class TestDayTrackerDB_Impl extends TestDayTrackerDB {
  /**
   * Volatile, so the double-checked lazy setup below hands other threads a fully built DAO.
   */
  private volatile TestDayTrackerPointDAO _testDayTrackerPointDAO;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version stored in the file; a file at another version goes through Room's
    // migration path instead of createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The id column has no NOT NULL, matching the nullable autoGenerate key of the entity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestDayTrackerPointEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `time_stamp` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `horizontal_accuracy` REAL)");
        // Room keeps the schema identity hash in this table, in the row with id 42 that is written
        // just below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Written by hand (no annotation processor runs), so this hash is the MD5 of the CREATE
        // TABLE text above, not room-compiler's: a database file made by another build of version 1
        // with a different hash fails Room's identity check on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '439da452e65afa416d69a1065c227cb8')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration: the table is dropped, then every registered callback is
        // told about it.
        db.execSQL("DROP TABLE IF EXISTS `TestDayTrackerPointEntity`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set up before any user callback
        // runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers Room created before a migration runs; this schema
        // defines no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of the table. Each Column takes the name, the SQL type, a not-null flag,
        // the primary-key position (1 for id, 0 for the rest), a default value and how it was
        // created.
        final HashMap<String, TableInfo.Column> _columnsTestDayTrackerPointEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsTestDayTrackerPointEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTestDayTrackerPointEntity.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, 1));
        _columnsTestDayTrackerPointEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsTestDayTrackerPointEntity.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsTestDayTrackerPointEntity.put("horizontal_accuracy", new TableInfo.Column("horizontal_accuracy", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestDayTrackerPointEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestDayTrackerPointEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestDayTrackerPointEntity = new TableInfo("TestDayTrackerPointEntity", _columnsTestDayTrackerPointEntity, _foreignKeysTestDayTrackerPointEntity, _indicesTestDayTrackerPointEntity);
        // Reads the actual table from the file; any difference in columns, keys or indices fails
        // validation, and Room refuses to open the database, reporting both shapes.
        final TableInfo _existingTestDayTrackerPointEntity = TableInfo.read(db, "TestDayTrackerPointEntity");
        if (!_infoTestDayTrackerPointEntity.equals(_existingTestDayTrackerPointEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TestDayTrackerPointEntity(com.telroto.route_led.db.testdaytracker.entities.TestDayTrackerPointEntity).\n"
                  + " Expected:\n" + _infoTestDayTrackerPointEntity + "\n"
                  + " Found:\n" + _existingTestDayTrackerPointEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "439da452e65afa416d69a1065c227cb8", "439da452e65afa416d69a1065c227cb8");
    // The open helper takes its context and file name from the Room configuration, with the
    // delegate above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the one table is tracked for change
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TestDayTrackerPointEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because this method writes and vacuums synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TestDayTrackerPointEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run after the transaction ends, whether or not the delete
      // succeeded.
      super.endTransaction();
      // A full WAL checkpoint copies the log into the main file, so VACUUM below can reclaim the
      // freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO interface to the converters its implementation needs, which Room matches
    // against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TestDayTrackerPointDAO.class, TestDayTrackerPointDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Version 1 is the first schema, so there is nothing to migrate from.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TestDayTrackerPointDAO testRouteTrackerPointDAO() {
    // Fast path with no locking once the DAO exists; the synchronized block checks again so that
    // two racing callers build only one instance.
    if (_testDayTrackerPointDAO != null) {
      return _testDayTrackerPointDAO;
    } else {
      synchronized(this) {
        if(_testDayTrackerPointDAO == null) {
          _testDayTrackerPointDAO = new TestDayTrackerPointDAO_Impl(this);
        }
        return _testDayTrackerPointDAO;
      }
    }
  }
}
