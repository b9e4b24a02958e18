/*
 * Declares the Retrofit suspend endpoints for posting analytics signals and fetching likes and
 * session data. Most calls take their full target through @Url, so one interface can reach several
 * hosts. Only fetchEssLikes uses a fixed relative path, which resolves against the Retrofit base
 * URL. Signal posts return an undecoded ResponseBody, while the likes and session fetches are
 * decoded into AnalyticsApiResponses types.
 */
package torvonia.ca.listenandroid.data.analytics

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AnalyticsRetrofitCalls {
    // ESS signals, one request for all items signals
    @POST
    suspend fun postToAmplitude(@Url endpointUrl: String, @Body body: AnalyticsApiPostBody.AmplitudeSignal): Response<ResponseBody>
    /**
     * Sends the whole list of engage events as one JSON array in a single request.
     */
    @POST
    suspend fun postEssEngage(@Url endpointUrl: String, @Body body: List<AnalyticsApiPostBody.EssEngage>): Response<ResponseBody>

    // ESS likes
    @POST("user/favourites/get")
    suspend fun fetchEssLikes(@Body body: AnalyticsApiPostBody.EssLikesUser): Response<AnalyticsApiResponses.EssLikesResponse>
    /**
     * Like ids and liked shows go to caller-supplied URLs with separate body shapes.
     */
    @POST
    suspend fun postEssLikeIds(@Url endpointUrl: String, @Body body: AnalyticsApiPostBody.EssLikeIds): Response<ResponseBody>
    @POST
    suspend fun postEssLikeShows(@Url endpointUrl: String, @Body body: AnalyticsApiPostBody.EssLikeShows): Response<ResponseBody>

    // SAS
    @POST
    suspend fun fetchAppSession(@Url endpointUrl: String, @Body body: AnalyticsApiPostBody.SasAppSessionBody): Response<AnalyticsApiResponses.SasAppSession>
    @POST
    suspend fun fetchMediaSession(@Url endpointUrl: String, @Body body: AnalyticsApiPostBody.SasMediaSessionBody): Response<AnalyticsApiResponses.SasMediaSession>
}
