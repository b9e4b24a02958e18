/*
 * Wraps each remote clip request from DataApi in a coroutine on the IO dispatcher and turns its
 * DataApiResult into app Clip values. Every fetch turns an Error into an empty list, or into null
 * for a single clip's details, so callers cannot tell a failed request from an empty answer.
 * Success payloads are mapped element by element with mapToClip, except paged clip listings, which
 * map the whole payload with mapToClips. Recommendations try the transcript-based request first
 * and fall back to the description-based one only when that yields nothing. The only state is the
 * injected api.
 */
package torvonia.ca.listenandroid.data.database.repositories

import torvonia.ca.listenandroid.data.api.DataApi
import torvonia.ca.listenandroid.data.api.DataApiResult
import torvonia.ca.listenandroid.data.database.entities.Clip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [IClipsRepository] that provides access to the CBC Radio Clips API.
 *
 * @property dataApi Low-level API to communicate with the remote data source.
 * @see IClipsRepository
 */
class ClipsRepository(
    private val dataApi: DataApi
) : IClipsRepository {
    private val tag = "data.${ClipsRepository::class.simpleName}"

    companion object {
        // region Companion Object
        private const val RecommendedClipsMaxCount = 5
        // endregion
    }

    // region Methods
    private suspend fun fetchRecommendedClipsByDescription(clipId: Int): List<Clip> = withContext(Dispatchers.IO) {
        val apiResult = dataApi.fetchRecommendedClipsByDescription(clipId, RecommendedClipsMaxCount)
        val clips = when (apiResult) {
            is DataApiResult.Error -> {
                emptyList()
            }
            is DataApiResult.Success -> {
                apiResult.response.data.map { it.mapToClip() }
            }
        }
        clips
    }

    private suspend fun fetchRecommendedClipsByTranscript(clipId: Int): List<Clip> = withContext(Dispatchers.IO) {
        val apiResult = dataApi.fetchRecommendedClipsByTranscript(clipId, RecommendedClipsMaxCount)
        val clips = when (apiResult) {
            is DataApiResult.Error -> {
                // Returning empty here, rather than throwing, is what lets fetchRecommendedClips
                // fall through to the description search after a failed request.
                emptyList()
            }
            is DataApiResult.Success -> {
                apiResult.response.data.map { it.mapToClip() }
            }
        }
        clips
    }
    // endregion

    // region IClipsRepository Implementation
    override suspend fun fetchBylRecommendations(uuid: String): List<Clip> = withContext(Dispatchers.IO) {
        val apiResult = dataApi.fetchBylRecommendations(uuid)
        val clips = when (apiResult) {
            is DataApiResult.Error -> {
                emptyList()
            }
            is DataApiResult.Success -> {
                apiResult.response.data.map { it.mapToClip() }
            }
        }
        clips
    }

    override suspend fun fetchClipDetails(clipId: Int): Clip? = withContext(Dispatchers.IO) {
        val apiResult = dataApi.fetchClipDetails(clipId)
        val clip = when (apiResult) {
            is DataApiResult.Error -> {
                // A missing or failed detail lookup yields null, unlike the list methods, which
                // yield an empty list.
                null
            }
            is DataApiResult.Success -> {
                apiResult.response.data.mapToClip()
            }
        }
        clip
    }

    override suspend fun fetchClips(
        networkId: Int,
        showId: String,
        clipType: String,
        pageNumber: Int,
        includeExclusive: Boolean
    ): List<Clip> = withContext(Dispatchers.IO) {
        val apiResult = dataApi.fetchClips(
            networkId,
            showId,
            clipType,
            pageNumber,
            includeExclusive
        )
        val clips = when (apiResult) {
            is DataApiResult.Error -> {
                emptyList()
            }
            is DataApiResult.Success -> {
                // The whole payload is handed to mapToClips instead of being mapped item by item
                // as in the other methods.
                apiResult.response.data.mapToClips()
            }
        }
        clips
    }

    override suspend fun fetchFeaturedHighlights(pageNumber: Int): List<Clip> = withContext(Dispatchers.IO) {
        val apiResult = dataApi.fetchFeaturedHighlights(pageNumber)
        val clips = when (apiResult) {
            is DataApiResult.Error -> {
                emptyList()
            }
            is DataApiResult.Success -> {
                apiResult.response.data.map { it.mapToClip() }
            }
        }
        clips
    }

    /**
     * Runs the two requests one after the other, never in parallel. For example, if the transcript
     * search returns 3 clips, only one request is made; if it errors or returns none, a second
     * request by description follows, and its result, even an empty one, is returned as is.
     */
    override suspend fun fetchRecommendedClips(clipId: Int): List<Clip> {
        val clipsByTranscript = fetchRecommendedClipsByTranscript(clipId)
        // If we were able to find clips based on transcript, return them
        if (clipsByTranscript.isNotEmpty()) {
            return clipsByTranscript
        }
        // We weren't able to find any clips based on transcript (possibly because it's missing).
        // So, find based on description.
        return fetchRecommendedClipsByDescription(clipId)
    }
    // endregion
}
