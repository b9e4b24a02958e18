package ule.android.cbc.ca.listenandroid.utils.analytics.data

/**
 * All fields default to null, so any of them may be left unset.
 */
data class ListenAnalyticsApp (

    // Application Name & Platform
    var name: String? = null,

    // Business pillar associated with the application
    var pillar: String? = null,

    // Application version number
    var version: String? = null

)
