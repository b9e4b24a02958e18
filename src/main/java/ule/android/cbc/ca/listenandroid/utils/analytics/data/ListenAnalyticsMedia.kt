/*
 * Describes media by audio/video kind, stream type and type, with nullable duration, show, region,
 * episode, genre, season, chapter count and component filled in afterwards.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsMedia (
    var audiovideo: String? = null,
    var streamtype : String? = null,
    var type: String? = null
) {
    // Not part of equals/hashCode/toString/copy
    var duration: Long? = null
    var show: String? = null
    var region: String? = null
    var episode: Int? = null
    var genre: String? = null
    var season: Int? = null
    var totalChapters: Int? = null
    var component: String? = null
}
