/*
 * Holds a nullable operating system name and version, both null unless given.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsOS(
    var name: String? = null,
    var version: String? = null
)
