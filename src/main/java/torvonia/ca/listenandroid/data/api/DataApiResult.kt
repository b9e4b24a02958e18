/*
 * Represents a data API call outcome as either a decoded response or an error message.
 */
package torvonia.ca.listenandroid.data.api

sealed class DataApiResult<T> {
    data class Success<T>(val response: T) : DataApiResult<T>()
    data class Error<T>(val error: String) : DataApiResult<T>()
}
