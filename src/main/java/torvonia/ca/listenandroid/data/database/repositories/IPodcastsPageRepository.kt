/*
 * Declares a podcasts page store that is filled by insertPodcastsPage, which takes no input, and
 * checked or cleared by isEmpty and deletePodcastsPage. Getters return categories, show lists and
 * new-release clips, and recommended shows are looked up by a uuid.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.Show

interface IPodcastsPageRepository {
    suspend fun isEmpty(): Boolean
    suspend fun deletePodcastsPage()

    suspend fun getCategories(): List<String>

    suspend fun getAllPodcastsWithCategory(): List<Show>
    suspend fun getEssentials(): List<Show>
    suspend fun getFeatured(): List<Show>
    suspend fun getPaidPodcasts(): List<Show>
    suspend fun getNewReleases(): List<Clip>

    suspend fun fetchByfRecommendations(uuid: String): List<Show>

    suspend fun insertPodcastsPage()
}
