/*
 * Shows a fixed list of playlog metadata binders in a RecyclerView. Every row inflates the same
 * item layout. Filling a row is handed to the binder at that position, which receives the holder.
 * When a row is recycled, the holder's unbind hook runs before the base class recycles it.
 */
package ule.android.cbc.ca.listenandroid.details.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylogMetadataBinder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.PlaylogMetadataViewHolder

class PlaylogMetadataAdapter(private val playlogMetadataList: List<PlaylogMetadataBinder>) :
    RecyclerView.Adapter<PlaylogMetadataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylogMetadataViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_playlog_metadata, parent, false)
        return PlaylogMetadataViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PlaylogMetadataViewHolder, position: Int) {
        playlogMetadataList[position].bindView(holder)
    }

    /**
     * The list is supplied once in the constructor and this adapter has no way to change it, so
     * the count stays the same for the adapter's life.
     */
    override fun getItemCount(): Int = playlogMetadataList.size

    override fun onViewRecycled(holder: PlaylogMetadataViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
