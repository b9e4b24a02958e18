/*
 * Backs the play history screen. On creation it subscribes to the repository's history flow and
 * copies each emitted list into LiveData, and it also clears the history and downloads clip
 * entries. A download fetches the clip details and copies the sponsor fields from the history
 * item. It then logs a download event and passes the clip to Mp3Downloader along with the stored
 * mobile-data preference. The result comes back through one of three callbacks. All work runs in
 * viewModelScope, so it stops when the view model is cleared.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.app_v2.util.isNumeric
import torvonia.ca.listenandroid.authentication.AuthHandler
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlayHistoryViewModel(
  private val playHistoryRepo: IPlayHistoryRepository,
  private val clipsRepo: IClipsRepository,
  internal val downloadedClipsRepo: IDownloadedClipsRepository,
  private val mp3Downloader: Mp3Downloader,
  private val sharedPrefs: SharedPreferencesHandler,
  private val authHandler: AuthHandler
) : ViewModel() {
  private val TAG = "PlayHistoryViewModel"

  /**
   * Holds the latest list emitted by playHistoryRepo and has no value until the first emission
   * arrives.
   */
  internal val playHistory = MutableLiveData<List<PlayHistory>>()

  init {
    observePlayHistory()
  }

  /**
   * Defaults to false when the key was never stored, so mobile-data downloads stay off until
   * allowDownloadOnData writes true.
   */
  private fun isDownloadOnDataAllowed() = sharedPrefs.getBoolean(
      SpKey.ALLOW_DOWNLOADS_ON_DATA,
      false
  )

  private fun observePlayHistory() {
    // Assigning value directly rather than posting works because viewModelScope runs on the main
    // dispatcher.
    playHistoryRepo.getPlayHistory()
        .onEach { list ->
          playHistory.value = list
        }
        .launchIn(viewModelScope)
  }

  fun getPlayHistory(): LiveData<List<PlayHistory>> {
    return playHistory
  }

  fun allowDownloadOnData() {
    sharedPrefs.put(
        SpKey.ALLOW_DOWNLOADS_ON_DATA,
        true
    )
  }

  fun clearAllHistory() = viewModelScope.launch {
    playHistoryRepo.deletePlayHistory()
  }

  fun downloadClip(
    playHistoryItem: PlayHistory,
    onDownloaded: () -> Unit,
    onCantDownloadOnData: () -> Unit,
    onError: (String) -> Unit
  ) {
    // Only clip entries whose id passes isNumeric are handled. Any other entry returns without
    // calling any callback.
    if (playHistoryItem.type == PlayHistoryType.CLIP && playHistoryItem.id.isNumeric()) {
      viewModelScope.launch {
        val playHistoryId = playHistoryItem.id.toInt()
        val clip =
            clipsRepo.fetchClipDetails(playHistoryId) ?: return@launch
        // The sponsor fields come from the history item rather than the fetched details, so the
        // saved downloaded clip carries them.
        clip.isSponsored = playHistoryItem.isSponsored
        clip.sponsorName = playHistoryItem.sponsorName

        FirebaseEvents.log(
            FirebaseEvents.Event.DOWNLOAD,
            TAG,
            clip.showName,
            clip.title,
            episodeId = clip.clipID.toString()
        )

        mp3Downloader.downloadMp3(
            clipId = clip.clipID,
            url = clip.mediaUrl,
            folderName = Mp3Downloader.Mp3Folder.Podcasts,
            downloadEvenIfMobileData = isDownloadOnDataAllowed()
        ) { status ->
          when (status) {
            is Mp3Downloader.Status.Downloaded -> {
              // The status callback is not itself in a coroutine, so saving starts a new one.
              // onDownloaded fires only after addDownloadedClip returns.
              viewModelScope.launch {
                downloadedClipsRepo.addDownloadedClip(clip)
                onDownloaded()
              }
            }
            is Mp3Downloader.Status.Error -> {
              // CantDownloadOnData goes to its own callback, and every other error passes its
              // message to onError.
              if (status.error == Mp3Downloader.Error.CantDownloadOnData)
                onCantDownloadOnData() else onError(status.error.message)
            }
          }
        }
      }
    }
  }

  fun getDownloadedClips() = downloadedClipsRepo.getDownloadedClips()

  fun onAuthUserStateChanged() = authHandler.userState
}
