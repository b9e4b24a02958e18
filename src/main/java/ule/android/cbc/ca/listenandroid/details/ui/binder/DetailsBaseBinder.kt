/*
 * Every details section binder fills a DetailsBaseViewHolder through bindView, and the companion
 * gives each section kind its own integer, from 0 to 10.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder

interface DetailsBaseBinder {
    fun bindView(viewHolder: DetailsBaseViewHolder)

    companion object {
        const val PROGRAM_DETAILS = 0
        const val PLAYLIST_DETAILS = 1
        const val CLIP_DETAILS = 2
        const val RELATED_CONTENT = 3
        const val RECOMMENDED_CLIPS = 4
        const val AD = 5
        const val TABS = 6
        const val CLIPS = 7
        const val PLAYLOGS = 8
        const val EPISODES_NAVIGATION = 9
        const val PLAYLOG_METADATA = 10
    }
}
