/*
 * Brings the shortcut table in line with the default shortcut list during a database migration.
 * setShortcuts counts the stored rows. An empty table gets the defaults, and a table of the same
 * size is left alone. Any other size is migrated: the per-id action counts are saved, the table is
 * dropped and recreated, the defaults are inserted, and the saved counts are written back by id.
 */
package ule.android.cbc.ca.listenandroid.shortcuts

import androidx.sqlite.db.SupportSQLiteDatabase
import ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

class ShortcutSchemaMigration(private val database: SupportSQLiteDatabase) {

    private val TAG: String = ShortcutSchemaMigration::class.java.simpleName

    /**
     * Decides only by row count, so a table holding as many rows as the defaults, even different
     * ones, is left unchanged.
     */
    fun setShortcuts() {
        val numberOfExistingShortcuts = getNumberOfExistingShortcuts()
        // If the number of stored shortcuts matches Shortcuts.getDefault,
        // the shortcuts are left as they are.
        when {
            // First time creation
            numberOfExistingShortcuts == 0 -> {
                insertDefaultShortcuts()
            }
            // Shortcut migration needed
            numberOfExistingShortcuts != Shortcuts.default.size -> {
                // Counts are read before the drop because dropping the table discards them.
                LOGD(TAG, "Migrate Shortcuts")
                // Stash the old counts
                val existingCounts = getExistingCounts()

                // Delete the old shortcut table
                deleteOldShortcutTable()

                // Create a new shortcut table
                createNewShortcutTable()

                // Insert default shortcuts
                insertDefaultShortcuts()

                // A null map means the old table was empty or could not be read; the inserted
                // defaults then keep their own action counts.
                if (existingCounts != null) {
                    // Reapply old action counts to the shortcuts
                    setCountToShortcuts(existingCounts)
                }
            }
        }
    }

    private fun deleteOldShortcutTable() =
        database.execSQL("DROP TABLE IF EXISTS 'shortcut'")

    /**
     * shortcut_id is the primary key with default -1, and action_count defaults to 0. Because the
     * old table is dropped just before, IF NOT EXISTS always creates it here.
     */
    private fun createNewShortcutTable() {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS 'shortcut' (" +
                "'shortcut_id' INTEGER NOT NULL DEFAULT -1," +
                "'shortcut_action' TEXT NOT NULL, " +
                "'short_label' TEXT NOT NULL," +
                "'long_label' TEXT NOT NULL," +
                "'icon' TEXT NOT NULL," +
                "'local_uri' TEXT NOT NULL," +
                "'action_count' INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY ('shortcut_id'))"
        )
    }

    private fun insertDefaultShortcuts() {
        LOGD(TAG, "insertDefaultShortcuts")
        for (shortcut in Shortcuts.default) {
            database.execSQL(getInsertQuery(shortcut))
        }
    }

    /**
     * Numeric fields go in unquoted and text fields inside single quotes, straight from the
     * Shortcut properties.
     */
    private fun getInsertQuery(shortcut: Shortcut): String =
        "INSERT INTO shortcut " +
            "(shortcut_id, " +
            "shortcut_action, " +
            "short_label, " +
            "long_label, " +
            "icon, " +
            "local_uri, " +
            "action_count)" +
            "VALUES (" +
            "${shortcut.shortcutId}," +
            " '${shortcut.shortcutAction}', " +
            "'${shortcut.shortLabel}', " +
            "'${shortcut.longLabel}', " +
            "'${shortcut.icon}', " +
            "'${shortcut.localUri}', " +
            "${shortcut.actionCount})"

    /**
     * Maps shortcut_id to action_count. It returns null when the table has no rows or when any
     * exception occurs, such as a missing table or column.
     */
    private fun getExistingCounts(): HashMap<Int, Int>? {
        try {
            val existingCounts = HashMap<Int, Int>()

            val query = "SELECT shortcut_id, action_count FROM shortcut"
            val cursor = database.query(query)
            return cursor.use { with(cursor) {
                if (moveToFirst()) {
                    // Set the shortcut id and count
                    do {
                        val shortcutId = getInt(getColumnIndexOrThrow("shortcut_id"))
                        val actionCount = getInt(getColumnIndexOrThrow("action_count"))

                        existingCounts[shortcutId] = actionCount
                    } while (moveToNext())
                    existingCounts
                } else null
            } }
        } catch (e: Exception) {
            LOGE(TAG, "getExistingCounts() failed: ${e.localizedMessage}")
            return null
        }
    }

    /**
     * @param shortcutIdCount is a HashMap representing the shortcut ID and count action to set to every table row
     */
    private fun setCountToShortcuts(shortcutIdCount: HashMap<Int, Int>) =
        shortcutIdCount.forEach {
            // Ids missing from the new table match no row and their counts are lost. Example: old
            // ids 1, 2, 3 with counts 5, 0, 2 and default ids 1, 2, 4 leave id 1 at 5 and id 2 at
            // 0, while id 4 keeps its default count.
            val (shortcutId, actionCount) = it

            database.execSQL(
                "UPDATE shortcut " +
                    "SET action_count = $actionCount " +
                    "WHERE shortcut_id = $shortcutId"
            )
        }

    /**
     * Returns the cursor's row count, or 0 for an empty result or any exception. A failed query
     * therefore leads setShortcuts to insert the defaults.
     */
    private fun getNumberOfExistingShortcuts(): Int {
        try {
            val query = "SELECT * FROM shortcut"
            val cursor = database.query(query)
            return cursor.use { with(cursor) {
                if (moveToFirst()) count
                else 0
            } }
        } catch (e: Exception) {
            LOGE(TAG, "getNumberOfExistingShortcuts() failed: ${e.localizedMessage}")
            return 0
        }
    }
}
