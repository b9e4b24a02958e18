/*
 * Moshi data class for the SAS media-tracking settings: page-view and media flags plus media
 * properties, all nullable.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaTrackingSASJson (
    var pageview: Boolean? = null,
    var media: Boolean? = null,
    var mediaprops: MediaTrackingMediaProps? = null
)
