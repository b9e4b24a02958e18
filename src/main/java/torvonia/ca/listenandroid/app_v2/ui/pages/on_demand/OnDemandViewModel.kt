/*
 * Loads the on-demand screen's content and exposes it as read-only LiveData backed by private
 * mutable fields. Creating the view model starts one coroutine. It fetches page 1 of featured
 * highlights, then popular and recently aired shows for the stored location key, then page 2 to
 * seed the "more highlights" list. loadMoreHighlights appends later pages to that list, and
 * fetchFirstClipOfShow picks a clip for a show.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsViewModel.Companion.ClipType
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnDemandViewModel(
  private val clipsRepository: IClipsRepository,
  private val showsRepository: IShowsRepository,
  private val sharedPrefs: SharedPreferencesHandler
)
  : ViewModel() {

  private val tag = OnDemandViewModel::class.simpleName

  private val highlightsData = MutableLiveData<List<Clip>>()
  val highlights: LiveData<List<Clip>>
    get() = highlightsData

  private val popularShowsData = MutableLiveData<List<Show>>()
  val popularShows: LiveData<List<Show>>
    get() = popularShowsData

  private val recentlyAiredShowsData = MutableLiveData<List<Show>>()
  val recentlyAiredShows: LiveData<List<Show>>
    get() = recentlyAiredShowsData

  private val moreHighlightsData = MutableLiveData<List<Clip>>()
  val moreHighlights: LiveData<List<Clip>>
    get() = moreHighlightsData

  /**
   * Holds the last page loaded into moreHighlights. It starts at 2 because updateUi fills that
   * list with page 2, so the first loadMoreHighlights call requests page 3.
   */
  private var moreHighlightsPage = 2
  private var fetchMoreHighlightsJob : Job? = null


  private suspend fun fetchHighlights(page: Int): List<Clip> {
    return clipsRepository.fetchFeaturedHighlights(page)
  }

  private suspend fun fetchPopularShows(locationKey: String): List<Show> {
    if (locationKey.isBlank()) return listOf()
    return showsRepository.fetchPopularShows(locationKey)
  }

  private suspend fun fetchRecentlyAiredShows(locationKey: String): List<Show> {
    if (locationKey.isBlank()) return listOf()
    return showsRepository.fetchRecentlyAiredShows(locationKey)
  }

  suspend fun fetchFirstClipOfShow(show: Show): Clip? {
    return _fetchFirstClipOfShow(show)
  }

  init {
    updateUi()
  }

  private fun updateUi() {
    viewModelScope.launch {

      // The four fetches below run one after another in this coroutine, and each result is posted
      // before the next fetch starts.
      val locationKey = sharedPrefs.getString(SpKey.LOCATION_KEY_OF_CLOSEST_STREAM, "ottawa")
      highlightsData.postValue(fetchHighlights(page = 1))
      popularShowsData.postValue(fetchPopularShows(locationKey))
      recentlyAiredShowsData.postValue(fetchRecentlyAiredShows(locationKey))

      moreHighlightsData.postValue(fetchHighlights(page = 2))
    }
  }

  private suspend fun _fetchFirstClipOfShow(show: Show): Clip? {
    val clips = clipsRepository.fetchClips(
      networkId = show.networkID,
      showId = show.id,
      clipType = ClipType.EPISODE.value,
      pageNumber = 1
    )

    // Segments are fetched only when the first page of episodes is empty. Null means neither clip
    // type returned anything.
    if (clips.isNotEmpty()) return clips.first()

    // Fall back to the show's segments when it has no episodes
    val segments = clipsRepository.fetchClips(
      networkId = show.networkID,
      showId = show.id,
      clipType = ClipType.SEGMENT.value,
      pageNumber = 1
    )

    if (segments.isNotEmpty()) return segments.first()

    return null
  }

  fun loadMoreHighlights() {
    // While a load is still running, this call does nothing, so rapid calls cannot overlap.
    if (fetchMoreHighlightsJob?.isActive == true) {
      return
    }

    // Until page 2 has been posted, moreHighlights has no value and the call returns. The list is
    // captured here, before the coroutine starts.
    val prevHighlights: List<Clip> = moreHighlightsData.value ?: return

    fetchMoreHighlightsJob = viewModelScope.launch {
      // The page counter advances before the fetch and is never rolled back. An empty page still
      // moves it on, for example from 3 to 4, and leaves the list unchanged.
      moreHighlightsPage++

      val newHighlights: List<Clip> = fetchHighlights(page = moreHighlightsPage)

      if (newHighlights.isEmpty()) return@launch

      val fetchedHighlights: List<Clip> = prevHighlights + newHighlights

      moreHighlightsData.postValue(fetchedHighlights)
    }
  }

}
