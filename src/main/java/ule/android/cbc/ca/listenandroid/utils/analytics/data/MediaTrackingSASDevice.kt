/*
 * Carries an optional device id of type ListenAnalyticsID, null by default.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class MediaTrackingSASDevice(
    var id: ListenAnalyticsID? = null,
)
