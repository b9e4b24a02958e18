/*
 * Groups the payload shapes for authentication calls: replies for token invalidation, refresh and
 * validation, user profile and tier data, and a request body that sends login IDs with a context
 * block. Two classes add helpers that return the first element of a list, or null.
 */
package torvonia.ca.listenandroid.data.authentication

import com.squareup.moshi.Json

interface AuthApiResponses {

    data class AuthInvalidateTokenResponse(
        val IsPosted: Boolean?
    )

    data class AuthRefreshTokenResponse(
        val access_token: String?,
        val refresh_token: String?,
        val expires_in: String?
    )

    data class AuthValidateTokenResponse(
        val access_token: String?,
        val expires_in: String?
    )

    data class EmailItem(
        val Type: String?,
        val Value: String?
    )

    data class AuthUserDataResponse(
        val FirstName: String?,
        val MiddleName: String?,
        val LastName: String?,
        val FullName: String?,
        val Email: List<EmailItem>?,
        val Uid: String?
    ) {
        /**
         * Yields null both when Email is null and when it is empty, so callers never index the
         * list directly.
         */
        fun getUserEmail(): EmailItem? {
            return Email?.firstOrNull()
        }
    }

    data class CbcPlusIdRequestBody(
        @Json(name = "@context") val context: CbcPlusIdRequestContext = CbcPlusIdRequestContext(),
        @Json(name = "cbc:loginradius_id") val ids: List<String>
    )

    data class CbcPlusIdRequestContext(
        val cbc: String = "http://vocab.data.broadcaster.example/"
    )

    data class AuthUserPlusId(
        @Json(name = "cbc:cbc_plus_id") private val cbcPlusIds: List<String>?
    ) {
        fun getCbcPlusId(): String? {
            return cbcPlusIds?.firstOrNull()
        }
    }

    data class AuthUserTierResponse(
        val tier: String,
        val claimsToken: String?,
        val paymentType: String?,
        val subscriptionCancelled: Boolean?
    )
}
