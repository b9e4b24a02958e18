/*
 * Rewrites the show ids stored in the favourited_show and local_reminder tables to new ids taken
 * from the show table, where each old id is matched against the neuro_id column.
 * handleShowIdsMigration checks a remote config flag and, if it is set, runs the favourites update
 * and then the reminders update in one IO coroutine. Each update walks its table with a raw cursor
 * over the shared writable database and rebuilds an entity from every row. It looks up the
 * replacement id and writes it back with an update keyed on the old show_id. If reading a row or
 * looking up its id throws, that row is left unchanged.
 */
package ule.android.cbc.ca.listenandroid.utils.migration

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow
import ule.android.cbc.ca.listenandroid.data.entity.program.LocalReminder
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig

/**
 * To update the local favourites and reminders table with the new show ids
 * if needed
 */
class ShowIdsMigration @Inject constructor(
    private val listenRoomDatabase: ListenRoomDatabase,
    private val remoteConfig: ListenFirebaseRemoteConfig) {

    /**
     * These names are put straight into raw SQL, so they must match the stored table names
     * exactly.
     */
    companion object {
        private const val TAG = "ShowIdsMigration"
        private const val FAVOURITE_SHOWS_TABLE = "favourited_show"
        private const val REMINDERS_TABLE = "local_reminder"
    }

    /**
     * This is opened once when the object is built, on the constructing thread, and every query
     * and update below shares it.
     */
    private val database = listenRoomDatabase.openHelper.writableDatabase

    /**
     * To handle show ids migration
     */
    fun handleShowIdsMigration() {
        // The flag is read on every call, and nothing runs while it is false.
        if (remoteConfig.isRunShowMigrationTrue) {
            LogUtils.LOGD(TAG, "handleShowIdsMigration")
            // The coroutine is not awaited, so the caller returns before any row changes.
            // Reminders start only after the favourites loop ends.
            GlobalScope.launch(context = Dispatchers.IO) {
                updateFavouriteShowsTable()
                updateRemindersTable()
            }
        }
    }

    /**
     * To update the favourite shows table with the new program ids
     */
    private suspend fun updateFavouriteShowsTable() {
        val favouritesTable = getTable(FAVOURITE_SHOWS_TABLE)
        // On a null cursor the safe call yields null, which is not true, so a missing, empty or
        // failing table skips the loop.
        if (favouritesTable?.moveToFirst() == true) {
            do {
                getFavouriteObject(favouritesTable)?.let {
                    // For example, a favourite with show_id "A" whose show row has neuro_id "A"
                    // and program_id "B" is rewritten to "B". If no show row matches, newValue is
                    // null and the row stays as it is.
                    val newValue = getNewValue("program_id", it.showId)
                    // Rows whose id would not change are skipped, so no write is made.
                    if (newValue != null && newValue != it.showId) {
                        val values = ContentValues().apply {
                            put("showOrder", it.showOrder)
                            put("show_id", newValue)
                            put("is_original_podcast", it.originalPodcast)
                        }
                        // The where clause changes every row holding the old id, not just the
                        // cursor's row. With CONFLICT_REPLACE, a row that clashes on a unique
                        // constraint is removed so that this update can go through.
                        database.update(FAVOURITE_SHOWS_TABLE,
                            SQLiteDatabase.CONFLICT_REPLACE,
                            values, "show_id = ?", arrayOf(it.showId))
                        LogUtils.LOGD(TAG, "Favourited Shows table updated")
                    }
                }
            } while (favouritesTable.moveToNext())
            favouritesTable.close()
        }
    }

    /**
     * To update the reminders table with the new program ids
     */
    private suspend fun updateRemindersTable() {
        val remindersTable = getTable(REMINDERS_TABLE)
        if (remindersTable?.moveToFirst() == true) {
            do {
                getReminderObject(remindersTable)?.let {
                    val newValue = getNewValue("program_id", it.showId)
                    // The network id comes from the same show row as the program id and is written
                    // together with it.
                    val newNetworkId = getNewValue("network_id", it.showId)
                    if (newValue != null && newValue != it.showId) {
                        // Every column is written back, and all values except the two new ids are
                        // copied from the cursor row.
                        val values = ContentValues().apply {
                            put("stream_id", it.streamId)
                            put("network_id", newNetworkId)
                            put("location_key", it.locationKey)
                            put("show_id", newValue)
                            put("alarm_time", it.alarmTime)
                            put("reminder_name", it.reminderName)
                        }
                        database.update(REMINDERS_TABLE,
                            SQLiteDatabase.CONFLICT_REPLACE,
                            values, "show_id = ?", arrayOf(it.showId))
                        LogUtils.LOGD(TAG, "Reminders table updated")
                    }
                }
            } while (remindersTable.moveToNext())
            remindersTable.close()
        }
    }

    /**
     * To get a cursor of a local tabled by name
     */
    private fun getTable(name: String): Cursor? {
        // This returns null both when the query throws and when the table has no rows. An empty
        // cursor is closed here, so callers only close cursors that are not null.
        return try {
            database.query("SELECT * FROM $name").let {
                if (it.count > 0) it else { it.close(); null }
            }
        } catch (sqle: SQLException) {
            null
        }
    }

    /**
     * To get the new program id or the new network id for a program using the old program id
     */
    private fun getNewValue(column: String, oldShowId: String?): String? {
        return try {
            // Only the first matching show row is read. The use block closes the cursor on every
            // path, including when getString throws.
            database.query("SELECT * FROM show WHERE neuro_id = ?", arrayOf(oldShowId))
                    .use { cursor ->
                        cursor.takeIf { it.count > 0 }?.run {
                            moveToFirst()
                            // An unknown column throws IllegalArgumentException, which is caught
                            // below, and the method returns null.
                            getString(getColumnIndexOrThrow(column))
                        }
                    }
        } catch (rte: RuntimeException) {
            null
        }
    }

    /**
     * To get a favourite object out of the favourite shows table
     */
    private fun getFavouriteObject(favouriteTable: Cursor): FavouriteShow? {
        return try {
            // Columns are read by name from the cursor's current row. is_original_podcast is
            // stored as an integer, and any nonzero value means true.
            FavouriteShow(
                    showId = favouriteTable.getString(
                            favouriteTable.getColumnIndexOrThrow("show_id")),
                    originalPodcast = favouriteTable.getInt(favouriteTable.getColumnIndexOrThrow(
                            "is_original_podcast")) != 0).apply {
                // showOrder is not a constructor argument, so it is set after the object is built.
                showOrder = favouriteTable.getInt(favouriteTable.getColumnIndexOrThrow(
                        "showOrder"))
            }
        } catch (rte: RuntimeException) {
            null
        }
    }

    /**
     * To get a reminder object from the reminders table
     */
    private fun getReminderObject(reminderTable: Cursor): LocalReminder? {
        return try {
            // If any column is missing or cannot be read, the whole reminder becomes null and the
            // loop skips that row.
            LocalReminder(streamId = reminderTable.getString(
                    reminderTable.getColumnIndexOrThrow("stream_id")),
                    networkId = reminderTable.getString(reminderTable.getColumnIndexOrThrow(
                            "network_id")),
                    locationKey = reminderTable.getString(reminderTable.getColumnIndexOrThrow(
                            "location_key")),
                    showId = reminderTable.getString(reminderTable.getColumnIndexOrThrow(
                            "show_id")),
                    alarmTime = reminderTable.getLong(reminderTable.getColumnIndexOrThrow(
                            "alarm_time")),
                    reminderName = reminderTable.getString(reminderTable.getColumnIndexOrThrow(
                            "reminder_name")))
        } catch (rte: RuntimeException) {
            null
        }
    }
}
