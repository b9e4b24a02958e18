/*
 * Wraps each remote auth call in one pattern: send the request with a fresh trace-ID header, turn
 * a non-2xx status into a server-error result, decode a 2xx body into the method's response type,
 * and fold a thrown exception into a network-error result. Each public method then reduces that
 * result to a small value for its caller: an ID, user data, a tier string, a flag, a validation
 * outcome or a token. The shared isInvalidTokenError check decides, from the error body alone,
 * whether a failure means the token itself was rejected; validateToken and refreshToken use it to
 * choose their outcome. No state is kept between calls beyond the injected client, config, logger
 * and tag.
 */
package app.auth

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger
import api.response.ErrorResult
import api.response.ErrorType
import api.response.JsonPrinterDefaults
import api.response.SuccessResult
import auth.session.UserData as AuthUserData
import auth.session.ValidationResult

/**
 * Talks to the LoginRadius and membership APIs: login, account lookup, token validation,
 * invalidation and refresh, and membership tier lookup.
 */
class AuthRepository(
    private val logger: Logger,
    private val config: AuthConfig,
    private val tag: String,
    private val httpClient: HttpClient
) {

    /**
     * Sends the user ID as a one-element list in a JSON body and returns the first entry of the
     * decoded plusIds list. A failed request, a null list and an empty list all give null, so a
     * caller cannot tell an error from a user with no IDs.
     */
    suspend fun postLogin(userId: String): String? {
        val request = CbcPlusIdRequest(listOf(userId))
        // A new random ID is made on every call, so no two requests from this class share a trace
        // ID.
        val traceHeaders = traceIdHeaders()
        val result = try {
            val response = httpClient.post("https://identity.example/v0/login") {
                headers {
                    for ((key, value) in traceHeaders) {
                        append(key, value)
                    }
                }
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // A non-2xx status keeps the status text, code, raw body and final request URL, which
            // is what isInvalidTokenError later searches.
            if (!response.status.isSuccess()) {
                ErrorResult(
                    ErrorType.SERVER_ERROR,
                    response.status.description,
                    response.status.value,
                    response.body<String>(),
                    response.request.url.toString()
                )
            } else {
                // Here the inner catch takes any Exception, so a 2xx body that fails to decode
                // becomes a PARSING_ERROR result instead of escaping.
                try {
                    // Without a content type the body is decoded by hand.
                    val parsed: UserPlusId = if (response.contentType() != null) {
                        response.body()
                    } else {
                        JsonPrinterDefaults.json.decodeFromString(response.body<String>())
                    }
                    SuccessResult(
                        parsed,
                        response.request.method.value,
                        response.request.url.toString(),
                        response.body<String>()
                    )
                } catch (e: Exception) {
                    ErrorResult(
                        ErrorType.PARSING_ERROR,
                        response.status.description,
                        response.status.value,
                        response.body<String>(),
                        response.request.url.toString()
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the request itself, such as a failed connection, keep only the
            // exception text; the other three fields are null.
            ErrorResult(ErrorType.NETWORK_ERROR, e.toString(), null, null, null)
        }
        if (result is SuccessResult<*>) {
            // The cast is reached only after the type check above, and it only reads the value
            // decoded a few lines earlier.
            val parsed = (result as SuccessResult<UserPlusId>).parsedResponse
            return parsed.plusIds?.firstOrNull()
        }
        return null
    }

    /**
     * The API key goes in the query string and the token, when present, as a bearer header; a null
     * token still sends the request, just without an Authorization header.
     */
    suspend fun fetchAccount(accessToken: String?): AuthUserData? {
        val endpoint = "https://api.loginradius.com/identity/v2/auth/account?apikey=" + config.clientId
        val traceHeaders = traceIdHeaders()
        val result = try {
            val response = httpClient.get(endpoint) {
                if (accessToken != null) {
                    // bearerAuth sets the standard Authorization header with the Bearer scheme.
                    bearerAuth(accessToken)
                }
                headers {
                    for ((key, value) in traceHeaders) {
                        append(key, value)
                    }
                }
                url { }
            }
            if (!response.status.isSuccess()) {
                ErrorResult(
                    ErrorType.SERVER_ERROR,
                    response.status.description,
                    response.status.value,
                    response.body<String>(),
                    response.request.url.toString()
                )
            } else {
                try {
                    // Without a content type the body is decoded by hand.
                    val parsed: UserData = if (response.contentType() != null) {
                        response.body()
                    } else {
                        JsonPrinterDefaults.json.decodeFromString(response.body<String>())
                    }
                    SuccessResult(
                        parsed,
                        response.request.method.value,
                        response.request.url.toString(),
                        response.body<String>()
                    )
                } catch (e: Error) {
                    ErrorResult(
                        ErrorType.PARSING_ERROR,
                        response.status.description,
                        response.status.value,
                        response.body<String>(),
                        response.request.url.toString()
                    )
                }
            }
        } catch (e: Exception) {
            ErrorResult(ErrorType.NETWORK_ERROR, e.toString(), null, null, null)
        }
        if (result is SuccessResult<*>) {
            val parsed = (result as SuccessResult<UserData>).parsedResponse
            // First name, first email value and uid are all required; for example, an account with
            // a first name but an empty email list returns null, while a missing last name is
            // passed on as null.
            val firstName = parsed.firstName ?: return null
            val email = parsed.email?.firstOrNull()?.value ?: return null
            return AuthUserData(
                firstName = firstName,
                loginRadiusUid = parsed.uid ?: return null,
                lastName = parsed.lastName,
                email = email
            )
        }
        return null
    }

    /**
     * The token is sent twice, as a bearer header and as the token query parameter. The method
     * always returns a string and never reports an error, so a failed lookup looks the same as a
     * user with the default tier.
     */
    suspend fun fetchMembershipProfile(accessToken: String): String {
        val endpoint = config.baseUrl + "/membership/ott/profile"
        val params = hashMapOf("token" to accessToken)
        val traceHeaders = traceIdHeaders()
        // Tier reported when the profile cannot be read or its tier is blank.
        var tier = "authenticated"
        val result = try {
            val response = httpClient.get(endpoint) {
                bearerAuth(accessToken)
                headers {
                    for ((key, value) in traceHeaders) {
                        append(key, value)
                    }
                }
                // Parameters appended here are URL-encoded into the query string after any already
                // in the base URL.
                url {
                    for ((key, value) in params) {
                        parameters.append(key, value)
                    }
                }
            }
            if (!response.status.isSuccess()) {
                ErrorResult(
                    ErrorType.SERVER_ERROR,
                    response.status.description,
                    response.status.value,
                    response.body<String>(),
                    response.request.url.toString()
                )
            } else {
                try {
                    // Without a content type the body is decoded by hand.
                    val parsed: UserTier = if (response.contentType() != null) {
                        response.body()
                    } else {
                        JsonPrinterDefaults.json.decodeFromString(response.body<String>())
                    }
                    SuccessResult(
                        parsed,
                        response.request.method.value,
                        response.request.url.toString(),
                        response.body<String>()
                    )
                } catch (e: Error) {
                    ErrorResult(
                        ErrorType.PARSING_ERROR,
                        response.status.description,
                        response.status.value,
                        response.body<String>(),
                        response.request.url.toString()
                    )
                }
            }
        } catch (e: Exception) {
            ErrorResult(ErrorType.NETWORK_ERROR, e.toString(), null, null, null)
        }
        // Any failure result skips this block and leaves the default tier in place.
        if (result is SuccessResult<*>) {
            val parsed = (result as SuccessResult<UserTier>).parsedResponse
            // For example, a tier of "" or "   " becomes null and the result stays
            // "authenticated", while "gold" replaces it.
            val parsedTier = parsed.tier.ifBlank { null }
            if (parsedTier != null) {
                tier = parsedTier
            }
        }
        return tier
    }

    /**
     * Returns true only when the call got a 2xx status and the body decoded; the decoded content
     * is never inspected, so the flag reflects the HTTP outcome rather than any field in the
     * reply.
     */
    suspend fun invalidateToken(accessToken: String?): Boolean {
        val endpoint = "https://api.loginradius.com/identity/v2/auth/access_token/inValidate?apikey=" + config.clientId
        val traceHeaders = traceIdHeaders()
        val result = try {
            val response = httpClient.get(endpoint) {
                if (accessToken != null) {
                    bearerAuth(accessToken)
                }
                headers {
                    for ((key, value) in traceHeaders) {
                        append(key, value)
                    }
                }
                url { }
            }
            if (!response.status.isSuccess()) {
                ErrorResult(
                    ErrorType.SERVER_ERROR,
                    response.status.description,
                    response.status.value,
                    response.body<String>(),
                    response.request.url.toString()
                )
            } else {
                try {
                    // Without a content type the body is decoded by hand.
                    val parsed: InvalidateToken = if (response.contentType() != null) {
                        response.body()
                    } else {
                        JsonPrinterDefaults.json.decodeFromString(response.body<String>())
                    }
                    SuccessResult(
                        parsed,
                        response.request.method.value,
                        response.request.url.toString(),
                        response.body<String>()
                    )
                } catch (e: Error) {
                    ErrorResult(
                        ErrorType.PARSING_ERROR,
                        response.status.description,
                        response.status.value,
                        response.body<String>(),
                        response.request.url.toString()
                    )
                }
            }
        } catch (e: Exception) {
            ErrorResult(ErrorType.NETWORK_ERROR, e.toString(), null, null, null)
        }
        return result is SuccessResult<*>
    }

    /**
     * Only the kind of result matters here; the decoded ValidateToken content is discarded, so any
     * 2xx reply with a decodable body counts as Valid.
     */
    suspend fun validateToken(accessToken: String?): ValidationResult {
        val endpoint = "https://api.loginradius.com/identity/v2/auth/access_token/validate?apikey=" + config.clientId
        val traceHeaders = traceIdHeaders()
        val result = try {
            val response = httpClient.get(endpoint) {
                if (accessToken != null) {
                    bearerAuth(accessToken)
                }
                headers {
                    for ((key, value) in traceHeaders) {
                        append(key, value)
                    }
                }
                url { }
            }
            if (!response.status.isSuccess()) {
                ErrorResult(
                    ErrorType.SERVER_ERROR,
                    response.status.description,
                    response.status.value,
                    response.body<String>(),
                    response.request.url.toString()
                )
            } else {
                try {
                    // Without a content type the body is decoded by hand.
                    val parsed: ValidateToken = if (response.contentType() != null) {
                        response.body()
                    } else {
                        JsonPrinterDefaults.json.decodeFromString(response.body<String>())
                    }
                    SuccessResult(
                        parsed,
                        response.request.method.value,
                        response.request.url.toString(),
                        response.body<String>()
                    )
                } catch (e: Error) {
                    ErrorResult(
                        ErrorType.PARSING_ERROR,
                        response.status.description,
                        response.status.value,
                        response.body<String>(),
                        response.request.url.toString()
                    )
                }
            }
        } catch (e: Exception) {
            ErrorResult(ErrorType.NETWORK_ERROR, e.toString(), null, null, null)
        }
        // Only a rejection recognised by isInvalidTokenError reports Invalidated. Any other server,
        // parsing or transport failure reports Error, so callers can tell a dead token from an
        // unreachable service.
        return when (result) {
            is SuccessResult<*> -> ValidationResult.Valid
            is ErrorResult -> if (isInvalidTokenError(result)) ValidationResult.Invalidated else ValidationResult.Error
        }
    }

    /**
     * The token and visitor ID go as URL-encoded form fields in the body of a POST, the default
     * method of submitForm; unlike the other calls, no bearer header is set.
     */
    suspend fun refreshToken(accessToken: String, visitorId: String): String? {
        val endpoint = config.baseUrl + "/membership/refresh_token"
        val params = hashMapOf(
            "token" to accessToken,
            "cbc_visitor_id" to visitorId
        )
        val traceHeaders = traceIdHeaders()
        val result = try {
            // formParameters are encoded into the request body, so the token does not appear in
            // the request URL.
            val response = httpClient.submitForm(
                endpoint,
                formParameters = Parameters.build {
                    for ((key, value) in params) {
                        append(key, value)
                    }
                }
            ) {
                headers {
                    for ((key, value) in traceHeaders) {
                        append(key, value)
                    }
                }
            }
            if (!response.status.isSuccess()) {
                ErrorResult(
                    ErrorType.SERVER_ERROR,
                    response.status.description,
                    response.status.value,
                    response.body<String>(),
                    response.request.url.toString()
                )
            } else {
                try {
                    // Without a content type the body is decoded by hand.
                    val parsed: RefreshToken = if (response.contentType() != null) {
                        response.body()
                    } else {
                        JsonPrinterDefaults.json.decodeFromString(response.body<String>())
                    }
                    SuccessResult(
                        parsed,
                        response.request.method.value,
                        response.request.url.toString(),
                        response.body<String>()
                    )
                } catch (e: Error) {
                    ErrorResult(
                        ErrorType.PARSING_ERROR,
                        response.status.description,
                        response.status.value,
                        response.body<String>(),
                        response.request.url.toString()
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation of the calling coroutine end the call, instead of being
            // folded into a NETWORK_ERROR that would return the old token as if the service were
            // down.
            throw e
        } catch (e: Exception) {
            ErrorResult(ErrorType.NETWORK_ERROR, e.toString(), null, null, null)
        }
        // For example, a 500 whose body mentions neither error code returns the token passed in,
        // while a 401 whose body holds "906", "token" and "expired" returns null.
        return when (result) {
            is SuccessResult<*> -> {
                val parsed = (result as SuccessResult<RefreshToken>).parsedResponse
                // The refreshed token comes only from the decoded response; the token passed in is
                // not reused on success.
                parsed.accessToken
            }
            is ErrorResult -> {
                // The old token is kept unless the server rejected it as invalid or expired.
                if (isInvalidTokenError(result)) null else accessToken
            }
        }
    }

    /**
     * A body counts as an invalid-token error when it contains all the words of one of the
     * lists below, case-insensitively. For example, a body of {"ErrorCode":906,"Description":
     * "The token is invalid or expired"} matches through "906", "token" and "expired", while a
     * body of "Token missing" matches neither list. A null body is checked as an empty string
     * and never matches.
     */
    fun isInvalidTokenError(errorResult: ErrorResult): Boolean {
        val body = errorResult.httpBody ?: ""
        // Logs the whole error body at warning level on every call, whether or not it
        // matches.
        logger.warn("$tag.Response.Error.isInvalidToken: Body: $body")

        // Each list is one rule: a body must hold every word in that list, though not next to each
        // other or in this order.
        val needle905 = listOf("905", "token", "invalid")
        val needle906 = listOf("906", "token", "expired")

        // Matching is by substring in any order, so "Invalid token (905)" passes the first list
        // just as "905 token invalid" does, and a longer number containing 905 also counts.
        val is905 = needle905.all { body.contains(it, ignoreCase = true) }
        val is906 = needle906.all { body.contains(it, ignoreCase = true) }
        if (is905 || is906) {
            // This second warning appears only on a match, so a log line without it after the body
            // line means the error was treated as something other than a rejected token.
            logger.warn("$tag.Response.Error.isInvalidToken: Invalid Token!")
        }
        // Either list alone is enough; a body matching both still gives a single true.
        return is905 || is906
    }

    companion object {
        /**
         * Lets Java code call traceIdHeaders directly on AuthRepository instead of through the
         * Companion object.
         */
        @JvmStatic
        fun traceIdHeaders(): Map<String, String> {
            // UUID.randomUUID gives a random version 4 UUID, whose string form is 36 characters
            // with hyphens, and it becomes the value of the X-Trace-ID header.
            val uuid = UUID.randomUUID().toString()
            return mapOf("X-Trace-ID" to uuid)
        }
    }
}
