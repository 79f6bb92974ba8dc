/*
 * Moves the Room schema from version 1 to 2 by creating the PromoCodeEntity table, with a required
 * integer id primary key and two required text columns.
 */
package com.telroto.route_led.db.routeled;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

final class RouteLedDB_AutoMigration_1_2_Impl extends Migration {
  public RouteLedDB_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `PromoCodeEntity` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `play_store_offer_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
  }
}
