/*
 * Moves the Room schema from version 5 to 6 by rebuilding TestRouteEntity with a distance column
 * and then running the TestRouteDeleteTypeSpec hook. The rows are copied into a new table, the old
 * table is dropped and the new one is renamed, after which the index is recreated and foreign keys
 * are checked. These steps must run in this order, because the rename needs the old name to be
 * free and the index and check need the final table.
 */
package com.telroto.route_led.db.routeled;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telroto.route_led.db.migration.TestRouteDeleteTypeSpec;

import androidx.annotation.NonNull;

final class RouteLedDB_AutoMigration_5_6_Impl extends Migration {
  private final AutoMigrationSpec callback = new TestRouteDeleteTypeSpec();

  public RouteLedDB_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `TestRouteEntity` ADD COLUMN `distance` REAL NOT NULL DEFAULT 0");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TestRouteEntity` (`id` INTEGER NOT NULL, `test_centre_id` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `name` TEXT NOT NULL, `distance` REAL NOT NULL DEFAULT 0, `coordinates` TEXT NOT NULL, `last_updated_at` INTEGER NOT NULL, `status` TEXT, `is_completed` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`test_centre_id`) REFERENCES `TestCentreEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Distance is not in the column list, so every copied row takes the new table's default of 0.
    db.execSQL("INSERT INTO `_new_TestRouteEntity` (`id`,`test_centre_id`,`order_index`,`name`,`coordinates`,`last_updated_at`,`status`,`is_completed`) SELECT `id`,`test_centre_id`,`order_index`,`name`,`coordinates`,`last_updated_at`,`status`,`is_completed` FROM `TestRouteEntity`");
    db.execSQL("DROP TABLE `TestRouteEntity`");
    db.execSQL("ALTER TABLE `_new_TestRouteEntity` RENAME TO `TestRouteEntity`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_TestRouteEntity_test_centre_id` ON `TestRouteEntity` (`test_centre_id`)");
    // Fails the migration if any copied row refers to a TestCentreEntity id that does not exist.
    DBUtil.foreignKeyCheck(db, "TestRouteEntity");
    // The spec's post-migrate hook runs last, against the finished table.
    callback.onPostMigrate(db);
  }
}
