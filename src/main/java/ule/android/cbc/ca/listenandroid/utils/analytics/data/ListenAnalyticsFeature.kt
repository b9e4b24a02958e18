/*
 * Holds a nullable name and position string, both null unless given.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsFeature(
    var name: String? = null,
    var position: String? = null
)
