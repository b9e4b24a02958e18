/*
 * Loads a playlist, relays a list of (Int, binder) pairs and toggles a playlist's favourite state
 * through the injected MusicRepository. Lookups and favourite changes run on the IO dispatcher in
 * viewModelScope. After a favourite change it announces the new state to enabled accessibility
 * services and broadcasts playlist_favourite_status_change.
 */
package ule.android.cbc.ca.listenandroid.details.playlist

import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication

class PlaylistDetailsViewModel @Inject constructor(private val musicRepository: MusicRepository): ViewModel() {

    private val TAG = PlaylistDetailsViewModel::class.simpleName

    private val playlistDetailsBinderLiveData: MutableLiveData<List<Pair<Int, DetailsBaseBinder>>> = MutableLiveData()

    suspend fun getPlaylist(playlistId: String?): LineupPlaylist? {
        LogUtils.LOGD(TAG, "setPlaylist. PlaylistId: $playlistId")
        // The async block belongs to viewModelScope, so if that scope is cancelled the await
        // throws CancellationException instead of returning; a null id goes straight to the
        // repository.
        return viewModelScope.async(Dispatchers.IO, block = {musicRepository.getPlaylistByPlaylistID(playlistId)}).await()
    }

    fun setPlaylistDetailsBinderLiveData(playlistDetailsBinders: List<Pair<Int, DetailsBaseBinder>>) {
        // postValue can be called from any thread; observers receive the value later on the main
        // thread, and of several quick posts only the last is delivered.
        playlistDetailsBinderLiveData.postValue(playlistDetailsBinders)
    }

    fun getPlaylistDetailsPage(): LiveData<List<Pair<Int, DetailsBaseBinder>>> {
        return playlistDetailsBinderLiveData
    }

    fun favoritePlaylist(playlistId: String, isFavorited: Boolean, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // isFavorited is the state before the toggle: true removes the playlist and false adds
            // it; removal takes a list, hence the one-item list.
            if (isFavorited) {
                val removeFavoritedList = ArrayList<String>()
                removeFavoritedList.add(playlistId)
                musicRepository.removeFavouritedPlaylist(removeFavoritedList)
            }
            else {
                musicRepository.addPlaylistToFavourites(playlistId)
            }

            //a11y
            val am: AccessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (am.isEnabled) {
                val event: AccessibilityEvent = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                // Announces the new state: a call with isFavorited false announces
                // is_favourited_label, and true announces add_to_favourites_label.
                event.text.add(context.getString(if (!isFavorited) R.string.is_favourited_label else R.string.add_to_favourites_label))
                am.sendAccessibilityEvent(event)
            }
            // Sent only after the repository call returns, through the application context rather
            // than the passed one.
            val intent = Intent("playlist_favourite_status_change")
            CBCListenApplication.getApplication().sendBroadcast(intent)
        }
    }
}
