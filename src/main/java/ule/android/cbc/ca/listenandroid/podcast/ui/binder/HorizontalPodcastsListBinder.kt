/*
 * Binds a horizontally scrolling row of podcast tiles and sends each tile's click to its own
 * single ClickListener. On every bind it registers itself as the listener on all tiles. It then
 * gives the RecyclerView a new adapter over the same tile list and a horizontal layout manager
 * that is not reversed.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import androidx.recyclerview.widget.LinearLayoutManager
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.podcast.ui.adapter.HorizontalPodcastsListAdapter
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.HorizontalPodcastListViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder

class HorizontalPodcastsListBinder(
    private val listOfTiles: List<PodcastEssentialBinder>
) :
    PodcastBaseBinder, PodcastEssentialBinder.ClickListener {

    private lateinit var listener: ClickListener

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        if (viewHolder is HorizontalPodcastListViewHolder) {
            listOfTiles.forEach {
                it.setListener(this)
            }
            viewHolder.recyclerView.adapter = HorizontalPodcastsListAdapter(listOfTiles)
            viewHolder.recyclerView.layoutManager =
                LinearLayoutManager(viewHolder.recyclerView.context,
                    LinearLayoutManager.HORIZONTAL, false)
        }
    }

    interface ClickListener {
        fun onPodcastEssentialClicked(podcast: Podcast, featuredPosition: String)
    }

    /**
     * Tile clicks arrive here and pass on unchanged. setListener must have run first, because
     * listener is lateinit.
     */
    override fun onClick(podcast: Podcast, featurePosition: String) {
        listener.onPodcastEssentialClicked(podcast, featurePosition)
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }
}
