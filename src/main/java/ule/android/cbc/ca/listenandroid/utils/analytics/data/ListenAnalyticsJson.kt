/*
 * Gathers the app, device, user and session records with content, feature, event, timestamp and
 * sponsor into one mutable record, which Moshi serializes through a generated adapter.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListenAnalyticsJson(
    var app: ListenAnalyticsApp? = null,
    var device: ListenAnalyticsDevice? = null,
    var user: ListenAnalyticsUser? = null,
    var session: ListenAnalyticsSession? = null
) {
    // Not part of equals/hashCode/toString/copy
    var content : ListenAnalyticsContent? = null
    var feature: ListenAnalyticsFeature? = null
    var event: String? = null
    /**
     * Unlike the other fields this is non-null, so it reads 0 until set.
     */
    var ts: Long = 0L
    var sponsor: ListenAnalyticsSponsor? = null
}
