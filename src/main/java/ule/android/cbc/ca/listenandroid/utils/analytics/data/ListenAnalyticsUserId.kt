/*
 * Holds two independently nullable user identifiers, each defaulting to null when omitted.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsUserId(
    var cbcplus: String? = null,
    var lr: String? = null
)
