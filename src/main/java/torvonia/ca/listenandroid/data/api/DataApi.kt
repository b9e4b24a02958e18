/*
 * Turns each remote data call into a suspend function that returns a DataApiResult instead of a
 * raw Retrofit Response. Every public method builds its request through the injected
 * DataRetrofitCalls and hands it to safeApiCall, which runs it on the IO dispatcher. safeApiCall
 * maps a 2xx response to Success and anything else to Error, and sends failures to FirebaseEvents.
 * The post methods first pass their response through emptyIfNoContent, so a successful reply with
 * no body still becomes a Success rather than failing on the null body. The class keeps no mutable
 * state, so calls can run concurrently in any order.
 */
package torvonia.ca.listenandroid.data.api

import torvonia.ca.listenandroid.data.api.DataApiPostBody.CbcMusicStationPost
import torvonia.ca.listenandroid.data.api.DataApiPostBody.EnableDownloadPost
import torvonia.ca.listenandroid.data.api.DataApiPostBody.LowBandwidthPost
import torvonia.ca.listenandroid.data.api.DataApiPostBody.RadioOneStationPost
import torvonia.ca.listenandroid.data.api.DataApiPostBody.RecommendationsPost
import torvonia.ca.listenandroid.data.api.DataApiPostBody.ThemePost
import torvonia.ca.listenandroid.data.api.DataApiResponses.ClipDetailsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ClipsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.FeaturedHighlightsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.FeaturedPodcastsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.FrequentlyUpdatedClipsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.MusicLineupsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.PlaylistTrackUrlResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.PlaylistTracksResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.PlaylogMetadataResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.PlaylogsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.PodcastsPageResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ProgramQueueResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ProgramResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.RecommendedClipsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ShowDetailsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ShowToStreamMapResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ShowsIdsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ShowsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.StreamsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.UPSSettingsResponse
import torvonia.ca.listenandroid.data.api.DataApiResponses.ValidatedStreamUrlResponse
import torvonia.ca.listenandroid.data.database.entities.DataFrequencyMetadata
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import java.io.StringWriter
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.copyTo
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

// A successful post may carry no body (204 or 205); an empty body stands in for it.
internal fun emptyIfNoContent(response: Response<ResponseBody>): Response<ResponseBody> =
    if (response.isSuccessful && response.body() == null) Response.success("".toResponseBody(), response.raw()) else response

/**
 * Holds one DataRetrofitCalls. Each method delegates to it with the caller's arguments, plus a few
 * fixed values, and returns the wrapped outcome.
 */
class DataApi(private val retrofit: DataRetrofitCalls) {
    /**
     * Source label passed to both FirebaseEvents logging calls, so logged failures can be traced
     * to this class.
     */
    private val tag = "data.DataApi"

    /**
     * Reads the error body stream to its end and returns it as text. When the body is null, the
     * let is skipped and toString on the null result gives the literal "null", so the caller
     * always receives a non-null string.
     */
    private fun rawMessage(body: ResponseBody?) =
        body?.charStream()?.let { reader ->
            val writer = StringWriter()
            reader.copyTo(writer)
            writer.toString()
        }.toString()

    // Runs the call on the IO dispatcher and wraps the response, logging failures.
    private suspend fun <T> safeApiCall(apiCall : suspend () -> Response<T>) : DataApiResult<T> {
        // The whole call, including reading any error body, runs on Dispatchers.IO. Callers can
        // therefore invoke these methods from the main thread.
        return withContext(Dispatchers.IO) {
            try {
                val response = apiCall()
                // The URL is read from the raw OkHttp request before branching. It is used only in
                // the failure log.
                val url = response.raw().request.url.toString()
                // isSuccessful covers status codes 200 through 299. For example, 204 takes this
                // branch and 404 takes the else branch.
                if (response.raw().isSuccessful) {
                    // A null body here makes the non-null assertion throw, and the generic catch
                    // below turns that into an Error. This is why the post methods wrap their
                    // responses with emptyIfNoContent.
                    DataApiResult.Success(response.body()!!)
                } else {
                    // The error body is read into a string once and reused for both the log and
                    // the Error result.
                    val message = rawMessage(response.errorBody())
                    FirebaseEvents.logApiError(tag, url, response.raw().code, message)
                    DataApiResult.Error(message)
                }
            } catch (e: UnknownHostException) {
                // This catch must stay before the general Exception catch, because
                // UnknownHostException is itself an Exception and would otherwise be caught there.
                // This path is not logged to FirebaseEvents; it returns only a "No Network"
                // message.
                DataApiResult.Error("No Network: ${e.message}")
            } catch (e: Exception) {
                // Any other thrown exception is logged with its localized message. The Error
                // instead carries toString, which also includes the exception class name.
                FirebaseEvents.logGeneralApiException(tag, e.localizedMessage)
                DataApiResult.Error(e.toString())
            }
        }
    }

