/*
 * Holds nullable city, region and country strings, all null unless given.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsGeo(
    var city: String? = null,
    var region: String? = null,
    var country: String? = null
)
