/*
 * Caches the podcasts page in local storage and reads it back as domain objects. The insert method
 * fetches the page from the API, wraps each section's items in a section-specific entity and
 * writes the four sections through the DAO. The delete method clears those same four sections. The
 * read methods map stored rows back to Show or Clip, and every call runs on the IO dispatcher.
 * Recommendations combine both sides: the API supplies show ids and the DAO resolves them against
 * stored shows.
 */
package torvonia.ca.listenandroid.data.database.repositories

import android.util.Log
import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResponses
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.daos.PodcastsPageDao
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageEssentials
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageFeatured
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageNewReleases
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPageSponsored
import torvonia.ca.listenandroid.data.database.entities.Show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PodcastsPageRepository(
    private val dataApi: DataApi,
    private val dao: PodcastsPageDao
) : IPodcastsPageRepository {

    private val tag = "data." + PodcastsPageRepository::class.simpleName

    override suspend fun insertPodcastsPage() {
        return withContext(Dispatchers.IO) {
            // On an API error only a log line is written and nothing is stored, so whatever page
            // was cached before stays as it was.
            when (val result = dataApi.fetchPodcastsPage()) {
                is DataApiResult.Error -> Log.e(tag, "insertPodcastsPage: ${result.error}")

                is DataApiResult.Success -> {
                    // The cast assumes a successful page fetch always carries a
                    // PodcastsPageResponse; any other response type throws ClassCastException
                    // here.
                    val response = result.response as DataApiResponses.PodcastsPageResponse
                    val featuredList = response.data.featured
                    val essentialList = response.data.essential
                    val newReleasesList = response.data.newReleases
                    val sponsoredList = response.data.sponsored

                    val convertedFeaturedList = featuredList.map { show ->
                        DataPodcastsPageFeatured(show)
                    }

                    val convertedEssentialsList = essentialList.map { show ->
                        DataPodcastsPageEssentials(show)
                    }

                    // Copy the release's show details onto its clip before storing it
                    val convertedNewReleasesList = newReleasesList.map { clip ->
                        DataPodcastsPageNewReleases(
                            clip.featuredEpisode.apply {
                                // apply changes the episode object held by the response in place
                                // and returns that same object, which is then wrapped for storage.
                                this.showName = clip.title
                                this.imageURL = clip.image
                                this.itunesCategoryDescription =
                                    clip.itunesCategoryDescription
                            }
                        )
                    }

                    val convertedSponsoredList = sponsoredList.map { show ->
                        DataPodcastsPageSponsored(show)
                    }

                    // The sections are written as four separate DAO calls, and nothing here
                    // removes old rows first; how duplicates are handled depends on the DAO's
                    // insert behaviour.
                    dao.insertFeatured(convertedFeaturedList)
                    dao.insertEssentials(convertedEssentialsList)
                    dao.insertNewReleases(convertedNewReleasesList)
                    dao.insertSponsored(convertedSponsoredList)
                }
            }
        }
    }

    override suspend fun deletePodcastsPage() {
        return withContext(Dispatchers.IO) {
            // These are the same four sections that insertPodcastsPage writes, so after this call
            // isEmpty is expected to report an empty cache.
            dao.deleteFeatured()
            dao.deleteEssentials()
            dao.deleteNewReleases()
            dao.deleteSponsored()
        }
    }

    override suspend fun isEmpty(): Boolean = withContext(Dispatchers.IO) { dao.isEmpty() }

    // ========== // PODCASTS PAGE // ==========

    override suspend fun fetchByfRecommendations(uuid: String): List<Show> = withContext(Dispatchers.IO) {
        // An API error gives an empty list rather than an exception, so callers cannot tell a
        // failure from no recommendations.
        when (val result = dataApi.fetchByfRecommendations(uuid)) {
            is DataApiResult.Error -> emptyList()

            is DataApiResult.Success -> {
                val response = result.response as DataApiResponses.ShowsIdsResponse
                // Ids from the API are only looked up locally, so recommended shows not already
                // stored are silently dropped.
                dao.getShowsByShowIds(response.data).map { it.mapToShow() }
            }
        }
    }

    override suspend fun getAllPodcastsWithCategory(): List<Show> = withContext(Dispatchers.IO) {
        dao.getAllPodcastsWithCategory().map { it.mapToShow() }
    }

    override suspend fun getCategories(): List<String> = withContext(Dispatchers.IO) {
        dao.getPodcastCategories()
    }

    override suspend fun getEssentials(): List<Show> = withContext(Dispatchers.IO) {
        // Each section row wraps a stored show, which is unwrapped before mapping; new releases
        // wrap a clip instead.
        dao.getEssentials().map { it.show.mapToShow() }
    }

    override suspend fun getFeatured(): List<Show> = withContext(Dispatchers.IO) {
        dao.getFeatured().map { it.show.mapToShow() }
    }

    override suspend fun getNewReleases(): List<Clip> = withContext(Dispatchers.IO) {
        dao.getNewReleases().map { it.clip.mapToClip() }
    }

    override suspend fun getPaidPodcasts(): List<Show> = withContext(Dispatchers.IO) {
        dao.getPaidPodcasts().map { it.mapToShow() }
    }
}
