/*
 * Upgrades version 2 to 3 by adding validationStreamURL to streams.
 */
package torvonia.ca.listenandroid.data.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ListenDatabase_AutoMigration_2_3_Impl extends Migration {
  public ListenDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // SQLite only accepts a new NOT NULL column when it has a non-null default, and existing rows
    // receive that default.
    db.execSQL("ALTER TABLE `streams` ADD COLUMN `validationStreamURL` TEXT NOT NULL DEFAULT ''");
  }
}
