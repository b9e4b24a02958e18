/*
 * Holds the title and track-count text views of a playlog row; onUnbind clears nothing.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View
import android.widget.TextView

import ule.android.cbc.ca.listenandroid.R

class PlaylogViewHolder (itemView: View) : DetailsBaseViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.tv_playlog_title)
    val count: TextView = itemView.findViewById(R.id.tv_track_count)

    override fun onUnbind() {
    }
}
