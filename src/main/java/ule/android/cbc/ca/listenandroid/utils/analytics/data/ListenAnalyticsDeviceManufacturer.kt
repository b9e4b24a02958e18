/*
 * Holds a nullable name and version pair, both null unless given.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsDeviceManufacturer(
    var name: String? = null,
    var version: String? = null
)
