/*
 * Shows related shows and playlists together in one RecyclerView, with each list entry pairing a
 * view type with its binder. Both types share the same card layout and holder class. The type only
 * decides which click listener is handed to the binder before the binder fills the holder. The
 * listener for each type in the list must be set through its setter before rows of that type bind,
 * because reading an unset lateinit property throws.
 */
package ule.android.cbc.ca.listenandroid.details.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedContentBaseBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedPlaylistBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedShowBinder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RelatedContentBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RelatedItemViewHolder

class RelatedContentAdapter(
    private val elementsList: List<Pair<Int, RelatedContentBaseBinder>>
) : RecyclerView.Adapter<RelatedContentBaseViewHolder>() {

    private val TAG = RelatedContentAdapter::class.simpleName
    private lateinit var relatedPlaylistsListener: RelatedPlaylistBinder.ClickListener
    private lateinit var relatedShowsListener: RelatedShowBinder.ClickListener

    /**
     * viewType is ignored here: every type gets the playlist card layout and the same holder
     * class, so the type only matters at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContentBaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_playlist_card, parent, false)
        return RelatedItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RelatedContentBaseViewHolder, position: Int) {
        // View type 0 is a related show, 1 a related playlist
        when (getItemViewType(position)) {
            0 -> {
                (elementsList[position].second as RelatedShowBinder).setListener(relatedShowsListener)
            }
            1 -> {
                (elementsList[position].second as RelatedPlaylistBinder).setListener(relatedPlaylistsListener)
            }
        }
        // An entry whose type is neither 0 nor 1 is given no listener, but its binder still binds.
        elementsList[position].second.bindView(holder)
    }

    override fun getItemCount(): Int = elementsList.size

    /**
     * The Int in each pair is returned as the view type. A pair with 0 must therefore hold a
     * RelatedShowBinder, and a pair with 1 a RelatedPlaylistBinder, or the casts in
     * onBindViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int = elementsList[position].first

    override fun onViewRecycled(holder: RelatedContentBaseViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }

    fun setRelatedShowsListener(clickListener: RelatedShowBinder.ClickListener) {
        relatedShowsListener = clickListener
    }

    fun setRelatedPlaylistsListener(clickListener: RelatedPlaylistBinder.ClickListener) {
        relatedPlaylistsListener = clickListener
    }
}
