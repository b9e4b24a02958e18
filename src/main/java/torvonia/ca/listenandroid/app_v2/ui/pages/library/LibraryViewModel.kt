/*
 * Keeps five live item counts for the library sections, so a screen can observe them. The init
 * block starts one collector per repository on viewModelScope. Each collector writes the size of
 * the latest emitted collection into a private MutableLiveData, which is exposed read-only.
 * Collectors keep running until the ViewModel is cleared, so every emission updates its count.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LibraryViewModel(
    private val favouritesRepo: IFavouritesRepository,
    private val bookmarksRepo: IBookmarksRepository,
    private val playHistoryRepo: IPlayHistoryRepository,
    private val downloadedClipsRepo: IDownloadedClipsRepository,
    private val remindersRepo: IRemindersRepository,
) : ViewModel() {

    /**
     * Holds null until the favourites collector first emits, so observers see no value before
     * then.
     */
    private val _favouritesCount = MutableLiveData<Int>()
    val favouritesCount: LiveData<Int> = _favouritesCount

    private val _bookmarksCount = MutableLiveData<Int>()
    val bookmarksCount: LiveData<Int> = _bookmarksCount

    private val _playHistoryCount = MutableLiveData<Int>()
    val playHistoryCount: LiveData<Int> = _playHistoryCount

    private val _downloadsCount = MutableLiveData<Int>()
    val downloadsCount: LiveData<Int> = _downloadsCount

    private val _remindersCount = MutableLiveData<Int>()
    val remindersCount: LiveData<Int> = _remindersCount

    /**
     * Each observe call returns at once after launching its collector, so the call order does not
     * set which count arrives first.
     */
    init {
        observeFavourites()
        observeBookmarks()
        observePlayHistory()
        observeDownloads()
        observeReminders()
    }

    /**
     * Combine waits until all three flows have emitted at least once, then recomputes on any
     * change. For example, 2 stations, 3 shows and 0 playlists give a count of 5.
     */
    private fun observeFavourites() {
        combine(
            favouritesRepo.favouriteStations,
            favouritesRepo.getFavouriteShows(),
            favouritesRepo.getFavouritePlaylists()
        ) { stations, shows, playlists ->
            _favouritesCount.value = stations.size + shows.size + playlists.size
        }.launchIn(viewModelScope)
    }

    private fun observeBookmarks() {
        // The count only needs the number of bookmark ids, so full bookmark records are not
        // collected here.
        bookmarksRepo.getBookmarksIds().onEach {
            _bookmarksCount.value = it.size
        }.launchIn(viewModelScope)
    }

    private fun observePlayHistory() {
        playHistoryRepo.getPlayHistory().onEach {
            _playHistoryCount.value = it.size
        }.launchIn(viewModelScope)
    }

    private fun observeDownloads() {
        downloadedClipsRepo.getDownloadedClips().onEach {
            _downloadsCount.value = it.size
        }.launchIn(viewModelScope)
    }

    private fun observeReminders() {
        remindersRepo.getReminders().onEach {
            _remindersCount.value = it.size
        }.launchIn(viewModelScope)
    }
}
