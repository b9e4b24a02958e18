/*
 * Fills a clips-style row of a breaking-news list with a horizontal carousel of podcast tiles
 * drawn by LandingPagePodcastAdapter. onBind creates the adapter with the podcasts, the click
 * listener and the live featured position prefix. It then gives the adapter a Glide manager for
 * the row's context and attaches it. onPlayerEvent redraws it. setListener must run before onBind
 * because the listener is a lateinit field.
 */
package ule.android.cbc.ca.listenandroid.breaking.binder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.breaking.viewholder.BreakingNewsViewHolder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.ClipsViewHolder
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

class PodcastViewBinder(val list: List<Podcast>) :
    BreakingNewsViewBinder, PlayableEventReceiver {

    companion object {
        private const val TAG = "PodcastViewBinder"
    }

    private lateinit var clickListener: LandingPagePodcastAdapter.PodcastTileClickListener
    private lateinit var adapter: LandingPagePodcastAdapter

    /**
     * Set the click listener for the podcast list items
     */
    fun setListener(listener: LandingPagePodcastAdapter.PodcastTileClickListener) {
        clickListener = listener
    }

    override fun onBind(viewHolder: BreakingNewsViewHolder) {
        LogUtils.LOGD(TAG, "onBind...")

        if (viewHolder is ClipsViewHolder) {
            val holder = viewHolder
            holder.highlightsRecyclerView.visibility = View.VISIBLE
            // Hiding the title leaves only the carousel visible.
            holder.highlightsTitle.visibility = View.GONE

            val highlightsLayoutManager = LinearLayoutManager(
                holder.highlightsRecyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                /* reverseLayout = */false
            )

            // The live featured value replaces the adapter's default "podcast-hero-" prefix in the
            // position tags sent with clicks.
            adapter =
                LandingPagePodcastAdapter(
                    holder.highlightsRecyclerView.context,
                    list,
                    clickListener,
                    AnalyticsValues.FeaturedPositionItem.LIVE_FEATURED_N.value
                )

            // This call must come before the adapter is attached, because view holders read the
            // Glide manager when they are created.
            adapter.setGlideManager(
                GlideApp.with(holder.highlightsRecyclerView.context)
            )

            holder.highlightsRecyclerView.layoutManager = (highlightsLayoutManager)

            holder.highlightsRecyclerView.adapter = adapter
        }
    }

    override fun onPlayerEvent(playbackState: Int) {
        // Events before any bind are ignored. The playback state argument is unused, and every
        // tile is rebound.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }
}
