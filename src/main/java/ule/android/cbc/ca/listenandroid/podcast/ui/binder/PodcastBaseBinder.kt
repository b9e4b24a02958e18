/*
 * Defines the shared contract for podcast screen rows: onBind fills a view holder, and the
 * constants 0 to 7 name the row view types.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder

interface PodcastBaseBinder {

    fun onBind(viewHolder: PodcastBaseViewHolder)

    companion object {
        const val LABEL = 0
        const val LABEL_WITH_TEXT = 1
        const val LABEL_WITH_CATEGORIES = 2
        const val TEXT_WITH_IMAGE = 3
        const val PLAYABLE_EPISODE_WITH_TEXT = 4
        const val LIST_OF_TILES_WITH_TEXT = 5
        const val TILE_ONLY = 6
        const val AD = 7
    }
}
