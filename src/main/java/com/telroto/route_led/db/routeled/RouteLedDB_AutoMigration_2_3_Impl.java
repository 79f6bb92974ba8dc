/*
 * Moves the Room schema from version 2 to 3 by creating the NotificationEntity table.
 */
package com.telroto.route_led.db.routeled;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

final class RouteLedDB_AutoMigration_2_3_Impl extends Migration {
  public RouteLedDB_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // AUTOINCREMENT makes SQLite assign ids itself and never reuse the ids of deleted rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL)");
  }
}
