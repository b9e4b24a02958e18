/*
 * Declares the Retrofit endpoints behind authentication: token refresh, validation and
 * invalidation, user data, tier, and the id lookup. Each method is a suspend call returning a
 * Response, so the caller checks the status and unwraps the typed body. Every annotation holds an
 * absolute URL, which in Retrofit overrides any base URL.
 */
package torvonia.ca.listenandroid.data.authentication

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthRetrofitCalls {
    /**
     * FormUrlEncoded with FieldMap sends each map entry as a form field in the request body.
     */
    @FormUrlEncoded
    @POST("https://www.broadcaster.example/membership/refresh_token")
    suspend fun refreshUserToken(@FieldMap params: Map<String, String>): Response<AuthApiResponses.AuthRefreshTokenResponse>

    /**
     * The body object is serialized by whichever converter the Retrofit instance was built with.
     */
    @POST("https://uie.data.broadcaster.example/v0/login")
    suspend fun fetchCbcPlusId(@Body body: AuthApiResponses.CbcPlusIdRequestBody): Response<AuthApiResponses.AuthUserPlusId>

    @GET("https://api.loginradius.com/identity/v2/auth/account?apikey=YOUR_LOGINRADIUS_API_KEY")
    suspend fun fetchUserData(@Header("Authorization") authorization: String): Response<AuthApiResponses.AuthUserDataResponse>

    @GET("https://api.loginradius.com/identity/v2/auth/access_token/inValidate?apikey=YOUR_LOGINRADIUS_API_KEY")
    suspend fun invalidateToken(@Header("Authorization") authorization: String): Response<AuthApiResponses.AuthInvalidateTokenResponse>

    @GET("https://api.loginradius.com/identity/v2/auth/access_token/validate?apikey=YOUR_LOGINRADIUS_API_KEY")
    suspend fun validateToken(@Header("Authorization") authorization: String): Response<AuthApiResponses.AuthValidateTokenResponse>

    /**
     * This call sends both an Authorization header and a separate token query parameter.
     */
    @GET("https://www.broadcaster.example/membership/ott/profile")
    suspend fun fetchUserTier(
        @Header("Authorization") authorization: String,
        @Query("token") token: String
    ): Response<AuthApiResponses.AuthUserTierResponse>
}
