/*
 * Upgrades version 3 to 4 by replacing frequently_updated_clips with frequently_updated_clip_ids,
 * which stores clip ids only, and then runs the Version4 spec's post-migrate hook.
 */
package torvonia.ca.listenandroid.data.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ListenDatabase_AutoMigration_3_4_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpecs.Version4();

  public ListenDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Rows in the old table are discarded, and none are copied into the new one.
    db.execSQL("DROP TABLE `frequently_updated_clips`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `frequently_updated_clip_ids` (`clipId` INTEGER NOT NULL, PRIMARY KEY(`clipId`))");
    callback.onPostMigrate(db);
  }
}
