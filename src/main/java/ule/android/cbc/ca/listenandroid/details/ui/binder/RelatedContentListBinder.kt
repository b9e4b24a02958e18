package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.details.ui.adapter.RelatedContentAdapter
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.HorizontalListViewHolder

/**
 * The related-content row of a details page: the related shows followed by the related
 * playlists, in one horizontal list. This binder listens to every card and forwards the clicks,
 * so the screen registers a single listener here.
 */
class RelatedContentListBinder(
    private val title: String,
    private val relatedShows: List<RelatedShowBinder>,
    private val relatedPlaylists: List<RelatedPlaylistBinder>
) : DetailsBaseBinder, RelatedShowBinder.ClickListener, RelatedPlaylistBinder.ClickListener {

    /**
     * setListener must run before any card is tapped, because the forwarded click reads this.
     */
    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is HorizontalListViewHolder) {
            viewHolder.title.text = title
            viewHolder.title.visibility = View.VISIBLE
            setListAdapter(viewHolder.horizontalRecyclerView)
        }
    }

    private fun setListAdapter(rvHorizontal: RecyclerView) {
        // View type 0 is a related show, 1 a related playlist (see RelatedContentAdapter).
        val elements = ArrayList<Pair<Int, RelatedContentBaseBinder>>()
        relatedShows.forEach { elements.add(Pair(0, it)) }
        relatedPlaylists.forEach { elements.add(Pair(1, it)) }

        val adapter = RelatedContentAdapter(elements)
        adapter.setRelatedShowsListener(this)
        adapter.setRelatedPlaylistsListener(this)

        rvHorizontal.isNestedScrollingEnabled = true
        rvHorizontal.adapter = adapter
        rvHorizontal.layoutManager = LinearLayoutManager(rvHorizontal.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    interface ClickListener {
        fun onRelatedShowClicked(showId: String, networkId: String, isPodcast: Boolean)
        fun onRelatedPlaylistPlayPause(playlistId: String, featurePosition: String)
        fun onRelatedPlaylistClicked(playlistId: String, featurePosition: String)
    }

    override fun onShowClicked(showId: String, networkId: String, isPodcast: Boolean) {
        listener.onRelatedShowClicked(showId, networkId, isPodcast)
    }

    override fun onRelatedPlaylistPlayPause(playlistId: String, featurePosition: String) {
        listener.onRelatedPlaylistPlayPause(playlistId, featurePosition)
    }

    override fun onRelatedPlaylistClicked(playlistId: String, featurePosition: String) {
        listener.onRelatedPlaylistClicked(playlistId, featurePosition)
    }
}
