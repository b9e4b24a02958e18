package ule.android.cbc.ca.listenandroid.utils.analytics.data

/**
 * Every namespace is nullable and defaults to null, so each may be absent.
 */
data class ListenAnalyticsDevice (

    // Geo namespace
    var geo: ListenAnalyticsGeo? = null,

    // ID Namespace
    var id: ListenAnalyticsID? = null,

    // OS Namespace
    var os: ListenAnalyticsOS? = null,

    // Manufacturer Namespace
    var manufacturer: ListenAnalyticsDeviceManufacturer? = null

)
