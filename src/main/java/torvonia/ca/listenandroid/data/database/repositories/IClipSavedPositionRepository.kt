/*
 * Saves a position and duration for each clip id; a suspending lookup returns that clip's
 * ClipSavedPosition or null.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.entities.ClipSavedPosition

interface IClipSavedPositionRepository {
    fun saveClipPosition(clipId: Int, position: Long, duration: Long)
    suspend fun getClipSavedPosition(clipId: Int): ClipSavedPosition?
}
