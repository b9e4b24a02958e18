/*
 * Binds one breaking-news row into a view holder. The constants give integer codes 0–2 for the row
 * kinds.
 */
package ule.android.cbc.ca.listenandroid.breaking.binder

import ule.android.cbc.ca.listenandroid.breaking.viewholder.BreakingNewsViewHolder

interface BreakingNewsViewBinder {

    fun onBind(viewHolder: BreakingNewsViewHolder)

    companion object {
        const val LABEL = 0
        const val TEXT_WITH_IMAGE = 1
        const val LIST_OF_CLIPS = 2
    }
}
