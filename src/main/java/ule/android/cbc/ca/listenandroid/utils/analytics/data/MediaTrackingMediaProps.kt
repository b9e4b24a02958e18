/*
 * Bundles app, content, department, device, user and a Long ts; all are mutable, nullable and
 * default to null.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class MediaTrackingMediaProps(
    var app: MediaTrackingSASApp? = null,
    var content: ListenAnalyticsContent? = null,
    var department: MediaTrackingSASDepartment? = null,
    var device: MediaTrackingSASDevice? = null,
    var ts: Long? = null,
    var user: ListenAnalyticsUser? = null,
)
