/*
 * Room access to stored shortcuts, all through suspend functions: lookup by itemId, the top
 * entries ranked by selected descending, inserts, and updates.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.shortcuts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut

@Dao
interface ShortcutDao {

    @Query("SELECT * FROM Shortcuts WHERE itemId = :shortcutId")
    suspend fun getShortcutById(shortcutId: String): Shortcut?

    @Query("SELECT * FROM Shortcuts ORDER BY selected DESC LIMIT :numberOfShortcuts")
    suspend fun getTopShortcuts(numberOfShortcuts: Int): MutableList<Shortcut>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShortcut(shortcut: Shortcut)

    @Update()
    suspend fun updateShortcutActionCount(shortcut: Shortcut)

    /**
     * IGNORE keeps any existing row with the same key unchanged, whereas insertShortcut overwrites
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertShortcutList(shortcuts: List<Shortcut>)
}
