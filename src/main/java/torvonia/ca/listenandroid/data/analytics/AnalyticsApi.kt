/*
 * Wraps each analytics request made through the injected retrofit calls in one shared
 * error-handling path that returns an AnalyticsApiResult instead of throwing. Every public method
 * builds or receives a request body and passes safeApiCall a lambda that performs the call. It
 * gets back Success with the response body or Error with a message. safeApiCall switches to the IO
 * dispatcher and logs failed responses and unexpected exceptions through FirebaseEvents under the
 * tag field.
 */
package torvonia.ca.listenandroid.data.analytics

import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.AmplitudeSignal
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssEngage
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssLikeIds
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssLikeShows
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.EssLikesUser
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.SasAppSessionBody
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiPostBody.SasMediaSessionBody
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiResponses.EssLikesResponse
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiResponses.SasAppSession
import torvonia.ca.listenandroid.data.analytics.AnalyticsApiResponses.SasMediaSession
import torvonia.ca.listenandroid.data.api.DataEndpoints.EssLikePost
import torvonia.ca.listenandroid.data.api.emptyIfNoContent
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class AnalyticsApi(private val retrofit: AnalyticsRetrofitCalls) {

    internal val tag = "data.AnalyticsApi"

    private val moshi: Moshi by lazy {
        buildMoshi()
    }

    /**
     * Runs apiCall on Dispatchers.IO and maps each outcome. A successful response gives Success
     * with its body, and any other status gives Error with the error body text. An unknown host
     * gives Error prefixed "No Network", and any other exception gives Error with the exception's
     * toString. postBody is used only in the exception log.
     */
    private suspend fun <T> safeApiCall(
        postBody: String,
        apiCall: suspend () -> Response<T>
    ): AnalyticsApiResult<T> = withContext(Dispatchers.IO) {
        try {
            apiCall().let { res ->
                val req = res.raw().request.url.toString()
                when {
                    res.isSuccessful -> {
                        // A successful response with a null body throws here, and the generic
                        // catch below turns that into an Error.
                        val data = res.body()!!
                        return@withContext AnalyticsApiResult.Success(data)
                    }
                    else -> {
                        // The request URL, status code and error body text are logged, and the
                        // same text becomes the Error message.
                        val raw = rawMessage(res.errorBody()).also { body ->
                            FirebaseEvents.logApiError(tag, req, res.code(), body)
                        }
                        return@withContext AnalyticsApiResult.Error(raw)
                    }
                }
            }
        } catch (e: UnknownHostException) {
            return@withContext AnalyticsApiResult.Error("No Network: ${e.message}")
        } catch (e: Exception) {
            FirebaseEvents.logGeneralApiException(tag, e.localizedMessage, postBody)
            return@withContext AnalyticsApiResult.Error(e.toString())
        }
    }

    // Request bodies are not serialised; an empty post body is reported instead
    private fun <T> toJson(model: T): String = ""

    /**
     * Reads the whole error body as text; a null body yields the string "null" because toString is
     * applied to the null result.
     */
    internal fun rawMessage(body: ResponseBody?): String = body?.charStream()?.readText().toString()

    suspend fun fetchAppSession(endpointUrl: String): AnalyticsApiResult<SasAppSession> {
        val body = SasAppSessionBody()
        return safeApiCall(toJson(body)) { retrofit.fetchAppSession(endpointUrl, body) }
    }

    suspend fun fetchEssLikes(body: EssLikesUser): AnalyticsApiResult<EssLikesResponse> =
        safeApiCall(toJson(body)) { retrofit.fetchEssLikes(body) }

    suspend fun fetchMediaSession(
        endpointUrl: String,
        amplitudeSignal: AmplitudeSignal
    ): AnalyticsApiResult<SasMediaSession> {
        // The signal travels as the mediaprops field of the session body, not as the body itself.
        val body = SasMediaSessionBody(mediaprops = amplitudeSignal)
        return safeApiCall(toJson(body)) { retrofit.fetchMediaSession(endpointUrl, body) }
    }

    suspend fun postEssEngage(
        endpointUrl: String,
        essEngage: EssEngage
    ): AnalyticsApiResult<ResponseBody> {
        // The single engage event is sent wrapped in a one-element list.
        val body = listOf(essEngage)
        return safeApiCall(toJson(body)) { emptyIfNoContent(retrofit.postEssEngage(endpointUrl, body)) }
    }

    /**
     * Both like posts take their target from the EssLikePost value's url instead of a raw string.
     */
    suspend fun postEssLikeIds(
        endpoint: EssLikePost,
        body: EssLikeIds
    ): AnalyticsApiResult<ResponseBody> =
        safeApiCall(toJson(body)) { emptyIfNoContent(retrofit.postEssLikeIds(endpoint.url, body)) }

    suspend fun postEssLikeShows(
        endpoint: EssLikePost,
        body: EssLikeShows
    ): AnalyticsApiResult<ResponseBody> =
        safeApiCall(toJson(body)) { emptyIfNoContent(retrofit.postEssLikeShows(endpoint.url, body)) }

    /**
     * Sends the signal itself as the request body, whereas fetchMediaSession wraps it first.
     */
    suspend fun postToAmplitude(
        endpointUrl: String,
        amplitudeSignal: AmplitudeSignal
    ): AnalyticsApiResult<ResponseBody> =
        safeApiCall(toJson(amplitudeSignal)) { emptyIfNoContent(retrofit.postToAmplitude(endpointUrl, amplitudeSignal)) }


    companion object {
        /**
         * Registers KotlinJsonAdapterFactory so Moshi can adapt Kotlin classes through reflection.
         */
        private fun buildMoshi(): Moshi {
            val builder = Moshi.Builder()
            builder.add(KotlinJsonAdapterFactory())
            return builder.build()
        }
    }
}
