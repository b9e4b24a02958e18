/*
 * Wraps the authentication Retrofit calls so that each endpoint returns an AuthApiResult instead
 * of throwing. Every public method builds its request inputs and hands a lambda to safeApiCall,
 * which runs it on the IO dispatcher and sorts the outcome into Success, InvalidToken or Error.
 * Non-token HTTP errors and unexpected exceptions are also reported through FirebaseEvents, while
 * missing-host failures are only logged locally.
 */
package torvonia.ca.listenandroid.data.authentication

import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class AuthApi(
    private val retrofitCalls: AuthRetrofitCalls
) {
    private val tag = "AuthApi"
    private val INVALID_TOKEN_CODE = 905 // The user's token is invalid.
    private val EXPIRED_TOKEN_CODE = 906 // The user's token has expired.

    private val moshi by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    private inline fun <reified T> toJson(model: T): String? {
        val adapter = moshi.adapter(T::class.java)
        return adapter.toJson(model)
    }

    /**
     * postBody is used only in the Firebase report for unexpected exceptions, so callers pass what
     * they want recorded there. Responses are checked in a fixed order: success first, then the
     * two token codes, then everything else as an error.
     */
    private suspend fun <T> safeApiCall(
        postBody: String? = null,
        apiCall: suspend () -> Response<out T>
    ): AuthApiResult<T> {
        return withContext(Dispatchers.IO) {
            try {
                apiCall().let { response ->

                    val url = response.raw().request.url.toString()

                    if (response.isSuccessful) {
                        LogUtil.d(tag, response.body()).let {
                            return@withContext AuthApiResult.Success(response.body()!!)
                        }
                    } else if (isInvalidToken(response.code())) {
                        LogUtil.d(tag, "User's token has expired. code: ${response.code()}")
                        return@withContext AuthApiResult.InvalidToken(response.code())
                    } else {
                        // The error body text is logged and sent to Firebase together with the
                        // request URL and status code.
                        val errMsg: String = getResponseErrorMessage(response.errorBody())
                        LogUtil.e(tag, "$errMsg. Code: ${response.code()}")
                        FirebaseEvents.logApiError(tag, url = url, errorCode = response.code(), rawErrorMessage = errMsg)

                        return@withContext AuthApiResult.Error(errMsg)
                    }
                }
            } catch (throwable: UnknownHostException) {
                val message = "No Network: ${throwable.message}"
                LogUtil.e(tag, "Error: $message")
                return@withContext AuthApiResult.Error(message)
            } catch (throwable: Exception) {
                LogUtil.e(tag, "Error: $throwable")
                FirebaseEvents.logGeneralApiException(tag, throwable.localizedMessage, postBody = postBody)
                return@withContext AuthApiResult.Error(throwable.toString())
            }
        }
    }

    private fun getResponseErrorMessage(responseBody: ResponseBody?): String {
        // With a null body, the safe calls yield null and toString() turns it into "null", so the
        // message reads "Api error: null".
        val errMsg = responseBody?.charStream()?.readText().toString()
        return "Api error: $errMsg"
    }

    // Both invalid and expired tokens are reported as an invalid token result.
    private fun isInvalidToken(responseCode: Int): Boolean {
        return responseCode == INVALID_TOKEN_CODE || responseCode == EXPIRED_TOKEN_CODE
    }

    private fun addAuthParam(token: String): String {
        // For example, the token "abc" becomes "Bearer abc".
        return "Bearer $token"
    }

    suspend fun fetchUserData(token: String): AuthApiResult<AuthApiResponses.AuthUserDataResponse?> {
        return safeApiCall { retrofitCalls.fetchUserData(addAuthParam(token)) }
    }

    suspend fun fetchUserTier(token: String): AuthApiResult<AuthApiResponses.AuthUserTierResponse?> {
        // The token goes out twice: once with the Bearer prefix and once raw as a second argument.
        return safeApiCall { retrofitCalls.fetchUserTier(addAuthParam(token), token) }
    }

    suspend fun invalidateToken(token: String): AuthApiResult<AuthApiResponses.AuthInvalidateTokenResponse?> {
        return safeApiCall { retrofitCalls.invalidateToken(addAuthParam(token)) }
    }

    suspend fun refreshToken(token: String): AuthApiResult<AuthApiResponses.AuthRefreshTokenResponse?> {
        // This endpoint takes the token in a request map rather than with the Bearer prefix.
        val parameters = hashMapOf("token" to token)
        // Only the map's keys ("[token]") are recorded as postBody, so the token value itself is
        // left out of the exception report.
        return safeApiCall(postBody = parameters.keys.toString()) {
            retrofitCalls.refreshUserToken(parameters)
        }
    }

    suspend fun validateToken(token: String): AuthApiResult<AuthApiResponses.AuthValidateTokenResponse?> {
        return safeApiCall { retrofitCalls.validateToken(addAuthParam(token)) }
    }

    suspend fun fetchCbcPlusId(loginRadiusUid: String): AuthApiResult<AuthApiResponses.AuthUserPlusId> {
        // The uid is wrapped in a one-element list, and no token is sent with this request.
        val body = AuthApiResponses.CbcPlusIdRequestBody(ids = listOf(loginRadiusUid))
        return safeApiCall(null) { retrofitCalls.fetchCbcPlusId(body) }
    }

}
