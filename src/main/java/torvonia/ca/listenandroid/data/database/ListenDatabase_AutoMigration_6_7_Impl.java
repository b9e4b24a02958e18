/*
 * Upgrades version 6 to 7 by adding the podcastspage_sponsored table, with no change to any
 * existing table or row.
 */
package torvonia.ca.listenandroid.data.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ListenDatabase_AutoMigration_6_7_Impl extends Migration {
  public ListenDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // pk is an autoincrementing surrogate key, so the text id column has no uniqueness constraint
    // and the same id can appear more than once; every other column is NOT NULL, so inserts must
    // supply each one.
    db.execSQL("CREATE TABLE IF NOT EXISTS `podcastspage_sponsored` (`pk` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `networkID` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `hosts` TEXT NOT NULL, `slugTitle` TEXT NOT NULL, `originalPodcast` INTEGER NOT NULL, `isInternational` INTEGER NOT NULL, `isMusicShow` INTEGER NOT NULL, `webURL` TEXT NOT NULL, `image` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `episodeCount` INTEGER NOT NULL, `segmentCount` INTEGER NOT NULL, `googlePlayUrl` TEXT NOT NULL, `rssUrl` TEXT NOT NULL, `spotifyUrl` TEXT NOT NULL, `amazonMusicUrl` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `itunesCategoryID` INTEGER NOT NULL, `itunesCategoryDescription` TEXT NOT NULL, `isSponsored` INTEGER NOT NULL, `sponsorName` TEXT NOT NULL, `relatedMedia` TEXT NOT NULL)");
  }
}
