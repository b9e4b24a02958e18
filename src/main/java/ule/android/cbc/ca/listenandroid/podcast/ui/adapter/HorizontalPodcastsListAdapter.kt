/*
 * Feeds a fixed horizontal row of podcast tiles to a RecyclerView. Each row inflates the
 * tile-with-description layout, gets a margin based on its position, and then the binder at that
 * index fills the holder. Recycled holders are unbound before the superclass handles them. The
 * list is fixed at construction, and nothing here replaces it.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastEssentialBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastEssentialViewHolder
import ule.android.cbc.ca.listenandroid.view.utils.ViewHolderHelper

class HorizontalPodcastsListAdapter(
    private val listOfTiles: List<PodcastEssentialBinder>
) : RecyclerView.Adapter<PodcastEssentialViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PodcastEssentialViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_podcast_page_tile_with_description, parent, false)
        return PodcastEssentialViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PodcastEssentialViewHolder, position: Int) {
        // The margin helper receives both the position and the total count, so spacing can depend
        // on where the tile sits in the row; it runs before the binder fills the holder.
        ViewHolderHelper.applyPodcastEssentialsItemsMargin(holder, position, listOfTiles.size)
        listOfTiles[position].onBind(holder)
    }

    override fun getItemCount(): Int {
        return listOfTiles.size
    }

    override fun onViewRecycled(holder: PodcastEssentialViewHolder) {
        // Unbinds first so the holder drops whatever the previous binder attached before it is
        // reused for another position.
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
