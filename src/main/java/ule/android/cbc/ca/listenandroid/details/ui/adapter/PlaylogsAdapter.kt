/*
 * Lists playlog rows in a RecyclerView from a list of binders fixed at construction. Every row
 * uses one layout with no view types, and the binder at each position fills the holder it is
 * given. When a row is recycled, the holder's unbind hook runs before the base class handles it.
 */
package ule.android.cbc.ca.listenandroid.details.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylogBinder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.PlaylogViewHolder

class PlaylogsAdapter(
    private val clipsList: List<PlaylogBinder>) : RecyclerView.Adapter<PlaylogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylogViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_playlog, parent, false)
        return PlaylogViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PlaylogViewHolder, position: Int) {
        clipsList[position].bindView(holder)
    }

    override fun getItemCount(): Int = clipsList.size

    override fun onViewRecycled(holder: PlaylogViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
