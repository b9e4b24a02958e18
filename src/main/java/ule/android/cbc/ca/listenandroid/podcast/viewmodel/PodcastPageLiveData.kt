/*
 * Merges four podcast-page streams into one ordered list of (view type, binder) rows for the
 * podcast screen. On construction it asks the view model to start fetching, then subscribes to the
 * featured, new-release and essentials LiveData and to the category repository stream. Each source
 * caches its latest list in a field and, when the new list differs, rebuilds the whole page from
 * all four cached lists. The rebuild lays rows out as featured, new releases, an ad, essentials,
 * then categories, and lets the view model's bind methods create the rows.
 */
package ule.android.cbc.ca.listenandroid.podcast.viewmodel

import androidx.lifecycle.MediatorLiveData

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.podcast.CategoryWithPodcasts
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.LabelBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.LabelWithInfoBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastAdBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastBaseBinder

class PodcastPageLiveData constructor(private val viewModel: PodcastViewModel) :
    MediatorLiveData<List<Pair<Int, PodcastBaseBinder>>>() {
    /**
     * These start empty so the first source to emit can trigger a rebuild that uses the other
     * three without null checks; an empty list simply drops its section.
     */
    private var featured = listOf<Podcast>()
    private var newReleases = listOf<ProgramAudioStream>()
    private var essentials = listOf<Podcast>()
    private var categories = listOf<CategoryWithPodcasts>()

    init {
        // The fetches run in the background and post their results later, so starting them before
        // the sources are attached still delivers the values, though MediatorLiveData forwards
        // them only while this LiveData has an active observer.
        viewModel.updatePodcastLineups()
        addSource(viewModel.featuredLiveData) {
            // Skips a rebuild when the source emits a list equal to the cached one.
            if (featured != it) {
                featured = it
                addDataToScreen(featured, newReleases, essentials, categories)
            }
        }
        addSource(viewModel.newReleasesLiveData) {
            if (newReleases != it) {
                newReleases = it
                addDataToScreen(featured, newReleases, essentials, categories)
            }
        }
        addSource(viewModel.essentialsLiveData) {
            if (essentials != it) {
                essentials = it
                addDataToScreen(featured, newReleases, essentials, categories)
            }
        }
        addSource(viewModel.categoryRepository.getCategoriesWithPodcasts()) {
            if (categories != it) {
                categories = it
                addDataToScreen(featured, newReleases, essentials, categories)
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names. Each call builds a new list and
     * publishes it with a single value assignment, which is allowed because addSource callbacks
     * run on the main thread.
     */
    private fun addDataToScreen(
        featured: List<Podcast>,
        newReleases: List<ProgramAudioStream>,
        essentials: List<Podcast>,
        categories: List<CategoryWithPodcasts>
    ) {
        // add data to the list in the sequence of screen display
        val podcastLineups = mutableListOf<Pair<Int, PodcastBaseBinder>>()
        // add featured
        if (featured.isNotEmpty()) {
            podcastLineups.add(
                Pair(
                    PodcastBaseBinder.LABEL,
                    LabelBinder(viewModel.resourceProvider.getString(R.string.podcast_page_featured_podcast))
                )
            )
            podcastLineups.add(viewModel.bindFeaturedPodcast(featured[0], 0))
            // A tablet shows a second featured podcast only when at least two exist; with one,
            // only featured[0] is added.
            if (viewModel.isTablet() && featured.size >= 2) {
                podcastLineups.add(viewModel.bindFeaturedPodcast(featured[1], 1))
            }
        }
        // add new releases, at most 3 on phones and 6 on tablets
        if (newReleases.isNotEmpty()) {
            podcastLineups.add(
                Pair(
                    PodcastBaseBinder.LABEL,
                    LabelBinder(viewModel.resourceProvider.getString(R.string.podcast_page_new_releases))
                )
            )
            for ((index, programAudioStream) in newReleases.withIndex()) {
                podcastLineups.add(viewModel.bindNewRelease(programAudioStream, index))
                // The break comes after the add, so stopping at index 2 yields 3 rows and stopping
                // at index 5 yields 6; shorter lists end on their own.
                if ((!viewModel.isTablet() && index == 2) ||
                    (viewModel.isTablet() && index == 5)
                ) {
                    break
                }
            }
        }
        // Add ad
        podcastLineups.add(Pair(PodcastBaseBinder.AD, PodcastAdBinder()))
        // add essentials
        if (essentials.isNotEmpty()) {
            // This header takes string resource ids rather than resolved strings, unlike the
            // LabelBinder headers above.
            podcastLineups.add(
                Pair(
                    PodcastBaseBinder.LABEL_WITH_TEXT,
                    LabelWithInfoBinder(
                        R.string.podcast_page_essentials,
                        R.string.podcast_page_essentials_description
                    )
                )
            )
            // All essentials become a single horizontal-list row.
            podcastLineups.add(viewModel.bindPodcastEssentials(essentials))
        }
        // add categories
        if (categories.isNotEmpty()) {
            // This may add nothing, because bindCategoriesAndPodcastTiles returns an empty list
            // when no category has podcasts, and the categories header is then dropped too.
            podcastLineups.addAll(viewModel.bindCategoriesAndPodcastTiles(categories))
        }
        // The ad row is added unconditionally, so a published page always holds at least one row
        // even when every source is empty.
        value = podcastLineups
    }

}
