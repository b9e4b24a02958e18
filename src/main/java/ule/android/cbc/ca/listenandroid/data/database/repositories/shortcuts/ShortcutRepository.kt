/*
 * Wraps ShortcutDao in suspend calls that load the top four shortcuts, load one shortcut by id,
 * and write back a shortcut's action count after a debug log.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.shortcuts

import javax.inject.Inject
import ule.android.cbc.ca.listenandroid.data.database.dao.shortcuts.ShortcutDao
import ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class ShortcutRepository @Inject constructor(
    private val shortcutDao: ShortcutDao
) {
    private val TAG: String = ShortcutRepository::class.java.simpleName

    suspend fun getTopShortcuts(): List<Shortcut> {
        return shortcutDao.getTopShortcuts(4)
    }

    suspend fun getShortcutByShortcutId(shortcutId: String): Shortcut {
        // The non-null assertion throws NullPointerException when the DAO finds no row, so callers
        // must pass an id that exists.
        return shortcutDao.getShortcutById(shortcutId)!!
    }

    suspend fun updateShortcut(shortcut: Shortcut) {
        LogUtils.LOGD(TAG, "updating shortcut: " + shortcut.shortLabel + " ... " + shortcut.actionCount)

        shortcutDao.updateShortcutActionCount(shortcut)
    }

}