    /**
     * Passes true as the second RecommendationsPost argument, whereas fetchBylRecommendations
     * relies on the constructor's default for it.
     */
    suspend fun fetchByfRecommendations(uuid: String) : DataApiResult<ShowsIdsResponse> = safeApiCall { retrofit.fetchByfRecommendations(RecommendationsPost(uuid,true)) }

    suspend fun fetchBylRecommendations(uuid : String) : DataApiResult<RecommendedClipsResponse> = safeApiCall { retrofit.fetchBylRecommendations(RecommendationsPost(uuid)) }

    suspend fun fetchClipDetails(clipId : Int) : DataApiResult<ClipDetailsResponse> = safeApiCall { retrofit.fetchClipDetails(clipId) }

    suspend fun fetchClips(
        networkId : Int, showId : String, clipType : String, pageNumber : Int, includeExclusive : Boolean
    ) : DataApiResult<ClipsResponse> = safeApiCall { retrofit.fetchClips(networkId, showId, clipType, pageNumber, includeExclusive) }

    suspend fun fetchFeaturedHighlights(pageNumber : Int) : DataApiResult<FeaturedHighlightsResponse> = safeApiCall { retrofit.fetchFeaturedHighlights(pageNumber) }

    /**
     * Always sends true as the single argument; callers cannot change it.
     */
    suspend fun fetchFeaturedPodcasts() : DataApiResult<FeaturedPodcastsResponse> = safeApiCall { retrofit.fetchFeaturedPodcasts(true) }

    suspend fun fetchFrequencies() : DataApiResult<List<DataFrequencyMetadata>> = safeApiCall { retrofit.fetchFrequencies() }

    suspend fun fetchFrequentlyUpdatedClips() : DataApiResult<FrequentlyUpdatedClipsResponse> = safeApiCall { retrofit.fetchFrequentlyUpdatedClips() }

    suspend fun fetchMusicLineups() : DataApiResult<MusicLineupsResponse> = safeApiCall { retrofit.fetchMusicLineups() }

    suspend fun fetchPlaylistTrackUrl(wamId : Int) : DataApiResult<PlaylistTrackUrlResponse> = safeApiCall { retrofit.fetchPlaylistTrackUrl(wamId) }

    /**
     * A fixed "2" is inserted between the playlist id and the user id in the Retrofit call.
     */
    suspend fun fetchPlaylistTracks(playlistId : String, userId : String) : DataApiResult<PlaylistTracksResponse> = safeApiCall { retrofit.fetchPlaylistTracks(playlistId,"2",userId) }

    /**
     * The date is passed as an Int exactly as received, with no formatting or validation here.
     */
    suspend fun fetchPlaylogMetadata(networkId : Int, showId : String, yyyyMmDd : Int) : DataApiResult<PlaylogMetadataResponse> = safeApiCall { retrofit.fetchPlaylogMetadata(networkId, showId, yyyyMmDd) }

    suspend fun fetchPlaylogs(networkId : Int, showId : String, pageNumber : Int) : DataApiResult<PlaylogsResponse> = safeApiCall { retrofit.fetchPlaylogs(networkId, showId, pageNumber) }

    suspend fun fetchPodcastsPage() : DataApiResult<PodcastsPageResponse> = safeApiCall { retrofit.fetchPodcastsPage() }

    suspend fun fetchPopularShowsIds(locationKey : String) : DataApiResult<ShowsIdsResponse> = safeApiCall { retrofit.fetchPopularShowsIds(locationKey) }

