/*
 * Wraps a single nullable uuid string, null unless given, in a data class.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsID(
    var uuid: String? = null
)
