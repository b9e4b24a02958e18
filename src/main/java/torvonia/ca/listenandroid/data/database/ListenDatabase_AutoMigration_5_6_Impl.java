/*
 * Upgrades version 5 to 6 by rebuilding networks, streams and program with SQLite's
 * copy-and-rename pattern, because each table gains renamed and added columns. For each table, a
 * _new_ copy is created with the new schema, the old rows are copied across, the old table is
 * dropped, and the copy is renamed into place. The Version6 spec's post-migrate hook runs after
 * all three rebuilds.
 */
package torvonia.ca.listenandroid.data.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class ListenDatabase_AutoMigration_5_6_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpecs.Version6();

  public ListenDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_networks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `defaultStreamOldId` INTEGER NOT NULL, `defaultStreamNewId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
    // defaultLiveStreamID values move into defaultStreamOldId; defaultStreamNewId is left out of
    // the column list, so every copied row gets its DEFAULT 0.
    db.execSQL("INSERT INTO `_new_networks` (`id`,`name`,`priority`,`defaultStreamOldId`) SELECT `id`,`name`,`priority`,`defaultLiveStreamID` FROM `networks`");
    // The drop must come after the copy, or the rows are lost, and before the rename, or the two
    // names clash.
    db.execSQL("DROP TABLE `networks`");
    db.execSQL("ALTER TABLE `_new_networks` RENAME TO `networks`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_streams` (`networkId` INTEGER NOT NULL, `pk_streams` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `streamOldId` INTEGER NOT NULL, `streamNewId` INTEGER NOT NULL DEFAULT 0, `streamTitle` TEXT NOT NULL, `province` TEXT NOT NULL, `streamURL` TEXT NOT NULL, `validationStreamURL` TEXT NOT NULL DEFAULT '', `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `programGuideLocationKey` TEXT NOT NULL)");
    // pk_streams is copied explicitly so existing keys survive the rebuild; streamId becomes
    // streamOldId, and streamNewId defaults to 0.
    db.execSQL("INSERT INTO `_new_streams` (`networkId`,`pk_streams`,`streamOldId`,`streamTitle`,`province`,`streamURL`,`validationStreamURL`,`latitude`,`longitude`,`programGuideLocationKey`) SELECT `networkId`,`pk_streams`,`streamId`,`streamTitle`,`province`,`streamURL`,`validationStreamURL`,`latitude`,`longitude`,`programGuideLocationKey` FROM `streams`");
    db.execSQL("DROP TABLE `streams`");
    db.execSQL("ALTER TABLE `_new_streams` RENAME TO `streams`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_program` (`programNetworkId` INTEGER NOT NULL, `programStreamOldId` INTEGER, `programStreamNewId` INTEGER DEFAULT 0, `epochStart` INTEGER NOT NULL, `epochEnd` INTEGER NOT NULL, `ttl` INTEGER NOT NULL, `showID` TEXT NOT NULL, `displayTitle` TEXT NOT NULL, `programImage` TEXT NOT NULL, `hostName` TEXT NOT NULL, `pk_program` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // streamID maps to programStreamOldId, which allows NULL here, as programStreamNewId does.
    db.execSQL("INSERT INTO `_new_program` (`programNetworkId`,`programStreamOldId`,`epochStart`,`epochEnd`,`ttl`,`showID`,`displayTitle`,`programImage`,`hostName`,`pk_program`) SELECT `programNetworkId`,`streamID`,`epochStart`,`epochEnd`,`ttl`,`showID`,`displayTitle`,`programImage`,`hostName`,`pk_program` FROM `program`");
    db.execSQL("DROP TABLE `program`");
    db.execSQL("ALTER TABLE `_new_program` RENAME TO `program`");
    callback.onPostMigrate(db);
  }
}
