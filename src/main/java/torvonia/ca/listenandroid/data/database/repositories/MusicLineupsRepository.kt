/*
 * Keeps music lineups and their playlists in a local database, filled from a remote data API.
 * insertMusicLineups fetches the lineups and stores both the lineup rows and a flattened table of
 * (lineup id, playlist) rows. The read methods go through the DAO and map rows to domain models,
 * rebuilding each lineup's playlist list from that second table. Track and track-URL lookups call
 * the API directly and turn errors into empty results. Suspend methods run on Dispatchers.IO,
 * while the two Flow getters map rows lazily without switching context.
 */
package torvonia.ca.listenandroid.data.database.repositories

import android.util.Log

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResponses
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.daos.MusicLineupsDao
import torvonia.ca.listenandroid.data.database.entities.DataMusicLineup
import torvonia.ca.listenandroid.data.database.entities.DataPlaylistLineup
import torvonia.ca.listenandroid.data.database.entities.MusicLineup
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup
import torvonia.ca.listenandroid.data.database.entities.PlaylistTrack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicLineupsRepository constructor (
    private val dataApi: DataApi,
    private val musicLineupsDao: MusicLineupsDao
) : IMusicLineupsRepository {
    private val tag = "data." + MusicLineupsRepository::class.simpleName

    /**
     * Produces one row per playlist of each lineup, so two lineups holding 3 and 2 musicStreams
     * give 5 rows; lineups with no streams add nothing.
     */
    private fun parsePlaylists(lineups: List<DataMusicLineup>): List<DataPlaylistLineup> {
        val playlists: MutableList<DataPlaylistLineup> = mutableListOf()
        lineups.forEach { lineup ->
            lineup.musicStreams.forEach { playlist ->
                playlists.add(DataPlaylistLineup(lineup.id, playlist))
            }
        }
        return playlists
    }

    override suspend fun deleteMusicLineups() {
        withContext(Dispatchers.IO) {
            // Both tables are cleared together, so afterwards isMusicLineupsEmpty reports true.
            musicLineupsDao.deleteMusicLineups()
            musicLineupsDao.deletePlaylists()
        }
    }

    override suspend fun fetchPlaylistTrackUrl(wamId: Int): String  = withContext(Dispatchers.IO) {
        // On success the response is cast to PlaylistTrackUrlResponse, and any other response type
        // throws ClassCastException; any API error yields an empty string.
        when (val result = dataApi.fetchPlaylistTrackUrl(wamId)) {
            is DataApiResult.Success -> {
                (result.response as DataApiResponses.PlaylistTrackUrlResponse).url
            }
            is DataApiResult.Error -> {
                ""
            }
        }
    }

    override suspend fun fetchPlaylistTracks(playlistId: String, userId: String): List<PlaylistTrack> = withContext(Dispatchers.IO) {
        when(val result = dataApi.fetchPlaylistTracks(playlistId, userId)) {
            is DataApiResult.Success -> {
                val response = result.response as DataApiResponses.PlaylistTracksResponse
                // Tracks with blank titles are dropped before mapping, so an empty list can mean
                // an API error, no tracks, or only untitled tracks.
                response.tracks
                    .filterNot { d -> d.trackTitle.isBlank() }
                    .map { track -> track.mapToPlaylistTrack() }
            }
            is DataApiResult.Error -> {
                listOf()
            }
        }
    }

    override suspend fun getHeroPlaylists(): List<PlaylistLineup> = withContext(Dispatchers.IO) {
        musicLineupsDao.getHeroPlaylists().map { it.mapToPlaylistLineup() }
    }

    /**
     * Calls the DAO once for the lineups and then once more per lineup.
     */
    override suspend fun getMusicCollections(): List<MusicLineup> = withContext(Dispatchers.IO) {
        val lineups = musicLineupsDao.getMusicCollections()
        // Fills each lineup's musicStreams from the playlist rows stored by parsePlaylists,
        // changing the DAO's returned objects in place before they are mapped.
        lineups.forEach { lineup ->
            lineup.musicStreams = musicLineupsDao.getPlaylistsForLineup(lineup.id).map { dp -> dp.playlist }
        }
        lineups.map { it.mapToMusicLineup() }
    }

    /**
     * The mapping runs on every emission from the DAO flow, in whatever context the collector
     * uses.
     */
    override fun getMusicLineups(): Flow<List<MusicLineup>> = musicLineupsDao.getMusicLineups().map { ld -> ld.map { it.mapToMusicLineup() } }

    /**
     * Reassembles lineups the same way as getMusicCollections, but starts from a different DAO
     * query.
     */
    override suspend fun getMusicLineupsNoCollections(): List<MusicLineup> = withContext(Dispatchers.IO) {
        val lineups = musicLineupsDao.getMusicLineupsNoCollections()
        lineups.forEach { lineup ->
            lineup.musicStreams = musicLineupsDao.getPlaylistsForLineup(lineup.id).map { dp -> dp.playlist }
        }
        lineups.map { it.mapToMusicLineup() }
    }

    override suspend fun getPlaylistById(playlistId: String): PlaylistLineup? = withContext(Dispatchers.IO) {
        // Returns null when the DAO finds no playlist with this id.
        musicLineupsDao.getPlaylistById(playlistId)?.mapToPlaylistLineup()
    }

    override fun getPlaylistLineups(): Flow<List<PlaylistLineup>> = musicLineupsDao.getPlaylistLineups().map { ld -> ld.map { it.mapToPlaylistLineup() } }

    override suspend fun getPlaylistLineupsOnce(): List<PlaylistLineup> = withContext(Dispatchers.IO) {
       musicLineupsDao.getPlaylistLineupsOnce().map { it.mapToPlaylistLineup() }
    }

    override suspend fun getPlaylistsByIds(playlistsIds: List<String>): List<PlaylistLineup> = withContext(Dispatchers.IO) {
        musicLineupsDao.getPlaylistsByIds(playlistsIds).map { it.mapToPlaylistLineup() }
    }

    override suspend fun insertMusicLineups() {
        withContext(Dispatchers.IO) {
            // On an API error the failure is only logged and the rows already stored stay
            // untouched.
            when (val result = dataApi.fetchMusicLineups()) {
                is DataApiResult.Success -> {
                    val response = result.response as DataApiResponses.MusicLineupsResponse
                    response.data.run {
                        // Lineups are inserted first, then the playlist rows flattened from the
                        // same response data.
                        musicLineupsDao.insertMusicLineups(this)
                        musicLineupsDao.insertPlaylists(parsePlaylists(this))
                    }
                }
                is DataApiResult.Error -> {
                    Log.e(tag, "insertMusicLineups: ${result.error}")
                }
            }
        }
    }

    // Empty when either the lineups or the playlists table has no rows
    override suspend fun isMusicLineupsEmpty() = withContext(Dispatchers.IO) {
        musicLineupsDao.isMusicLineupsEmpty() || musicLineupsDao.isPlaylistsEmpty()
    }

}