    suspend fun fetchRecentShowsIds(locationKey : String) : DataApiResult<ShowsIdsResponse> = safeApiCall { retrofit.fetchRecentShowsIds(locationKey) }

    suspend fun fetchRecommendedClipsByDescription(clipId : Int, pageSize : Int) : DataApiResult<RecommendedClipsResponse> = safeApiCall { retrofit.fetchRecommendedClipsByDescription(clipId, pageSize) }

    suspend fun fetchRecommendedClipsByTranscript(clipId : Int, pageSize : Int) : DataApiResult<RecommendedClipsResponse> = safeApiCall { retrofit.fetchRecommendedClipsByTranscript(clipId, pageSize) }

    /**
     * Returns the same ProgramResponse type as fetchRegionSchedule, but takes no network, location
     * or date arguments.
     */
    suspend fun fetchProgram() : DataApiResult<ProgramResponse> = safeApiCall { retrofit.fetchProgram() }

    suspend fun fetchRegionSchedule(networkId : Int, locationKey : String, yyyymmdd : Int) : DataApiResult<ProgramResponse> = safeApiCall { retrofit.fetchRegionSchedule(networkId, locationKey, yyyymmdd) }

    suspend fun fetchRemindersProgramQueue(networkId : Int, locationKey: String, yyyymmdd : Int, showId: String) : DataApiResult<ProgramQueueResponse> = safeApiCall { retrofit.fetchRemindersProgramQueue(networkId, locationKey, yyyymmdd, showId) }

    suspend fun fetchShowDetails(networkId : Int, showId : String) : DataApiResult<ShowDetailsResponse> = safeApiCall { retrofit.fetchShowDetails(networkId, showId) }

    suspend fun fetchShowToStreamMap() : DataApiResult<ShowToStreamMapResponse> = safeApiCall { retrofit.fetchShowToStreamMap() }

    suspend fun fetchShows() : DataApiResult<ShowsResponse> = safeApiCall { retrofit.fetchShows() }

    suspend fun fetchStreams() : DataApiResult<StreamsResponse> = safeApiCall { retrofit.fetchStreams() }

    /**
     * The url is passed through unchanged, so the caller supplies the full endpoint address.
     */
    suspend fun fetchUPSSettings(url : String) : DataApiResult<UPSSettingsResponse> = safeApiCall { retrofit.fetchUPSSettings(url) }

    suspend fun fetchValidatedStreamUrl(url : String) : DataApiResult<ValidatedStreamUrlResponse> = safeApiCall { retrofit.fetchValidatedStreamUrl(url) }

    /**
     * The emptyIfNoContent wrapper runs inside the safeApiCall lambda, so any exception it or the
     * call throws is still caught. A bodiless success then yields Success with an empty
     * ResponseBody.
     */
    suspend fun postPreferredCbcMusicStation(url : String, body : CbcMusicStationPost) : DataApiResult<ResponseBody> = safeApiCall { emptyIfNoContent(retrofit.postPreferredCbcMusicStation(url, body)) }

    suspend fun postPreferredRadioOneStation(url : String, body : RadioOneStationPost) : DataApiResult<ResponseBody> = safeApiCall { emptyIfNoContent(retrofit.postPreferredRadioOneStation(url, body)) }

    /**
     * Like every post method here, this one returns the raw ResponseBody rather than a parsed
     * type. Callers must read or ignore its content themselves.
     */
    suspend fun postUPSDownloadEnabled(url : String, body : EnableDownloadPost) : DataApiResult<ResponseBody> = safeApiCall { emptyIfNoContent(retrofit.postUPSDownloadEnabled(url, body)) }

    suspend fun postUPSLowBandwidth(url : String, body : LowBandwidthPost) : DataApiResult<ResponseBody> = safeApiCall { emptyIfNoContent(retrofit.postUPSLowBandwidth(url, body)) }

    /**
     * The body object is sent as given; building a valid ThemePost is the caller's responsibility.
     */
    suspend fun postUPSTheme(url : String, body : ThemePost) : DataApiResult<ResponseBody> = safeApiCall { emptyIfNoContent(retrofit.postUPSTheme(url, body)) }
}
