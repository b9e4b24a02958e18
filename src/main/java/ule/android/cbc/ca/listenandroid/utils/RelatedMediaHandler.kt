/*
 * Picks related media ids of one type and strips the type prefix; e.g. ["show-12", "playlist-7"]
 * gives shows ["12"] and playlists ["7"].
 */
package ule.android.cbc.ca.listenandroid.utils

import kotlin.jvm.JvmStatic

object RelatedMediaHandler {

    @JvmStatic
    fun getRelatedPlaylistsIds(relatedMedia: List<String>): List<String> =
        getIds(RelatedMediaType.PLAYLIST, relatedMedia)

    @JvmStatic
    fun getRelatedShowsIds(relatedMedia: List<String>): List<String> =
        getIds(RelatedMediaType.SHOW, relatedMedia)

    private fun getIds(type: RelatedMediaType, relatedMedia: List<String>): List<String> =
        mutableListOf<String>().apply {
            relatedMedia.forEach { mediaId ->
                if (mediaId.contains(type.value))
                    add(mediaId.replace("${type.value}-", ""))
            }
        }

    private enum class RelatedMediaType(val value: String) {
        SHOW("show"),
        PLAYLIST("playlist"),
        PODCAST("podcast")
    }
}
