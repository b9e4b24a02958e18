/*
 * Exposes music lineup and playlist data from the repository to the UI, mostly by passing calls
 * straight through. The plain List getters call the repository synchronously on the caller's
 * thread. Favourite lookups and writes run on Dispatchers.IO inside viewModelScope, so they are
 * cancelled when the ViewModel is cleared. Each favourite add or remove broadcasts an Intent once
 * the repository call has returned.
 */
package ule.android.cbc.ca.listenandroid.music.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.entity.music.Lineup
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist

/**
 * ViewModel class that interacts with the repository
 */
class MusicViewModel @Inject constructor(
    private val musicRepository: MusicRepository
) : ViewModel() {

    fun getAllLineups(): List<Lineup> {
        return musicRepository.getAllLineups()
    }

    fun getAllCollections(): List<Lineup> {
        return musicRepository.getAllCollections()
    }

    fun getAllLineupsFromError(): LiveData<List<Lineup>> {
        return musicRepository.getAllLineupsFromError()
    }

    fun getAllPlaylistsAtoZ(): List<LineupPlaylist> {
        return musicRepository.getAllPlaylistsAtoZ()
    }

    fun getAllLineupPlaylistsLiveData(): LiveData<List<LineupPlaylist>> {
        return musicRepository.getAllLineupPlaylistsLiveData()
    }

    fun getAllHeroPlaylists(): List<LineupPlaylist> {
        return musicRepository.getAllHeroPlaylists()
    }

    fun getAllGeneralLineups(): List<LineupPlaylist> {
        return musicRepository.getAllGeneralPlaylists()
    }

    fun getPlaylistsByLineupId(lineupId: Int): List<LineupPlaylist> {
        return musicRepository.gePlaylistByLineupID(lineupId)
    }

    /**
     * Suspends the caller until the IO-dispatched lookup completes, and a null ID is handed to the
     * repository unchanged.
     */
    suspend fun getPlaylistByPlaylistID(playlistID: String?): LineupPlaylist? {
        return viewModelScope.async(Dispatchers.IO) {
            musicRepository.getPlaylistByPlaylistID(playlistID)
        }.await()
    }

    fun insertLineupData() {
        musicRepository.insertLineupData()
    }

    suspend fun isPlaylistFavourited(playlistId: String): Boolean {
        return viewModelScope.async(Dispatchers.IO) {
            musicRepository.isPlaylistFavourited(playlistId)
        }.await()
    }

    /**
     * Returns at once without waiting, so callers cannot assume the removal has happened when this
     * returns.
     */
    fun removeFavouritedPlaylist(playlistIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            musicRepository.removeFavouritedPlaylist(playlistIds)
            // Runs only after the removal returns, so if the repository throws, no broadcast is
            // sent.
            notifyFavouriteChange()
        }
    }

    fun addPlaylistToFavourites(playlistId: String)  {
        viewModelScope.launch(Dispatchers.IO) {
            musicRepository.addPlaylistToFavourites(playlistId)
            notifyFavouriteChange()
        }
    }

    /**
     * The launched job is not returned, so callers cannot wait for this check or learn its result.
     */
    fun checkFavouritedPlaylistIfValid() {
        viewModelScope.launch(Dispatchers.IO) {
            musicRepository.checkFavouritedPlaylistIfValid()
        }
    }

    /**
     * Sends an action-only Intent with no extras, so receivers must register for this exact action
     * string and then re-query the favourite state themselves.
     */
    private fun notifyFavouriteChange() {
        val intent = Intent("playlist_favourite_status_change")
        CBCListenApplication.getApplication().sendBroadcast(intent)
    }
}
