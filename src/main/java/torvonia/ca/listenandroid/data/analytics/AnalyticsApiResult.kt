/*
 * Represents an analytics call outcome as either a decoded response or an error message.
 */
package torvonia.ca.listenandroid.data.analytics

sealed class AnalyticsApiResult<T> {
    data class Success<T>(val response: T) : AnalyticsApiResult<T>()
    data class Error<T>(val error: String) : AnalyticsApiResult<T>()
}
