/*
 * Serves playlist and music lineups either as Flows that keep emitting or as one-shot suspending
 * reads. It also gives filtered views such as hero playlists, collections and lineups without
 * collections. Fill, emptiness-check and delete calls manage the stored lineups. Track lists are
 * fetched by playlist and user id, and a single track URL by an int id, which may be null.
 */
package torvonia.ca.listenandroid.data.database.repositories

import kotlinx.coroutines.flow.Flow
import torvonia.ca.listenandroid.data.database.entities.MusicLineup
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup
import torvonia.ca.listenandroid.data.database.entities.PlaylistTrack

interface IMusicLineupsRepository {
    fun getPlaylistLineups(): Flow<List<PlaylistLineup>>
    fun getMusicLineups(): Flow<List<MusicLineup>>
    /**
     * One-shot counterpart of getPlaylistLineups, for callers that need a single snapshot rather
     * than a stream of updates.
     */
    suspend fun getPlaylistLineupsOnce(): List<PlaylistLineup>
    suspend fun getPlaylistById(playlistId: String): PlaylistLineup?
    suspend fun getPlaylistsByIds(playlistsIds: List<String>): List<PlaylistLineup>
    suspend fun getHeroPlaylists(): List<PlaylistLineup>
    suspend fun getMusicLineupsNoCollections(): List<MusicLineup>
    suspend fun getMusicCollections(): List<MusicLineup>
    suspend fun insertMusicLineups()
    suspend fun isMusicLineupsEmpty(): Boolean
    suspend fun deleteMusicLineups()
    suspend fun fetchPlaylistTracks(playlistId: String, userId: String): List<PlaylistTrack>
    suspend fun fetchPlaylistTrackUrl(wamId: Int): String?
}
