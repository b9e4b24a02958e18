/*
 * Stores saved playback positions per clip: fetch, insert and delete by clip id, plus a row count
 * and removal of the oldest entry.
 */
package torvonia.ca.listenandroid.data.database.daos

import torvonia.ca.listenandroid.data.database.entities.DataClipSavedPosition

interface ClipSavedPositionDao {
    suspend fun getByClipId(clipId: Int): DataClipSavedPosition?

    suspend fun insert(savedPosition: DataClipSavedPosition)

    suspend fun deleteByClipId(clipId: Int)

    suspend fun getCount(): Int

    suspend fun deleteOldest()
}
