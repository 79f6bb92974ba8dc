/*
 * Moves the Room schema from version 3 to 4 by creating the LeaderboardEntryEntity table.
 */
package com.telroto.route_led.db.routeled;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

final class RouteLedDB_AutoMigration_3_4_Impl extends Migration {
  public RouteLedDB_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // IF NOT EXISTS leaves an existing table of that name as it is, so a rerun does not fail, but
    // its columns are not checked.
    db.execSQL("CREATE TABLE IF NOT EXISTS `LeaderboardEntryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `start_date` INTEGER NOT NULL, `finish_date` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `test_centre_id` INTEGER NOT NULL, `route_id` INTEGER NOT NULL, `route_complete_percentage` REAL NOT NULL)");
  }
}
