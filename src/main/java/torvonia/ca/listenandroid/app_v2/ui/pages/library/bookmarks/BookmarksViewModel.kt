/*
 * Backs a bookmarks screen: it mirrors the repository's bookmark flow into LiveData from
 * construction, downloads a clip's MP3 subject to a mobile-data preference, records finished
 * downloads, and removes bookmarks. Download outcomes reach the caller only through the three
 * callbacks given to downloadClip.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import torvonia.ca.listenandroid.authentication.AuthHandler
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.util.Mp3Downloader

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BookmarksViewModel(
    private val bookmarksRepo: IBookmarksRepository,
    internal val downloadedClipsRepo: IDownloadedClipsRepository,
    private val mp3Downloader: Mp3Downloader,
    private val sharedPrefs: SharedPreferencesHandler,
    private val authHandler: AuthHandler,
) : ViewModel() {
    private val TAG = "BookmarksViewModel"
    /**
     * Filled only by observeBookmarks, so it stays null until the flow first emits.
     */
    internal val bookmarks = MutableLiveData<List<Clip>>()

    init {
        observeBookmarks()
    }

    private fun isDownloadOnDataAllowed(): Boolean {
        // Defaults to false, so mobile-data downloads are refused until allowDownloadOnData stores
        // true.
        return sharedPrefs.getBoolean(SpKey.ALLOW_DOWNLOADS_ON_DATA, false)
    }

    private fun observeBookmarks() {
        // Collection is tied to viewModelScope and stops when the ViewModel is cleared; each
        // emission replaces the whole list.
        bookmarksRepo.getBookmarks()
            .onEach {
                bookmarks.value = it
            }
            .launchIn(viewModelScope)
    }

    fun allowDownloadOnData() {
        sharedPrefs.put(SpKey.ALLOW_DOWNLOADS_ON_DATA, true)
    }

    fun downloadClip(clip: Clip, onDownloaded: () -> Unit, onCantDownloadOnData: () -> Unit, onError: (String) -> Unit) {
        FirebaseEvents.log(FirebaseEvents.Event.DOWNLOAD, TAG, clip.showName, clip.title, clipId = clip.clipID.toString())
        // The preference is read at call time, so a retry after allowDownloadOnData passes the new
        // value.
        mp3Downloader.downloadMp3(clip.clipID, clip.mediaUrl, Mp3Downloader.Mp3Folder.Podcasts, isDownloadOnDataAllowed()) {
            when (it) {
                is Mp3Downloader.Status.Error -> {
                    // Only CantDownloadOnData goes to onCantDownloadOnData, letting the UI ask for
                    // consent; every other error passes its message to onError.
                    if (it.error == Mp3Downloader.Error.CantDownloadOnData) {
                        onCantDownloadOnData()
                    } else {
                        onError(it.error.message)
                    }
                }
                is Mp3Downloader.Status.Downloaded -> {
                    // here we add it to the database too
                    viewModelScope.launch {
                        downloadedClipsRepo.addDownloadedClip(clip)
                        // Runs after the insert finishes, never before it.
                        onDownloaded()
                    }
                }
            }
        }
    }

    fun getDownloadedClips() = downloadedClipsRepo.getDownloadedClips()
    fun onAuthUserStateChanged() = authHandler.userState

    fun getBookmarks(): LiveData<List<Clip>> = bookmarks

    /**
     * The list is not edited here; any change reaches bookmarks only through the flow observed in
     * observeBookmarks.
     */
    fun removeBookmark(bookmark: Clip) = viewModelScope.launch {
        bookmarksRepo.removeBookmark(bookmark.clipID)
    }
}
