/*
 * Holds a hand-written Room migration from schema 4 to 5. It creates the favourites table and
 * copies shows, playlists and stations into it, tagged SHOW, PLAYLIST or STATION. It then
 * recomputes order and drops the three old tables.
 */
package torvonia.ca.listenandroid.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ManualMigrations {
    val migration4To5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // merge the old favourite tables into a single ordered favourites table
            db.execSQL(
                """CREATE TABLE favourites (
    pk INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    id TEXT NOT NULL,
    type TEXT NOT NULL,
    `order` INTEGER NOT NULL
)"""
            )
            // UNION, unlike UNION ALL, discards duplicate rows across the three selects; every
            // copied row starts with order 0.
            db.execSQL(
                """INSERT INTO favourites (id, type, `order`)
SELECT showId, 'SHOW', 0 FROM favourite_shows
UNION
SELECT playlistId, 'PLAYLIST', 0 FROM favourite_playlists
UNION
SELECT streamId, 'STATION', 0 FROM favourite_stations"""
            )
            db.execSQL(
                """UPDATE favourites
SET `order` = (
    SELECT COUNT(*) FROM favourites t2 WHERE t2.`order` <= favourites.`order`
) - 1;"""
            )
            // The drops run only after the copy and the update, so the old rows are read before
            // their tables are removed.
            db.execSQL("DROP TABLE IF EXISTS favourite_shows")
            db.execSQL("DROP TABLE IF EXISTS favourite_playlists")
            db.execSQL("DROP TABLE IF EXISTS favourite_stations")
        }
    }
}
