/*
 * Loads the sections of a podcasts page when the view model is created and exposes each one as
 * read-only LiveData. The init block calls getData, which starts one child coroutine per section
 * in viewModelScope. The sections therefore load concurrently, and each one fills in as soon as
 * its own repository call returns. getData is called only from init, so data is not reloaded
 * during the lifetime of an instance. Personalized recommendations need either a token from the
 * auth manager or a stored device UUID.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.podcasts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ListenAuthManager
import torvonia.ca.listenandroid.app_v2.di.IsTablet
import torvonia.ca.listenandroid.app_v2.ui.entities.CategoryShows
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import kotlinx.coroutines.launch

class PodcastsViewModel (
    private val pageRepository: IPodcastsPageRepository,
    private val sharedPrefs: SharedPreferencesHandler,
    @IsTablet private val isTablet: Boolean,
    val cbcAuth: ListenAuthManager
) : ViewModel() {

    private val tag = PodcastsViewModel::class.simpleName

    /**
     * These fields have no initial value, so observers receive nothing until the matching
     * coroutine assigns a result.
     */
    private val _featured: MutableLiveData<List<Show>> = MutableLiveData<List<Show>>()
    private val _byfRecommendations: MutableLiveData<List<Show>> = MutableLiveData<List<Show>>()
    private val _essentials: MutableLiveData<List<Show>> = MutableLiveData<List<Show>>()
    private val _newReleases: MutableLiveData<List<Clip>> = MutableLiveData<List<Clip>>()

    private val _paidPodcasts: MutableLiveData<List<Show>> = MutableLiveData<List<Show>>()
    private val _podcastsByCategory: MutableLiveData<List<CategoryShows>> = MutableLiveData<List<CategoryShows>>()

    val featured: LiveData<List<Show>>
        get() = _featured
    val byfRecommendations: LiveData<List<Show>>
        get() = _byfRecommendations
    val essentials: LiveData<List<Show>>
        get() = _essentials
    val newReleases: LiveData<List<Clip>>
        get() = _newReleases

    val paidPodcasts: LiveData<List<Show>>
        get() = _paidPodcasts
    val podcastByCategory: LiveData<List<CategoryShows>>
        get() = _podcastsByCategory

    init {
        getData()
    }

    /**
     * The key is resolved in order: a non-blank access token first, then the stored DEVICE_UUID,
     * which defaults to "". If both are blank, the repository is never called. An empty result
     * also returns early, so the LiveData is not updated in either case.
     */
    private suspend fun fetchByfRecommendations() {
        // Falls back to the device UUID when there is no usable access token
        val accessToken = cbcAuth.accessToken()
            ?.takeIf { it.isNotBlank() }
            ?: sharedPrefs.getString(SpKey.DEVICE_UUID, "")

        if (accessToken.isBlank()) return

        val recommendations = pageRepository.fetchByfRecommendations(accessToken)
        if (recommendations.isEmpty()) return

        _byfRecommendations.value = recommendations
    }

    /**
     * viewModelScope dispatches on the main thread, so the direct .value assignments in each child
     * coroutine are allowed.
     */
    private fun getData() {
        viewModelScope.launch {
            launch {
                 _featured.value = getFeaturedData()
            }

            launch {
                fetchByfRecommendations()
            }

            launch {
                 _essentials.value = getEssentialsData()
            }

            launch {
                 _newReleases.value = getNewReleasesData()
            }

            launch {
                 _paidPodcasts.value = getPaidPodcastsData()
            }

            launch {
                 handleCategories()
            }
        }
    }


private suspend fun getEssentialsData(): List<Show> {
       return pageRepository.getEssentials()
}


   private suspend fun getFeaturedData(): List<Show> {
       return pageRepository.getFeatured()
}

  private suspend fun getNewReleasesData(): List<Clip> {
      // The result is capped at 6 items on a tablet and 3 otherwise. For example, 10 clips on a
      // phone return the first 3, while 2 clips are returned unchanged.
      val limit = if (isTablet) 6 else 3
      val response = pageRepository.getNewReleases()
      return if (response.size >= limit) {
          response.subList(0, limit)
      }
      else {
          response
      }
}

    private suspend fun getPaidPodcastsData(): List<Show> {
        return pageRepository.getPaidPodcasts()
    }

    /**
     * If there are no categories, the method returns before the show list is fetched, and
     * podcastByCategory stays unset.
     */
    private suspend fun handleCategories() {
        val podcastCategories: List<String>         = pageRepository.getCategories()
        if (podcastCategories.isEmpty()) return

        val allUnfiltered: List<Show>      = pageRepository.getAllPodcastsWithCategory()
        // Sponsored shows are dropped before grouping, so they never appear in any category.
        val allPodcasts: List<Show>        = allUnfiltered.filter { !it.isSponsored }
        val categoryShows: MutableList<CategoryShows>    = mutableListOf()

        // Groups keep the order of the repository's categories and match shows only when
        // itunesCategoryDescription is equal to the category string. Categories with no matching
        // show are skipped, and a repeated category string yields a repeated group.
        podcastCategories.forEach { category ->
            val shows = allPodcasts.filter { it.itunesCategoryDescription == category }
            if (shows.isNotEmpty()) {
                categoryShows.add(CategoryShows(category, shows))
            }
        }
        _podcastsByCategory.value = categoryShows
    }

    /**
     * Returns the auth manager's authState directly, without changing any state in this view
     * model.
     */
    fun onAuthUserStateChanged() = cbcAuth.authManager.authState
}
