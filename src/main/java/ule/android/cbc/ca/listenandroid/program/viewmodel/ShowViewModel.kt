/*
 * Exposes show lookups, favourite changes and show lists to the UI by handing each request to a
 * ShowRepository built from the application. Adding or removing favourites runs on the IO
 * dispatcher and then broadcasts an intent so other components can refresh. The favourite check
 * hands its answer back on the main thread. The list getters and the sponsorship check run
 * synchronously on the caller's thread.
 */
package ule.android.cbc.ca.listenandroid.program.viewmodel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.Show

class ShowViewModel @Inject constructor(application: Application): ViewModel() {
    private var mShowRepository: ShowRepository = ShowRepository(application)

    var originalPodcasts: List<Program> = ArrayList()

    suspend fun getShowByShowId(showId: String, networkId: String?): Show? {
        // Runs the lookup on the IO dispatcher inside viewModelScope and suspends the caller until
        // it finishes, so a caller on the main thread is not blocked.
        return viewModelScope.async(Dispatchers.IO) {
            mShowRepository.getShowByShowId(showId)
        }.await()
    }

    fun addShowToFavourites(showId: String, networkId: String, originalPodcast: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            mShowRepository.addShowToFavourites(showId, networkId, originalPodcast)
            // Sent only after the repository call returns, inside the same coroutine.
            notifyFavouriteChange()
        }
    }

    fun removeShowFromFavourites(showIds: List<String>, isPodcast: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            mShowRepository.removeShowFromFavourites(showIds, isPodcast)
            notifyFavouriteChange()
        }
    }

    fun isShowFavourited(showId: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            mShowRepository.isShowFavourited(showId) { isFavourited ->
                viewModelScope.launch(Dispatchers.Main) {
                    callback(isFavourited)
                }
            }
        }
    }

    private fun notifyFavouriteChange() {
        // Receivers must register for this exact action string.
        val intent = Intent("show_favourite_status_change")
        CBCListenApplication.getApplication().sendBroadcast(intent)
    }

    /**
     * Called directly on the caller's thread, with no switch of dispatcher.
     */
    fun getPopularShows(): List<Show> {
        return mShowRepository.getPopularShows()
    }

    fun getRecentShows(): List<Show>  {
        return mShowRepository.getRecentShows()
    }

    fun getPopularShowsByLocationKey(locationKey: String) {
        viewModelScope.launch {
            // 1 selects the popular shows list
            mShowRepository.getShowsByLocationKey(locationKey, 1)
        }
    }

    fun getRecentlyAiredShowsByLocationKey(locationKey: String) {
        viewModelScope.launch {
            // 2 selects the recently aired shows list
            mShowRepository.getShowsByLocationKey(locationKey, 2)
        }
    }

    fun isPodcastSponsored(programId: String): Boolean {
        return mShowRepository.isPodcastSponsored(programId)
    }
}
