/*
 * Sets a label and a body text from two string resource ids on a LabelWithInfoViewHolder, and
 * leaves other view holder types unchanged.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.LabelWithInfoViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder

class LabelWithInfoBinder(
    private val labelTextId: Int,
    private val textId: Int
) : PodcastBaseBinder {

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        if (viewHolder is LabelWithInfoViewHolder) {
            viewHolder.label.setText(labelTextId)
            viewHolder.text.setText(textId)
        }
    }
}
