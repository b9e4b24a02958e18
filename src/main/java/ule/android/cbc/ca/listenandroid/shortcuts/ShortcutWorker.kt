/*
 * Runs as a WorkManager job that, when asked to update a shortcut, adds one to that stored
 * shortcut's action count and then republishes the repository's top shortcuts as Android dynamic
 * shortcuts. The worker is built with only a context and parameters, so its repository and
 * resource provider come from Hilt entry points. doWork blocks on the count update and then hands
 * the publishing to an IO coroutine. Input with any other action does nothing and still reports
 * success.
 */
package ule.android.cbc.ca.listenandroid.shortcuts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ule.android.cbc.ca.listenandroid.RouteActivity
import ule.android.cbc.ca.listenandroid.data.database.repositories.shortcuts.ShortcutRepository
import ule.android.cbc.ca.listenandroid.data.entity.shortcuts.Shortcut
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

class ShortcutWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    private val TAG = "ShortcutWorker"

    /**
     * Coroutines launched here can outlive doWork, and the success result does not wait for them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ShortcutRepositoryEntryPoint {
        fun shortcutRepo(): ShortcutRepository
    }

    /**
     * Resolved once at construction through the entry point below. Both the count update and the
     * publish step use it.
     */
    private val shortcutRepo = getShortcutRepo(
        appContext
    )

    private fun getShortcutRepo(
        appContext: Context
    ): ShortcutRepository {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(appContext, ShortcutRepositoryEntryPoint::class.java)
        return hiltEntryPoint.shortcutRepo()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ResourceProviderEntryPoint {
        fun resourceProvider(): ResourceProvider
    }

    private fun getResourceProvider(
        appContext: Context
    ): ResourceProvider {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(appContext, ResourceProviderEntryPoint::class.java)
        return hiltEntryPoint.resourceProvider()
    }

    /**
     * ACTION_PLAY_SHORTCUT and ACTION_LINK_SHORTCUT become the intent action on each published
     * shortcut. The remaining constants are input-data keys and the value that triggers an update.
     */
    companion object {
        const val SHORTCUT_ACTION_ID = "shortcut_action"
        const val DATA_ACTION = "data_action"
        const val ACTION_PLAY_SHORTCUT = "action_play_shortcut"
        const val ACTION_LINK_SHORTCUT = "action_link_shortcut"
        const val ACTION_UPDATE_SHORTCUT = "action_update_shortcut"
    }

    override fun doWork(): Result {
        if (inputData.getString(DATA_ACTION) == ACTION_UPDATE_SHORTCUT) {
            // A missing id reads as 0, so the lookup key becomes "0". For example, an input of 14
            // looks up "14".
            updateShortcutActionCount(inputData.getInt(SHORTCUT_ACTION_ID, 0).toString())
            // The count update finishes before this push starts. doWork returns before the push
            // finishes.
            scope.launch {
                LogUtils.LOGD(TAG, "Pushing dynamic shortcuts to Android")
                createDynamicShortcuts()
            }
        }

        return Result.success()
    }

    private suspend fun createDynamicShortcuts() {
        val shortcuts = shortcutRepo.getTopShortcuts()
        LogUtils.LOGD(TAG, "Top shortcuts are $shortcuts")

        val resourceProvider = getResourceProvider(applicationContext)

        shortcuts.forEach {
            val intent = Intent(applicationContext, RouteActivity::class.java)

            // The second segment of the action name ("action.play.x" / "action.link.x") picks the intent action
            if (it.shortcutAction.split(".")[1] == "play")
                intent.action = ACTION_PLAY_SHORTCUT
            else
                intent.action = ACTION_LINK_SHORTCUT

            // For example, "action.link.bookmarks" splits to "link", so it gets
            // ACTION_LINK_SHORTCUT with the data "shortcut/bookmarks".
            intent.data = Uri.parse(it.localUri)

            // The numeric id in string form is the launcher shortcut id, so pushing the same id
            // again updates that shortcut instead of adding another. The icon name is first
            // resolved to a drawable id and then to an icon.
            val dynShortcut = ShortcutInfoCompat.Builder(applicationContext, it.shortcutId.toString())
                .setShortLabel(it.shortLabel)
                .setLongLabel(it.longLabel)
                .setIcon(resourceProvider.createIconFromResource(
                    resourceProvider.getDrawableIDFromName(it.icon)
                ))
                .setIntent(intent)
                .build()

            ShortcutManagerCompat.pushDynamicShortcut(applicationContext, dynShortcut)
        }
    }

    /**
     * runBlocking holds the worker thread until the read, increment and save have finished. This
     * is what makes doWork finish the count update before it launches the publish step.
     */
    private fun updateShortcutActionCount(shortcutId: String) {
        runBlocking(Dispatchers.IO) {
            val shortcut = shortcutRepo.getShortcutByShortcutId(shortcutId)
            shortcut.actionCount += 1
            shortcutRepo.updateShortcut(shortcut)
        }
    }
}
