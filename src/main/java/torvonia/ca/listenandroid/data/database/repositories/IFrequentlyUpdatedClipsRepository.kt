package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.entities.Clip

interface IFrequentlyUpdatedClipsRepository {
    suspend fun getAllClipIds(): List<Int>
    suspend fun insertClips()
    suspend fun isEmpty(): Boolean
    suspend fun deleteAll()
    /**
     * Null when the clip details could not be fetched.
     */
    suspend fun fetchClipDetails(clipId: Int): Clip?
    suspend fun isFrequentlyUpdatedClip(clipId: Int): Boolean
}
