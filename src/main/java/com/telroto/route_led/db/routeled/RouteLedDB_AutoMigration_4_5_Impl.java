/*
 * Moves the Room schema from version 4 to 5 by adding a route_distance_metres column to
 * LeaderboardEntryEntity.
 */
package com.telroto.route_led.db.routeled;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

final class RouteLedDB_AutoMigration_4_5_Impl extends Migration {
  public RouteLedDB_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite needs a DEFAULT to add a NOT NULL column, so existing rows read 0.0.
    db.execSQL("ALTER TABLE `LeaderboardEntryEntity` ADD COLUMN `route_distance_metres` REAL NOT NULL DEFAULT 0.0");
  }
}
