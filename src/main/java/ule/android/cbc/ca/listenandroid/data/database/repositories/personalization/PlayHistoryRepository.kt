package ule.android.cbc.ca.listenandroid.data.database.repositories.personalization

import android.app.Application
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.PlayHistoryDao
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class PlayHistoryRepository(application: Application) {

    private var database: ListenRoomDatabase = ListenRoomDatabase.getDatabase(application)
    private val playHistoryDao: PlayHistoryDao = database.playHistoryDao()
    private val lineupPlaylistDao: LineupPlaylistDao = database.lineupPlaylistDao()

    /**
     * Runs its queries on the caller's thread; unlike the suspend methods here, it does not switch
     * to IO.
     */
    fun insertPlayHistory(playHistory: PlayHistory) {
        LogUtils.LOGD(TAG, "insertPlayHistory count ${playHistoryDao.getPlayHistoryCount()}  -- ${playHistory.contentId}")
        playHistoryDao.insertPlayHistory(playHistory)
        // At most one entry is dropped per insert, so the count stays at 20 only if it was no more
        // than 20 before; e.g. 20 rows plus one insert gives 21, then one deletion brings it back
        // to 20.
        if (playHistoryDao.getPlayHistoryCount() > 20) {
            // drop an old entry
            playHistoryDao.deleteOldestPlayHistory()
        }
    }

    fun getPlayHistory(): LiveData<List<PlayHistory>> {
        return playHistoryDao.getPlayHistory()
    }

    suspend fun deletePlayHistory() {
        withContext(Dispatchers.IO) {
            playHistoryDao.deletePlayHistory()
        }
    }

    suspend fun getHistoryCount(): Int {
        return withContext(Dispatchers.IO) {
            return@withContext playHistoryDao.getPlayHistoryCount()
        }
    }

    fun getDistinctContentTypesCount(): Int {
        return playHistoryDao.getDistinctContentTypesCount()
    }

    /**
     * Check whether playlists that exist in play history are currently valid in the database.
     * If a playlist is not valid then it will be removed from the play history.
     */
    fun checkIfPlaylistInHistoryIsValid() {
        // check if all playlists in play history is still valid in database
        val playlistHistoryList = playHistoryDao.getPlayHistoryByType(112)
        // Ids are collected first and removed after the loop, so the history list is not changed
        // while it is read.
        val playlistToRemove: MutableList<String> = mutableListOf()
        for (history in playlistHistoryList) {
            LogUtils.LOGD(TAG, "playlist content id: ${history.contentId}")
            /* check if playlist is still valid */
            val playlist = lineupPlaylistDao.getPlaylistById(history.contentId)
            // A missing playlist, or one with a null or empty id, counts as invalid.
            if (playlist?.playlistId.isNullOrEmpty()) {
                // remove it from play history
                LogUtils.LOGD(TAG, "adding ${history.contentId} to list of playlists to remove")
                playlistToRemove.add(history.contentId)
            }
        }
        // remove playlist that are no longer available in database
        for (playlist in playlistToRemove) {
            // Removes every history entry with this content id, not just one.
            playHistoryDao.removePlayHistoryByContentId(playlist)
        }
    }

    companion object {
        const val TAG = "PlayHistoryRepository"
    }
}
