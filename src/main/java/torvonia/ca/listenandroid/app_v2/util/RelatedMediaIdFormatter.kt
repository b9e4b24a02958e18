/*
 * Pulls the ids of one media kind out of related-media strings such as "show-42", keeping their
 * input order.
 */
package torvonia.ca.listenandroid.app_v2.util

class RelatedMediaIdFormatter {

    fun getShowsIds(relatedMedia: List<String>): List<String> {
        return getIds(type = RelatedMediaType.SHOW, relatedMedia)
    }

    fun getPlaylistsIds(relatedMedia: List<String>): List<String> {
        return getIds(type = RelatedMediaType.PLAYLIST, relatedMedia)
    }

    private fun getIds(type: RelatedMediaType, relatedMedia: List<String>): List<String> {
        val ids = mutableListOf<String>()

        relatedMedia.filter {
            // This is a substring match, so an entry containing "show" anywhere is kept.
            it.contains(type.value)
        }.forEach {
            // Every "show-" is removed wherever it occurs, so "show-42" gives "42", while a
            // matching entry with no dash is kept whole.
            val id = it.replace("${type.value}-", "")
            ids.add(id)
        }

        return ids
    }

    enum class RelatedMediaType(val value: String) {
        SHOW(value = "show"),
        PLAYLIST(value = "playlist"),
    }

}
