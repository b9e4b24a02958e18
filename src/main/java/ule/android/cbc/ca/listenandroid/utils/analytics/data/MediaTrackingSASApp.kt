/*
 * Immutable app record whose name, pillar and version are required non-null strings.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class MediaTrackingSASApp(
    val name: String,
    val pillar: String,
    val version: String,
)
