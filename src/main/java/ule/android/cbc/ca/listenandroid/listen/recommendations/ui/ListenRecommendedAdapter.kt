/*
 * Shows a fixed list of tile binders as rows in a RecyclerView. Each row inflates the recommended
 * tile layout and gets its spacing from ViewHolderHelper, which is given the row's position and
 * the list size. The row's binder then fills in the text, image and click handling, and a holder
 * is unbound before the base class recycles it.
 */
package ule.android.cbc.ca.listenandroid.listen.recommendations.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.listen.recommendations.viewbinder.ListenRecommendedItemBinder
import ule.android.cbc.ca.listenandroid.listen.recommendations.viewholder.ListenRecommendedItemViewHolder
import ule.android.cbc.ca.listenandroid.view.utils.ViewHolderHelper

class ListenRecommendedAdapter(private val listOfTiles: List<ListenRecommendedItemBinder>) : RecyclerView.Adapter<ListenRecommendedItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListenRecommendedItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.recommended_tile_with_description, parent, false)

        return ListenRecommendedItemViewHolder(itemView)
    }

    /**
     * The list is fixed when the adapter is built, so the count changes only if a new adapter is
     * set on the RecyclerView.
     */
    override fun getItemCount() = listOfTiles.size

    override fun onBindViewHolder(holder: ListenRecommendedItemViewHolder, position: Int) {
        // Spacing is applied before the binder fills the holder. It receives the total count along
        // with the position.
        ViewHolderHelper.applyPodcastEssentialsItemsMargin(holder, position, listOfTiles.size)
        listOfTiles[position].onBind(holder)
    }

    override fun onViewRecycled(holder: ListenRecommendedItemViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
