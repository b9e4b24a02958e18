package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.entities.Clip

interface IFrequentlyUpdatedClipsRepository {
    suspend fun getAllClipIds(): List<Int>
    suspend fun insertClips()
    suspend fun isEmpty(): Boolean
    suspend fun deleteAll()
    /**
     * Non-null, unlike IClipsRepository.fetchClipDetails, which may return null.
     */
    suspend fun fetchClipDetails(clipId: Int): Clip
    suspend fun isFrequentlyUpdatedClip(clipId: Int): Boolean
}
