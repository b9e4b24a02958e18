/*
 * Builds the data for the live screen's featured section from remote configuration and repository
 * queries. The invoke entry point reads the featured-section config and the podcast-clips A/B
 * flag. Only when the section exists and is marked for display does it go on to getFeaturedData.
 * That method gathers one featured clip per tab (radio and music), up to three highlight clips and
 * the featured podcast shows. It packages the podcasts either as shows or, in the test variant, as
 * each show's first episode. The music clip comes from a configured list of shows that rotates
 * with the day of the month.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live

import android.icu.util.Calendar

import torvonia.ca.listenandroid.app_v2.domain.model.live.FeaturedData
import torvonia.ca.listenandroid.app_v2.domain.util.ListenCountingIdlingResource
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcastClips
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedPodcasts
import torvonia.ca.listenandroid.app_v2.ui.entities.Highlights
import torvonia.ca.listenandroid.app_v2.ui.pages.details.DetailsViewModel
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.entities.FeaturedSection
import torvonia.ca.listenandroid.data.preferences.entities.MusicFeaturedShows

class GetFeaturedSectionUseCase(
    private val clipsRepository: IClipsRepository,
    private val showsRepository: IShowsRepository,
    private val remoteConfig: RemoteConfigHandler,
    private var idlingResource: ListenCountingIdlingResource
) {

    private val tag = "LiveViewModel"

    /***
     * Fetch clips
     */
    private suspend fun fetchFeaturedClip(
        sectionTitle: String,
        clipTitle: String,
        clipDescription: String,
        showId: String,
        clipType: String,
    ): FeaturedClip? {
        val clipsList = clipsRepository.fetchClips(
            1,
            showId,
            clipType,
            1
        )

        // Only the first returned clip is used; an empty result gives null, and the caller then
        // leaves that tab out of its map.
        if (clipsList.isNotEmpty()) {
            return FeaturedClip(
                sectionTitle,
                clipTitle,
                clipDescription,
                clipsList[0]
            )
        }

        return null
    }

    /**
     * A tab gets an entry only when its clip was found, so the map holds zero, one or two entries;
     * a null section yields an empty map.
     */
    private suspend fun fetchFeaturedClips(featuredSection: FeaturedSection?): Map<LiveViewModel.Companion.Tab, FeaturedClip> =
        mutableMapOf<LiveViewModel.Companion.Tab, FeaturedClip>().apply {
            idlingResource.increment()
            featuredSection?.let {
                val radioClip = fetchFeaturedClip(
                    it.radioSectionTitle,
                    it.radioFeaturedClipTitle,
                    it.radioFeaturedClipDescription,
                    it.radioFeaturedClipShowId,
                    it.radioFeaturedClipType
                )
                // The music show is chosen by calendar day before its clip is fetched, so the
                // featured music episode changes from day to day while the radio one stays fixed
                // by config.
                val musicFeaturedShow = getSelectedMusicFeaturedClip(it)
                val musicClip = fetchFeaturedClip(
                    it.musicSectionTitle,
                    musicFeaturedShow.musicFeaturedEpisodeTitle,
                    musicFeaturedShow.musicFeaturedEpisodeDescription,
                    musicFeaturedShow.musicFeaturedEpisodeShowId,
                    musicFeaturedShow.musicFeaturedEpisodeClipType
                )
                radioClip?.let { clip ->
                    put(LiveViewModel.Companion.Tab.RADIO_ONE, clip)
                }
                musicClip?.let { clip ->
                    put(LiveViewModel.Companion.Tab.CBC_MUSIC, clip)
                }
            }

        }

    private suspend fun fetchFeaturedHighlights(): List<Clip> {
        val highlightsList = clipsRepository.fetchFeaturedHighlights(1)
        return if (highlightsList.isNotEmpty()) {
            // Caps the result at three: five highlights give elements 0 to 2, while two highlights
            // are returned whole.
            if (highlightsList.size >= 3) {
                highlightsList.subList(0, 3)
            } else {
                highlightsList.subList(0, highlightsList.size)
            }
        } else listOf()
    }

    private suspend fun fetchFeaturedPodcasts(): List<Show> =
        showsRepository.fetchFeaturedPodcasts()

    /**
     * Returns a show's first clip of the EPISODE type, or null when the repository returns none.
     */
    private suspend fun fetchFirstEpisode(showId: String): Clip? {
        val clipsList = clipsRepository.fetchClips(
            1,
            showId,
            DetailsViewModel.Companion.ClipType.EPISODE.value,
            1
        )
        return if (clipsList.isNotEmpty()) {
            clipsList.first()
        } else {
            null
        }
    }

    private suspend fun getFeaturedData(
        isPodcastClipsABTest: Boolean,
        featuredSection: FeaturedSection
    ): FeaturedData? {

        // Repeats the check invoke already makes, so this method returns null on its own when the
        // section is switched off.
        if (!featuredSection.displayFeaturedSection) {
            return null
        }

        val featured: Map<LiveViewModel.Companion.Tab, FeaturedClip> = fetchFeaturedClips(featuredSection)

        val highlights: List<Clip> = fetchFeaturedHighlights()

        val highlightSection = Highlights(
            featuredSection.radioFeaturedHighlightsTitle,
            highlights
        )

        val podcasts = fetchFeaturedPodcasts()

        // Exactly one of the two podcast slots in FeaturedData is filled, chosen by the test flag;
        // both use radioFeaturedPodcastsTitle as their heading.
        return when (isPodcastClipsABTest) {
            false -> FeaturedData(
                featured,
                highlightSection,
                null,
                FeaturedPodcasts(
                    featuredSection.radioFeaturedPodcastsTitle,
                    podcasts
                )
            )

            true -> {
                val clipList = mutableListOf<Clip>()
                // Queries run one after another, one per show, in podcast order; shows with no
                // episode are skipped, so clipList can be shorter than podcasts.
                podcasts.forEach { podcast ->
                    val featuredClip = fetchFirstEpisode(podcast.id)
                    featuredClip?.let {
                        clipList.add(it)
                    }
                }
                FeaturedData(
                    featured,
                    highlightSection,
                    FeaturedPodcastClips(
                        featuredSection.radioFeaturedPodcastsTitle,
                        clipList
                    ),
                    null
                )
            }
        }
    }

    /**
     * Get the musicFeaturedShow. The match is determined using the day of month
     * and then computing `day - 1` modulo `size`
     */
    private fun getSelectedMusicFeaturedClip(
        featuredSection: FeaturedSection
    ): MusicFeaturedShows {
        val featuredShows = featuredSection.musicFeaturedEpisodeShows

        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // day modulo the number of featured shows
        // -1 because the day starts with 1 instead of 0
        val index = (day - 1) % featuredShows.size
        return featuredShows[index]
    }

    suspend operator fun invoke(
    ): FeaturedData? {
        val featuredSection = remoteConfig.getFeaturedSection()
        // The A/B flag is read even when the section ends up unused; a missing config or a false
        // displayFeaturedSection returns null without touching the repositories.
        return remoteConfig.isClipsABTestVariant().let { isPodcastClipsABTest ->
            if (featuredSection != null && featuredSection.displayFeaturedSection) {
                val featuredData = getFeaturedData(isPodcastClipsABTest, featuredSection)
                featuredData
            } else {
                null
            }
        }
    }
}
