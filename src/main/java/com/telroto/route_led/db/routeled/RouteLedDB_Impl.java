/*
 * Builds the Room database behind RouteLedDB: an open helper that creates, drops, opens and
 * validates seven tables at schema version 6, and a matching invalidation tracker. The delegate's
 * callbacks read the shared mCallbacks list, and onOpen stores the connection in mDatabase before
 * the tracker and user callbacks run. Room builds the helper through createOpenHelper, registers
 * the auto-migrations from version 1 through 6, and checks the type converters each DAO needs.
 * Each DAO accessor creates its implementation once, on first call, and caches it in a volatile
 * field, so every caller shares one instance bound to this database.
 */
package com.telroto.route_led.db.routeled;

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

import com.telroto.route_led.common.data.dao.CountryDAO;
import com.telroto.route_led.common.data.dao.CountryDAOImpl;
import com.telroto.route_led.common.data.dao.LeaderboardDAO;
import com.telroto.route_led.common.data.dao.LeaderboardEntryDaoImpl;
import com.telroto.route_led.common.data.dao.NotificationDAO;
import com.telroto.route_led.common.data.dao.NotificationDaoImpl;
import com.telroto.route_led.common.data.dao.TestCentreDAO;
import com.telroto.route_led.common.data.dao.TestCentreDaoImpl;
import com.telroto.route_led.common.data.dao.TestRouteDAO;
import com.telroto.route_led.common.data.dao.TestRouteDaoImpl;
import com.telroto.route_led.db.routeled.daos.PromoCodeDAO;
import com.telroto.route_led.db.routeled.daos.PromoCodeDAO_Impl;
import com.telroto.route_led.db.routeled.daos.SyncItemDAO;
import com.telroto.route_led.db.routeled.daos.SyncItemDAO_Impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose DAO fields start null and are filled lazily by their accessors under a
 * lock on this instance.
 */
@SuppressWarnings("unchecked")
public final class RouteLedDB_Impl extends RouteLedDB {
  /**
   * Volatile so that a thread taking the unlocked fast path in an accessor sees a fully built DAO,
   * not a partly constructed one; the same holds for every DAO field below.
   */
  private volatile SyncItemDAO _syncItemDAO;

  private volatile CountryDAO _countryDAO;

  private volatile TestCentreDAO _testCentreDAO;

  private volatile TestRouteDAO _testRouteDAO;

  private volatile PromoCodeDAO _promoCodeDAO;

  private volatile NotificationDAO _notificationDAO;

