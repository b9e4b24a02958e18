/*
 * Upgrades version 7 to 8 by adding the same five sponsor columns (label, name, image, link and
 * excludedEpisodeIDs) to four tables: shows, podcastspage_featured, podcastspage_essentials and
 * podcastspage_sponsored. It takes twenty ALTER TABLE statements because SQLite adds one column
 * per statement.
 */
package torvonia.ca.listenandroid.data.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ListenDatabase_AutoMigration_7_8_Impl extends Migration {
  public ListenDatabase_AutoMigration_7_8_Impl() {
    super(7, 8);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Each column is NOT NULL, which SQLite allows on ADD COLUMN only with a non-null default;
    // existing rows are filled with that default, and without it the statement would fail.
    db.execSQL("ALTER TABLE `shows` ADD COLUMN `sponsor_label` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `shows` ADD COLUMN `sponsor_name` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `shows` ADD COLUMN `sponsor_image` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `shows` ADD COLUMN `sponsor_link` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `shows` ADD COLUMN `sponsor_excludedEpisodeIDs` TEXT NOT NULL DEFAULT ''");
    // These are the same five columns, in the same order, as for shows.
    db.execSQL("ALTER TABLE `podcastspage_featured` ADD COLUMN `sponsor_label` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_featured` ADD COLUMN `sponsor_name` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_featured` ADD COLUMN `sponsor_image` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_featured` ADD COLUMN `sponsor_link` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_featured` ADD COLUMN `sponsor_excludedEpisodeIDs` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_essentials` ADD COLUMN `sponsor_label` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_essentials` ADD COLUMN `sponsor_name` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_essentials` ADD COLUMN `sponsor_image` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_essentials` ADD COLUMN `sponsor_link` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_essentials` ADD COLUMN `sponsor_excludedEpisodeIDs` TEXT NOT NULL DEFAULT ''");
    // podcastspage_sponsored exists only from version 7 on, created by the 6 to 7 migration
    // without sponsor columns, so this block depends on that migration having run first.
    db.execSQL("ALTER TABLE `podcastspage_sponsored` ADD COLUMN `sponsor_label` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_sponsored` ADD COLUMN `sponsor_name` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_sponsored` ADD COLUMN `sponsor_image` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_sponsored` ADD COLUMN `sponsor_link` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `podcastspage_sponsored` ADD COLUMN `sponsor_excludedEpisodeIDs` TEXT NOT NULL DEFAULT ''");
  }
}
