/*
 * Groups empty Room AutoMigrationSpec classes that add no custom steps to their migrations.
 */
package torvonia.ca.listenandroid.data.database

import androidx.room.migration.AutoMigrationSpec

class AutoMigrationSpecs {

    class Version4 : AutoMigrationSpec

    class Version6 : AutoMigrationSpec

}