  /**
   * Declared as LeaderboardDAO but filled with a LeaderboardEntryDaoImpl by leaderboardEntryDAO().
   */
  private volatile LeaderboardDAO _leaderboardEntryDAO;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version passed here is the schema version this code expects; it must equal the end
    // version of the last auto-migration registered in getAutoMigrations, currently 5 to 6.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id uses AUTOINCREMENT, so SQLite never reuses the id of a deleted row; collection_id is
        // the only nullable column in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SyncItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `table_type` TEXT NOT NULL, `collection_id` INTEGER, `collection_selected` INTEGER NOT NULL, `last_sync_timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CountryEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iso_code` TEXT NOT NULL, `last_updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a country cascades to its test centres, and through TestRouteEntity's own
        // cascade to their routes, but only while foreign keys are enabled on the connection, as
        // onOpen does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestCentreEntity` (`id` INTEGER NOT NULL, `country_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address_line_1` TEXT NOT NULL, `address_line_2` TEXT NOT NULL, `town_city` TEXT NOT NULL, `postcode` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `last_updated_at` INTEGER NOT NULL, `routes_heading` TEXT NOT NULL, `routes_summary` TEXT NOT NULL, `routes_footnotes` TEXT NOT NULL, `status` TEXT NOT NULL, `is_owned` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`country_id`) REFERENCES `CountryEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key of the cascade so that deleting or looking up by country need not
        // scan every centre; onValidateSchema expects this exact index name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TestCentreEntity_country_id` ON `TestCentreEntity` (`country_id`)");
        // DEFAULT 0 lets an insert that omits distance still meet NOT NULL; the default text "0"
        // must also stay the same in onValidateSchema, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestRouteEntity` (`id` INTEGER NOT NULL, `test_centre_id` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `name` TEXT NOT NULL, `distance` REAL NOT NULL DEFAULT 0, `coordinates` TEXT NOT NULL, `last_updated_at` INTEGER NOT NULL, `status` TEXT, `is_completed` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`test_centre_id`) REFERENCES `TestCentreEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TestRouteEntity_test_centre_id` ON `TestRouteEntity` (`test_centre_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PromoCodeEntity` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `play_store_offer_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A nullable INTEGER PRIMARY KEY is the rowid alias, so inserting null for id makes SQLite
        // assign the next id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL)");
        // No foreign keys here, so deleting a test centre or route leaves its leaderboard entries
        // in place; the "0.0" default must match the text expected in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LeaderboardEntryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `start_date` INTEGER NOT NULL, `finish_date` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `test_centre_id` INTEGER NOT NULL, `route_id` INTEGER NOT NULL, `route_complete_percentage` REAL NOT NULL, `route_distance_metres` REAL NOT NULL DEFAULT 0.0)");
        // The master table holds the schema identity hash that RoomOpenHelper compares on later
        // opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash inserted here must be the same literal passed as the identity hash to
        // RoomOpenHelper below, otherwise an existing database fails the identity check when
        // opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e290ccc53f2b34f820edd7428f778474')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table is not dropped; createAllTables later recreates the tables with IF NOT
        // EXISTS and replaces the master row with INSERT OR REPLACE.
        db.execSQL("DROP TABLE IF EXISTS `SyncItem`");
        db.execSQL("DROP TABLE IF EXISTS `CountryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TestCentreEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TestRouteEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PromoCodeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NotificationEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LeaderboardEntryEntity`");
        // Reads the shared callback list into a local; it is null when no callbacks were
        // registered, so the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs the registered onCreate callbacks once a new database has had its tables created.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the table names listed in
        // createInvalidationTracker.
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
        // Removes FTS sync triggers before migrations run, so a migration can alter or drop tables
        // without stale triggers left on them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each expected table layout with the one found on disk.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, not-null flag, primary key position (1-based,
        // 0 when not in the key), default value text, and source; the map capacity equals the
        // table's column count, here 5.
        final HashMap<String, TableInfo.Column> _columnsSyncItem = new HashMap<String, TableInfo.Column>(5);
        _columnsSyncItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSyncItem.put("table_type", new TableInfo.Column("table_type", "TEXT", true, 0, null, 1));
        _columnsSyncItem.put("collection_id", new TableInfo.Column("collection_id", "INTEGER", false, 0, null, 1));
        _columnsSyncItem.put("collection_selected", new TableInfo.Column("collection_selected", "INTEGER", true, 0, null, 1));
        _columnsSyncItem.put("last_sync_timestamp", new TableInfo.Column("last_sync_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncItem = new TableInfo("SyncItem", _columnsSyncItem, _foreignKeysSyncItem, _indicesSyncItem);
        // Reads the on-disk layout of SyncItem and compares it with the expected one; the first
        // table that differs returns at once, so tables after it are not checked in that run.
        final TableInfo _existingSyncItem = TableInfo.read(db, "SyncItem");
        if (!_infoSyncItem.equals(_existingSyncItem)) {
          // A false result makes RoomOpenHelper fail the open; the message prints both layouts so
          // the differing column, key or index can be found.
          return new RoomOpenHelper.ValidationResult(false, "SyncItem(com.telroto.route_led.db.routeled.entities.SyncItem).\n"
                  + " Expected:\n" + _infoSyncItem + "\n"
                  + " Found:\n" + _existingSyncItem);
        }
        // Four columns with only id in the primary key (position 1); no foreign keys or indices
        // are expected.
        final HashMap<String, TableInfo.Column> _columnsCountryEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsCountryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCountryEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCountryEntity.put("iso_code", new TableInfo.Column("iso_code", "TEXT", true, 0, null, 1));
        _columnsCountryEntity.put("last_updated_at", new TableInfo.Column("last_updated_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryEntity = new TableInfo("CountryEntity", _columnsCountryEntity, _foreignKeysCountryEntity, _indicesCountryEntity);
        final TableInfo _existingCountryEntity = TableInfo.read(db, "CountryEntity");
        if (!_infoCountryEntity.equals(_existingCountryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CountryEntity(com.telroto.route_led.common.data.entity.CountryEntity).\n"
                  + " Expected:\n" + _infoCountryEntity + "\n"
                  + " Found:\n" + _existingCountryEntity);
        }
        // Fifteen columns, all not null, matching the CREATE statement for TestCentreEntity.
        final HashMap<String, TableInfo.Column> _columnsTestCentreEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsTestCentreEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTestCentreEntity.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, 1));
        _columnsTestCentreEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("address_line_1", new TableInfo.Column("address_line_1", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("address_line_2", new TableInfo.Column("address_line_2", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("town_city", new TableInfo.Column("town_city", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("postcode", new TableInfo.Column("postcode", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsTestCentreEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsTestCentreEntity.put("last_updated_at", new TableInfo.Column("last_updated_at", "INTEGER", true, 0, null, 1));
        _columnsTestCentreEntity.put("routes_heading", new TableInfo.Column("routes_heading", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("routes_summary", new TableInfo.Column("routes_summary", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("routes_footnotes", new TableInfo.Column("routes_footnotes", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTestCentreEntity.put("is_owned", new TableInfo.Column("is_owned", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestCentreEntity = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, on-delete action, on-update action, child
        // columns and parent columns, so CASCADE here pairs with ON DELETE CASCADE in the CREATE
        // statement.
        _foreignKeysTestCentreEntity.add(new TableInfo.ForeignKey("CountryEntity", "CASCADE", "NO ACTION", Arrays.asList("country_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTestCentreEntity = new HashSet<TableInfo.Index>(1);
        // Arguments are index name, unique flag (false), columns and sort orders; the name must
        // match the CREATE INDEX statement.
        _indicesTestCentreEntity.add(new TableInfo.Index("index_TestCentreEntity_country_id", false, Arrays.asList("country_id"), Arrays.asList("ASC")));
        final TableInfo _infoTestCentreEntity = new TableInfo("TestCentreEntity", _columnsTestCentreEntity, _foreignKeysTestCentreEntity, _indicesTestCentreEntity);
        final TableInfo _existingTestCentreEntity = TableInfo.read(db, "TestCentreEntity");
        if (!_infoTestCentreEntity.equals(_existingTestCentreEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TestCentreEntity(com.telroto.route_led.common.data.entity.TestCentreEntity).\n"
                  + " Expected:\n" + _infoTestCentreEntity + "\n"
                  + " Found:\n" + _existingTestCentreEntity);
        }
        // Nine columns, with status the only nullable one, unlike TestCentreEntity where status is
        // not null.
        final HashMap<String, TableInfo.Column> _columnsTestRouteEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsTestRouteEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTestRouteEntity.put("test_centre_id", new TableInfo.Column("test_centre_id", "INTEGER", true, 0, null, 1));
        _columnsTestRouteEntity.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, 1));
        _columnsTestRouteEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // The default is compared as text, so "0" here must stay identical to DEFAULT 0 in
        // createAllTables.
        _columnsTestRouteEntity.put("distance", new TableInfo.Column("distance", "REAL", true, 0, "0", 1));
        _columnsTestRouteEntity.put("coordinates", new TableInfo.Column("coordinates", "TEXT", true, 0, null, 1));
        _columnsTestRouteEntity.put("last_updated_at", new TableInfo.Column("last_updated_at", "INTEGER", true, 0, null, 1));
        _columnsTestRouteEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsTestRouteEntity.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestRouteEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Routes point to TestCentreEntity with the same CASCADE on delete and NO ACTION on update
        // as the CREATE statement.
        _foreignKeysTestRouteEntity.add(new TableInfo.ForeignKey("TestCentreEntity", "CASCADE", "NO ACTION", Arrays.asList("test_centre_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTestRouteEntity = new HashSet<TableInfo.Index>(1);
        _indicesTestRouteEntity.add(new TableInfo.Index("index_TestRouteEntity_test_centre_id", false, Arrays.asList("test_centre_id"), Arrays.asList("ASC")));
        final TableInfo _infoTestRouteEntity = new TableInfo("TestRouteEntity", _columnsTestRouteEntity, _foreignKeysTestRouteEntity, _indicesTestRouteEntity);
        final TableInfo _existingTestRouteEntity = TableInfo.read(db, "TestRouteEntity");
        if (!_infoTestRouteEntity.equals(_existingTestRouteEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TestRouteEntity(com.telroto.route_led.common.data.entity.TestRouteEntity).\n"
                  + " Expected:\n" + _infoTestRouteEntity + "\n"
                  + " Found:\n" + _existingTestRouteEntity);
        }
        // Three not-null columns; id is a plain primary key without AUTOINCREMENT, so the caller
        // supplies ids.
        final HashMap<String, TableInfo.Column> _columnsPromoCodeEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsPromoCodeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPromoCodeEntity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsPromoCodeEntity.put("play_store_offer_id", new TableInfo.Column("play_store_offer_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromoCodeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromoCodeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromoCodeEntity = new TableInfo("PromoCodeEntity", _columnsPromoCodeEntity, _foreignKeysPromoCodeEntity, _indicesPromoCodeEntity);
        final TableInfo _existingPromoCodeEntity = TableInfo.read(db, "PromoCodeEntity");
        if (!_infoPromoCodeEntity.equals(_existingPromoCodeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PromoCodeEntity(com.telroto.route_led.db.routeled.entities.PromoCodeEntity).\n"
                  + " Expected:\n" + _infoPromoCodeEntity + "\n"
                  + " Found:\n" + _existingPromoCodeEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationEntity = new HashMap<String, TableInfo.Column>(5);
        // id is expected nullable with primary key position 1, matching the nullable INTEGER
        // PRIMARY KEY AUTOINCREMENT in createAllTables.
        _columnsNotificationEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNotificationEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsNotificationEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNotificationEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotificationEntity.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationEntity = new TableInfo("NotificationEntity", _columnsNotificationEntity, _foreignKeysNotificationEntity, _indicesNotificationEntity);
        final TableInfo _existingNotificationEntity = TableInfo.read(db, "NotificationEntity");
        if (!_infoNotificationEntity.equals(_existingNotificationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationEntity(com.telroto.route_led.common.data.entity.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationEntity + "\n"
                  + " Found:\n" + _existingNotificationEntity);
        }
        // Eight columns; like NotificationEntity, id is nullable and auto-assigned.
        final HashMap<String, TableInfo.Column> _columnsLeaderboardEntryEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsLeaderboardEntryEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLeaderboardEntryEntity.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsLeaderboardEntryEntity.put("finish_date", new TableInfo.Column("finish_date", "INTEGER", true, 0, null, 1));
        _columnsLeaderboardEntryEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsLeaderboardEntryEntity.put("test_centre_id", new TableInfo.Column("test_centre_id", "INTEGER", true, 0, null, 1));
        _columnsLeaderboardEntryEntity.put("route_id", new TableInfo.Column("route_id", "INTEGER", true, 0, null, 1));
        _columnsLeaderboardEntryEntity.put("route_complete_percentage", new TableInfo.Column("route_complete_percentage", "REAL", true, 0, null, 1));
        // The expected default is the text "0.0", not "0", so it must match the CREATE statement
        // character for character.
        _columnsLeaderboardEntryEntity.put("route_distance_metres", new TableInfo.Column("route_distance_metres", "REAL", true, 0, "0.0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaderboardEntryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaderboardEntryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaderboardEntryEntity = new TableInfo("LeaderboardEntryEntity", _columnsLeaderboardEntryEntity, _foreignKeysLeaderboardEntryEntity, _indicesLeaderboardEntryEntity);
        final TableInfo _existingLeaderboardEntryEntity = TableInfo.read(db, "LeaderboardEntryEntity");
        if (!_infoLeaderboardEntryEntity.equals(_existingLeaderboardEntryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LeaderboardEntryEntity(com.telroto.route_led.common.data.entity.LeaderboardEntryEntity).\n"
                  + " Expected:\n" + _infoLeaderboardEntryEntity + "\n"
                  + " Found:\n" + _existingLeaderboardEntryEntity);
        }
        // Reached only when all seven tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e290ccc53f2b34f820edd7428f778474", "82281dc9035e6293cc20267606c1ba46");
    // Names the database file from the configuration and routes open events to the RoomOpenHelper
    // built above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in the configuration builds the actual helper, so a custom factory
    // changes how the file is opened.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so only the seven plain
    // table names below are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match those in createAllTables exactly, or changes to a table would not
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SyncItem","CountryEntity","TestCentreEntity","TestRouteEntity","PromoCodeEntity","NotificationEntity","LeaderboardEntryEntity");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so deleting parents before children cannot fail
      // partway; by commit every table is empty and no reference is left to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `SyncItem`");
      _db.execSQL("DELETE FROM `CountryEntity`");
      _db.execSQL("DELETE FROM `TestCentreEntity`");
      _db.execSQL("DELETE FROM `TestRouteEntity`");
      _db.execSQL("DELETE FROM `PromoCodeEntity`");
      _db.execSQL("DELETE FROM `NotificationEntity`");
      _db.execSQL("DELETE FROM `LeaderboardEntryEntity`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back every deletion.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a rollback; it checkpoints the write-ahead log into the main
      // file, and the returned cursor is closed at once so it holds no lock.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can only run outside a transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the space freed by the deletions.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // that the builder supplied them; every DAO here is listed once.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SyncItemDAO.class, SyncItemDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDAO.class, CountryDAOImpl.getRequiredConverters());
    _typeConvertersMap.put(TestCentreDAO.class, TestCentreDaoImpl.getRequiredTypeConverters());
    _typeConvertersMap.put(TestRouteDAO.class, TestRouteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PromoCodeDAO.class, PromoCodeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDAO.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LeaderboardDAO.class, LeaderboardEntryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because none of the auto-migrations need a spec class.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Each migration moves the schema up one version, so together they chain from 1 to 6; opening
    // a version 3 file, for example, applies 3 to 4, 4 to 5, then 5 to 6.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new RouteLedDB_AutoMigration_1_2_Impl());
    _autoMigrations.add(new RouteLedDB_AutoMigration_2_3_Impl());
    _autoMigrations.add(new RouteLedDB_AutoMigration_3_4_Impl());
    _autoMigrations.add(new RouteLedDB_AutoMigration_4_5_Impl());
    _autoMigrations.add(new RouteLedDB_AutoMigration_5_6_Impl());
    return _autoMigrations;
  }

  @Override
  public SyncItemDAO syncItemDAO() {
    // Fast path without locking once the DAO exists; the volatile read makes the cached instance
    // safe to return.
    if (_syncItemDAO != null) {
      return _syncItemDAO;
    } else {
      // Locks on this database so that two first callers cannot both build a DAO; the null check
      // is repeated inside the lock because another thread may have built it while this one
      // waited.
      synchronized(this) {
        if(_syncItemDAO == null) {
          _syncItemDAO = new SyncItemDAO_Impl(this);
        }
        return _syncItemDAO;
      }
    }
  }

  @Override
  public CountryDAO countryDAO() {
    // Same double-checked creation as syncItemDAO, caching one CountryDAOImpl bound to this
    // database.
    if (_countryDAO != null) {
      return _countryDAO;
    } else {
      synchronized(this) {
        if(_countryDAO == null) {
          _countryDAO = new CountryDAOImpl(this);
        }
        return _countryDAO;
      }
    }
  }

  @Override
  public TestCentreDAO testCentreDAO() {
    // Same double-checked creation, caching one TestCentreDaoImpl.
    if (_testCentreDAO != null) {
      return _testCentreDAO;
    } else {
      synchronized(this) {
        if(_testCentreDAO == null) {
          _testCentreDAO = new TestCentreDaoImpl(this);
        }
        return _testCentreDAO;
      }
    }
  }

  @Override
  public TestRouteDAO testRouteDAO() {
    // Same double-checked creation, caching one TestRouteDaoImpl.
    if (_testRouteDAO != null) {
      return _testRouteDAO;
    } else {
      synchronized(this) {
        if(_testRouteDAO == null) {
          _testRouteDAO = new TestRouteDaoImpl(this);
        }
        return _testRouteDAO;
      }
    }
  }

  @Override
  public PromoCodeDAO promoCodeDAO() {
    // Same double-checked creation, caching one PromoCodeDAO_Impl.
    if (_promoCodeDAO != null) {
      return _promoCodeDAO;
    } else {
      synchronized(this) {
        if(_promoCodeDAO == null) {
          _promoCodeDAO = new PromoCodeDAO_Impl(this);
        }
        return _promoCodeDAO;
      }
    }
  }

  @Override
  public NotificationDAO notificationDAO() {
    // Same double-checked creation, caching one NotificationDaoImpl.
    if (_notificationDAO != null) {
      return _notificationDAO;
    } else {
      synchronized(this) {
        if(_notificationDAO == null) {
          _notificationDAO = new NotificationDaoImpl(this);
        }
        return _notificationDAO;
      }
    }
  }

  @Override
  public LeaderboardDAO leaderboardEntryDAO() {
    // Same double-checked creation, storing a LeaderboardEntryDaoImpl in the LeaderboardDAO field.
    if (_leaderboardEntryDAO != null) {
      return _leaderboardEntryDAO;
    } else {
      synchronized(this) {
        if(_leaderboardEntryDAO == null) {
          _leaderboardEntryDAO = new LeaderboardEntryDaoImpl(this);
        }
        return _leaderboardEntryDAO;
      }
    }
  }
}
