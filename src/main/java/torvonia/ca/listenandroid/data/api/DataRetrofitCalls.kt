/*
 * Declares the app's HTTP calls for a Retrofit client. Each suspend function binds either a path
 * from DataEndpoints or a caller-supplied @Url to a typed response model. Each call returns a
 * Response wrapper, so an HTTP error status arrives as an unsuccessful Response with a null body
 * rather than as an exception. Network and conversion failures are thrown instead. The preference
 * posts and the settings fetch take their address at call time, and the two playlist calls use
 * absolute URLs that bypass the base URL.
 */
package torvonia.ca.listenandroid.data.api

import torvonia.ca.listenandroid.data.database.entities.DataFrequencyMetadata

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface DataRetrofitCalls {

    /**
     * Both recommendation calls post the same body type. This shows variant yields only show ids,
     * while fetchBylRecommendations yields clip records.
     */
    @POST(DataEndpoints.BECAUSE_YOU_FAVOURITED)
    suspend fun fetchByfRecommendations(
        @Body body: DataApiPostBody.RecommendationsPost,
    ): Response<DataApiResponses.ShowsIdsResponse>

    @POST(DataEndpoints.BECAUSE_YOU_LISTENED)
    suspend fun fetchBylRecommendations(
        @Body body: DataApiPostBody.RecommendationsPost,
    ): Response<DataApiResponses.RecommendedClipsResponse>

    @GET(DataEndpoints.CLIP_DETAILS)
    suspend fun fetchClipDetails(
        @Path("clipId") clipId: Int,
    ): Response<DataApiResponses.ClipDetailsResponse>

    /**
     * networkId and showId replace the two path placeholders, and the other four arguments become
     * query parameters. For example, pageNumber 2 with the default adds clipType, pageNumber=2,
     * includeExclusive and xcountry=CA.
     */
    @GET(DataEndpoints.CLIPS)
    suspend fun fetchClips(
        @Path("networkId") networkId: Int,
        @Path("showId") showId: String,
        @Query("clipType") clipType: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("includeExclusive") includeExclusive: Boolean,
        @Query("xcountry") xcountry: String = "CA",
    ): Response<DataApiResponses.ClipsResponse>

    @GET(DataEndpoints.FEATURED_HIGHLIGHTS)
    suspend fun fetchFeaturedHighlights(
        @Query("page") pageNumber: Int,
    ): Response<DataApiResponses.FeaturedHighlightsResponse>

    @GET(DataEndpoints.FEATURED_PODCASTS)
    suspend fun fetchFeaturedPodcasts(
        @Query("includeExclusive") includeExclusive: Boolean,
    ): Response<DataApiResponses.FeaturedPodcastsResponse>

    @GET(DataEndpoints.FREQUENTLY_UPDATED_CLIPS)
    suspend fun fetchFrequentlyUpdatedClips(): Response<DataApiResponses.FrequentlyUpdatedClipsResponse>

    /**
     * Decodes directly into a list of DataFrequencyMetadata, with no wrapper response type.
     */
    @GET(DataEndpoints.FREQUENCIES)
    suspend fun fetchFrequencies(): Response<List<DataFrequencyMetadata>>

    @GET(DataEndpoints.POPULAR_SHOWS)
    suspend fun fetchPopularShowsIds(
        @Query("locationKey") locationKey: String,
    ): Response<DataApiResponses.ShowsIdsResponse>

    /**
     * Returns the same type as fetchRegionSchedule, but no network, location or day is sent in the
     * path.
     */
    @GET(DataEndpoints.PROGRAM)
    suspend fun fetchProgram(): Response<DataApiResponses.ProgramResponse>

    @GET(DataEndpoints.RECENT_SHOWS)
    suspend fun fetchRecentShowsIds(
        @Query("locationKey") locationKey: String,
    ): Response<DataApiResponses.ShowsIdsResponse>

    @GET(DataEndpoints.SHOW_DETAILS)
    suspend fun fetchShowDetails(
        @Path("networkId") networkId: Int,
        @Path("showId") showId: String,
    ): Response<DataApiResponses.ShowDetailsResponse>

    @GET(DataEndpoints.SHOW_TO_STREAM_MAP)
    suspend fun fetchShowToStreamMap(): Response<DataApiResponses.ShowToStreamMapResponse>

    @GET(DataEndpoints.SHOWS)
    suspend fun fetchShows(): Response<DataApiResponses.ShowsResponse>

    @GET(DataEndpoints.STREAMS)
    suspend fun fetchStreams(): Response<DataApiResponses.StreamsResponse>

    /** schedule endpoints */
    @Suppress("SpellCheckingInspection")
    @GET(DataEndpoints.SCHEDULE_REGION)
    suspend fun fetchRegionSchedule(
        @Path("networkId") networkId: Int,
        @Path("locationKey") locationKey: String,
        @Path("yyyymmdd") yyyymmdd: Int,
    ): Response<DataApiResponses.ProgramResponse>

    /**
     * Uses the schedule path plus a fixed trailing segment and adds a query named exactly showID,
     * with a capital ID.
     */
    @Suppress("SpellCheckingInspection")
    @GET(DataEndpoints.REMINDERS_PROGRAM_QUEUE)
    suspend fun fetchRemindersProgramQueue(
        @Path("networkId") networkId: Int,
        @Path("locationKey") locationKey: String,
        @Path("yyyymmdd") yyyymmdd: Int,
        @Query("showID") showId: String,
    ): Response<DataApiResponses.ProgramQueueResponse>

    /** user preferences endpoints */
    @POST
    suspend fun postPreferredRadioOneStation(
        @Url url: String,
        @Body body: DataApiPostBody.RadioOneStationPost,
    ): Response<ResponseBody>

    @POST
    suspend fun postPreferredCbcMusicStation(
        @Url url: String,
        @Body body: DataApiPostBody.CbcMusicStationPost,
    ): Response<ResponseBody>

    @POST
    suspend fun postUPSDownloadEnabled(
        @Url url: String,
        @Body body: DataApiPostBody.EnableDownloadPost,
    ): Response<ResponseBody>

    @POST
    suspend fun postUPSLowBandwidth(
        @Url url: String,
        @Body body: DataApiPostBody.LowBandwidthPost,
    ): Response<ResponseBody>

    @POST
    suspend fun postUPSTheme(
        @Url url: String, @Body body: DataApiPostBody.ThemePost,
    ): Response<ResponseBody>

    /**
     * Unlike the posts, this reply is parsed into UPSSettingsResponse, but the URL is still
     * supplied on each call.
     */
    @GET
    suspend fun fetchUPSSettings(@Url url: String): Response<DataApiResponses.UPSSettingsResponse>

    /** podcasts */
    @GET(DataEndpoints.PODCASTS_PAGE)
    suspend fun fetchPodcastsPage(): Response<DataApiResponses.PodcastsPageResponse>

    /** playlogs */
    @GET(DataEndpoints.PLAYLOGS)
    suspend fun fetchPlaylogs(
        @Path("networkId") networkId: Int,
        @Path("showId") showId: String,
        @Query("pageNumber") pageNumber: Int,
    ): Response<DataApiResponses.PlaylogsResponse>

    /**
     * The dateId placeholder is filled from the Int parameter yyyyMmDd, written as its decimal
     * digits.
     */
    @GET(DataEndpoints.PLAYLOG_METADATA)
    suspend fun fetchPlaylogMetadata(
        @Path("networkId") networkId: Int,
        @Path("showId") showId: String,
        @Path("dateId") yyyyMmDd: Int,
    ): Response<DataApiResponses.PlaylogMetadataResponse>

    /** music */
    @GET(DataEndpoints.MUSIC_LINEUPS)
    suspend fun fetchMusicLineups(): Response<DataApiResponses.MusicLineupsResponse>

    @GET
    suspend fun fetchValidatedStreamUrl(
        @Url url: String,
    ): Response<DataApiResponses.ValidatedStreamUrlResponse>

    /**
     * The playlist id fills the path of an absolute URL, so this request goes to the music host,
     * with platformId and userId sent as query parameters.
     */
    @GET(DataEndpoints.PLAYLIST_TRACKS)
    suspend fun fetchPlaylistTracks(
        @Path("playlistId") playlistId: String,
        @Query("platformId") platformId: String,
        @Query("userId") userId: String,
    ): Response<DataApiResponses.PlaylistTracksResponse>

    /**
     * The Kotlin parameter is named wamId, but it is sent as idMedia, appended after the fixed
     * query string already in the URL.
     */
    @GET(DataEndpoints.PLAYLIST_TRACK_MEDIA_URL)
    suspend fun fetchPlaylistTrackUrl(
        @Query("idMedia") wamId: Int,
    ): Response<DataApiResponses.PlaylistTrackUrlResponse>

    /** recommendations */
    @GET(DataEndpoints.RECOMMENDED_CLIPS_BY_TRANSCRIPT)
    suspend fun fetchRecommendedClipsByTranscript(
        @Path("clipId") clipId: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<DataApiResponses.RecommendedClipsResponse>

    /**
     * Differs from the transcript call only by path, and both send pageSize as a query parameter
     * and parse RecommendedClipsResponse.
     */
    @GET(DataEndpoints.RECOMMENDED_CLIPS_BY_DETAILS)
    suspend fun fetchRecommendedClipsByDescription(
        @Path("clipId") clipId: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<DataApiResponses.RecommendedClipsResponse>
}
