/*
 * Models an auth call's outcome: a typed response, an invalid-token status code, or an error
 * message.
 */
package torvonia.ca.listenandroid.data.authentication

sealed class AuthApiResult<T> {
    data class Success<T>(val response: T) : AuthApiResult<T>()
    data class InvalidToken<T>(val code: Int) : AuthApiResult<T>()
    data class Error<T>(val error: String) : AuthApiResult<T>()
}
