/*
 * Carries track and web radio ids, with source and user ids set after construction, serialized by
 * Moshi's generated adapter.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListenAnalyticsMusicRoyalty (
    var trackId: String? = null,
    var webRadioId: String? = null
) {
    // Not part of equals/hashCode/toString/copy
    var sourceId: String? = null
    var userId: String? = null
}
