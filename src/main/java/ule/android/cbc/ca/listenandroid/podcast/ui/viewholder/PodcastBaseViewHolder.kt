/*
 * Common base for the podcast list holders; the abstract onUnbind lets any holder type be reset
 * through one call.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class PodcastBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun onUnbind()
}
