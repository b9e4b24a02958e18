/*
 * Declares suspending lookups that yield clips. A single clip is fetched by id and may be null.
 * Lists come by show and clip type with a page number, by featured page, or as recommendations
 * keyed by a clip id or a uuid.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.database.entities.Clip

interface IClipsRepository {

    suspend fun fetchClipDetails(clipId: Int): Clip?

    suspend fun fetchClips(
        networkId: Int,
        showId: String,
        clipType: String,
        pageNumber: Int,
        includeExclusive: Boolean = false
    ): List<Clip>

    suspend fun fetchFeaturedHighlights(pageNumber: Int): List<Clip>

    suspend fun fetchRecommendedClips(clipId: Int): List<Clip>

    suspend fun fetchBylRecommendations(uuid: String): List<Clip>
}
