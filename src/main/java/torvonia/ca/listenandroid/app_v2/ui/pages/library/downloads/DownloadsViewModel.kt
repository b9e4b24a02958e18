/*
 * Exposes the repository's stream of downloaded clips to the UI as LiveData, and deletes a
 * download by removing its mp3 file first and its database row afterwards. Collection starts in
 * init and runs in viewModelScope, so it ends when the ViewModel is cleared. Each new list the
 * flow emits replaces the one held in the LiveData.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.util.Mp3Downloader
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DownloadsViewModel(
    val downloadedClipsRepo: IDownloadedClipsRepository,
    private val mp3Downloader: Mp3Downloader
) : ViewModel() {
    private val mutableDownloadedClips: MutableLiveData<List<Clip>> = MutableLiveData()
    /**
     * Read-only view of the mutable LiveData, so observers cannot post values themselves.
     */
    val downloadedClips get() = mutableDownloadedClips as LiveData<List<Clip>>

    init {
        // Track downloaded clips from the database.
        observeDownloadedClips()
    }

    /** Observe downloads and update the live data list. */
    private fun observeDownloadedClips() {
        downloadedClipsRepo.getDownloadedClips()
            .onEach { mutableDownloadedClips.value = it }
            .launchIn(viewModelScope)
    }

    /** Delete the mp3 file from storage. Once deleted, remove the clip from the database. */
    fun removeDownloadedClip(downloadedClip: Clip) {
        val clipId = downloadedClip.clipID
        mp3Downloader.deleteMp3(clipId, Mp3Downloader.Mp3Folder.Podcasts) {
            // The row is removed only when deleteMp3 invokes this callback; a coroutine is
            // launched because the callback itself is not suspending.
            viewModelScope.launch { downloadedClipsRepo.removeDownloadedClip(clipId) }
        }
    }
}
