/*
 * Holds two entry points for app shortcuts: one queues a background reorder and the other disables
 * deprecated shortcuts. The reorder is not done here; it is handed to ShortcutWorker through a
 * one-time WorkManager request. @JvmStatic lets Java callers use both methods statically.
 */
package ule.android.cbc.ca.listenandroid.shortcuts

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlin.jvm.JvmStatic
import ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGI

object ShortcutUpdater {

    private val TAG: String = ShortcutUpdater::class.java.simpleName

    @JvmStatic
    fun updateShortcutOrder(shortcutActionID: Int) {
        LOGI(TAG, "Received new shortcut action id ($shortcutActionID), scheduling shortcut reorder")
        // Set the workmanager data(key-value) parameters
        val dataBuilder = Data.Builder()

        // ShortcutWorker receives these two entries as its input data: the action tag and the id
        // of the shortcut action that was used.
        dataBuilder.putString("data_action", "action_update_shortcut")
        dataBuilder.putInt("shortcut_action", shortcutActionID)

        // Build workmanager request
        val shortcutUpdateWorkRequest =
            OneTimeWorkRequest.Builder(
                ShortcutWorker::class.java
            )
                .setInputData(dataBuilder.build())
                .build()

        // Each call queues a separate request; nothing here merges or replaces earlier pending
        // ones.
        WorkManager.getInstance()
            .enqueue(shortcutUpdateWorkRequest)
    }

    @JvmStatic
    fun disableDeprecatedShortcuts(context: Context) {
        LOGD(TAG, "disableDeprecatedShortcuts")
        try {
            // Disables every id in Shortcut.disabledShortcuts with no custom disabled message. A
            // RuntimeException is logged instead of being thrown to the caller.
            ShortcutManagerCompat.disableShortcuts(
                context,
                Shortcut.disabledShortcuts,
                null
            )
        } catch (e: RuntimeException) {
            LOGE(TAG, "error: ${e.localizedMessage}")
        }
    }
}
