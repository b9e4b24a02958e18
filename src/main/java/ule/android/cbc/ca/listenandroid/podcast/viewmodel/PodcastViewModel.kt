/*
 * Loads the podcast page's featured, new-release and essentials lists and turns entities into
 * (view type, binder) rows for that page. updatePodcastLineups launches three independent IO
 * coroutines, and each posts its result to its own MutableLiveData field. PodcastPageLiveData
 * listens to those fields and to the category repository, then calls back into the bind methods to
 * build rows in screen order. The bind methods write position and category fields onto the
 * entities they receive before wrapping them, so those entities are changed as a side effect.
 */
package ule.android.cbc.ca.listenandroid.podcast.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.repositories.podcast.CategoryRepository
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository
import ule.android.cbc.ca.listenandroid.data.entity.podcast.CategoryWithPodcasts
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.FeaturedPodcastBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.HorizontalPodcastsListBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.LabelBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.LabelWithChipsBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastBaseBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastEssentialBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastNewReleaseBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastTileBinder
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider

class PodcastViewModel @Inject constructor(
    private val podcastRepository: ShowRepository,
    internal val categoryRepository: CategoryRepository,
    internal val resourceProvider: ResourceProvider
) : ViewModel() {
    internal val featuredLiveData = MutableLiveData<List<Podcast>>()
    internal val newReleasesLiveData = MutableLiveData<List<ProgramAudioStream>>()
    internal val essentialsLiveData = MutableLiveData<List<Podcast>>()
    /**
     * This must stay below the three MutableLiveData fields, because PodcastPageLiveData's init
     * reads them and starts the fetches; declared earlier, it would be handed fields that are not
     * yet initialized.
     */
    private val podcastPageLiveData = PodcastPageLiveData(this)
    // page items as (item type, binder) pairs
    val podcastPage: LiveData<List<Pair<Int, PodcastBaseBinder>>>
        get() = podcastPageLiveData

    /**
     * Offline, this does nothing and the remote sections stay empty, while category rows still
     * come from the repository stream. Online, the three fetches run concurrently and can finish
     * in any order, so the page may be rebuilt once per result.
     */
    fun updatePodcastLineups() {
        when (NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())) {
            true -> {
                fetchFeaturedPodcasts()
                fetchPodcastNewReleases()
                fetchPodcastsEssentials()
            }
            false -> { }
        }
    }

    private fun fetchFeaturedPodcasts() {
        // postValue is needed because the repository call runs on an IO thread; values posted
        // again before the main thread handles them collapse to the last one.
        viewModelScope.launch(Dispatchers.IO) {
            featuredLiveData.postValue(podcastRepository.fetchPodcastFeatured())
        }
    }

    private fun fetchPodcastNewReleases() {
        viewModelScope.launch(Dispatchers.IO) {
            newReleasesLiveData.postValue(podcastRepository.fetchPodcastNewReleases())
        }
    }

    private fun fetchPodcastsEssentials() {
        viewModelScope.launch(Dispatchers.IO) {
            essentialsLiveData.postValue(podcastRepository.fetchPodcastEssentials())
        }
    }

    /**
     * Stores the slot index (0 or 1 from the page builder) on the podcast itself, then wraps it as
     * a text-with-image row.
     */
    internal fun bindFeaturedPodcast(featuredPodcast: Podcast, position: Int): Pair<Int, PodcastBaseBinder> {
        featuredPodcast.podcastPositionInCategory = position
        return Pair(PodcastBaseBinder.TEXT_WITH_IMAGE, FeaturedPodcastBinder(featuredPodcast))
    }

    /**
     * Stores the clip's index among the new releases (0, 1, 2 on a phone) on the clip itself
     * before wrapping it as a playable-episode row.
     */
    internal fun bindNewRelease(newReleaseClip: ProgramAudioStream, position: Int): Pair<Int, PodcastBaseBinder> {
        newReleaseClip.clipPositionInPodcast = position
        return Pair(PodcastBaseBinder.PLAYABLE_EPISODE_WITH_TEXT, PodcastNewReleaseBinder(newReleaseClip))
    }

    /**
     * Collapses all essentials into a single horizontal-list row, and each podcast gets its index
     * in the list, so three essentials get 0, 1 and 2. An empty input would still produce a row
     * holding an empty list, which is why the caller checks for emptiness first.
     */
    internal fun bindPodcastEssentials(podcastsEssentials: List<Podcast>): Pair<Int, PodcastBaseBinder> {
        val binders = mutableListOf<PodcastEssentialBinder>()
        podcastsEssentials.forEachIndexed { position, podcast ->
            podcast.podcastPositionInCategory = position
            binders.add(PodcastEssentialBinder(podcast, podcast.itunesCategoryDescription))
        }
        return Pair(PodcastBaseBinder.LIST_OF_TILES_WITH_TEXT, HorizontalPodcastsListBinder(binders.toList()))
    }

    internal fun bindCategoriesAndPodcastTiles(
        categories: List<CategoryWithPodcasts>
    ) : List<Pair<Int, PodcastBaseBinder>> {
        val categoriesTitles = mutableListOf<Pair<Int, PodcastBaseBinder>>()
        // Holds the titles of non-empty categories in sorted order; the header row built below
        // receives this same list object before the loop fills it.
        val categoriesTags = mutableListOf<String>()
        // sort by category order
        val sortedCategories = categories.sortedBy { it.category.order }
        // Add categories title
        categoriesTitles.add(Pair(PodcastBaseBinder.LABEL_WITH_CATEGORIES, LabelWithChipsBinder(R.string.podcast_page_categories, categoriesTags)))
        // Add each category title/podcasts
        sortedCategories.forEach { category ->
            run {
                // Add category title if has podcasts
                if (category.listOfPodcasts.isNotEmpty()) {
                    // Only categories with podcasts get a chip title and a label, which keeps the
                    // chips in step with the sections that follow.
                    categoriesTags.add(category.category.title)
                    categoriesTitles.add(Pair(PodcastBaseBinder.LABEL, LabelBinder(category.category.title)))
                    // Positions restart at 0 in each category, and each podcast is also tagged
                    // with its category's title.
                    category.listOfPodcasts.forEachIndexed { position, podcast ->
                        run {
                            podcast.podcastPositionInCategory = position
                            podcast.podcastCategory = category.category.title
                            categoriesTitles.add(Pair(PodcastBaseBinder.TILE_ONLY, PodcastTileBinder(podcast)))
                        }
                    }
                }
            }
        }
        // return empty list if no content
        if (categoriesTitles.size == 1) {
            // A size of 1 means only the header was added, so every category was empty; returning
            // an empty list lets the page leave out the categories section entirely.
            return emptyList()
        }
        return categoriesTitles
    }

    /**
     * Reads a boolean resource, so the answer follows the device's resource qualifiers; it is read
     * again on every call.
     */
    internal fun isTablet(): Boolean = CBCListenApplication.getContext().resources.getBoolean(R.bool.is_tablet)

    fun isNewReleasesOrEssentialsLoaded(): Boolean {
        // True when either list holds a non-empty value. A null value, meaning nothing has been
        // posted yet, counts as not loaded, and featured podcasts are never checked.
        return newReleasesLiveData.value?.isNotEmpty() == true
                || essentialsLiveData.value?.isNotEmpty() == true
    }

    companion object {
        private const val MAX_NEW_RELEASES_PHONE = 3
        private const val MAX_NEW_RELEASES_TABLET = 6
    }
}
