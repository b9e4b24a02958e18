/*
 * Moves a Room database from schema version 1 to 2 by creating two tables and leaving existing
 * tables untouched.
 */
package torvonia.ca.listenandroid.data.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ListenDatabase_AutoMigration_1_2_Impl extends Migration {
  public ListenDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // clipId is the primary key, so the table holds at most one saved position per clip; IF NOT
    // EXISTS keeps the statement from failing when the table is already there.
    db.execSQL("CREATE TABLE IF NOT EXISTS `clip_saved_position` (`clipId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`clipId`))");
    // Every column is NOT NULL except dataClip_category; the 3 to 4 migration drops this table
    // again.
    db.execSQL("CREATE TABLE IF NOT EXISTS `frequently_updated_clips` (`pk_frequentlyUpdatedClips` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataClip_clipID` INTEGER NOT NULL, `dataClip_showID` TEXT NOT NULL, `dataClip_title` TEXT NOT NULL, `dataClip_description` TEXT NOT NULL, `dataClip_src` TEXT NOT NULL, `dataClip_duration` INTEGER NOT NULL, `dataClip_releasedAt` INTEGER NOT NULL, `dataClip_airdate` INTEGER NOT NULL, `dataClip_showName` TEXT NOT NULL, `dataClip_hostName` TEXT NOT NULL, `dataClip_imageURL` TEXT NOT NULL, `dataClip_hostImageURL` TEXT NOT NULL, `dataClip_webURL` TEXT NOT NULL, `dataClip_contentTier` TEXT NOT NULL, `dataClip_category` TEXT, `dataClip_isFrequentlyUpdated` INTEGER NOT NULL, `dataClip_isPodcast` INTEGER NOT NULL, `dataClip_isSponsored` INTEGER NOT NULL, `dataClip_sponsorName` TEXT NOT NULL)");
  }
}
