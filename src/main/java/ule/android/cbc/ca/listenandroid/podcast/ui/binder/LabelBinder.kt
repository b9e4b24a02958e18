/*
 * Sets a label view holder's text to the given string, and ignores any other view holder type.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.LabelViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder

class LabelBinder(val text: String) :
    PodcastBaseBinder {

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        if (viewHolder is LabelViewHolder) {
            viewHolder.textLabel.text = text
        }
    }
}
