/*
 * Fills a clips-style row of a breaking-news list with a horizontal carousel of music playlists.
 * onBind builds a fresh MusicHeroListsRecyclerAdapter with the square tile variant and the live
 * featured position prefix, gives it the playlists and attaches it. onPlayerEvent then redraws
 * that adapter so the playback state shown on tiles can change. setListener must run before
 * onBind, because the listener is a lateinit field read there.
 */
package ule.android.cbc.ca.listenandroid.breaking.binder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.breaking.viewholder.BreakingNewsViewHolder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.ClipsViewHolder
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.music.ui.MusicHeroListsRecyclerAdapter
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenFirebaseRemoteConfig
import ule.android.cbc.ca.listenandroid.view.utils.CustomLinearLayoutManager

class MusicViewBinder(val list: List<LineupPlaylist>) : BreakingNewsViewBinder, PlayableEventReceiver {

    companion object {
        private const val TAG = "MusicViewBinder"
    }

    private lateinit var clickListener: MusicPlaylistListener
    private lateinit var adapter: MusicHeroListsRecyclerAdapter

    /**
     * Set the click listener for the music list items
     */
    fun setListener(listener: MusicPlaylistListener) {
        clickListener = listener
    }

    override fun onBind(viewHolder: BreakingNewsViewHolder) {
        // Any other holder type is left untouched.
        if (viewHolder is ClipsViewHolder) {
            val holder = viewHolder
            holder.highlightsRecyclerView.visibility = View.VISIBLE
            // Hiding the title leaves only the carousel visible in this section.
            holder.highlightsTitle.visibility = View.GONE

            LogUtils.LOGD(TAG, "populating music section")

            val highlightsLayoutManager =
                CustomLinearLayoutManager(holder.highlightsTitle.context, LinearLayoutManager.HORIZONTAL, false)
            // Each bind replaces any earlier adapter with a new one, so onPlayerEvent refreshes
            // only the most recently bound row.
            adapter = MusicHeroListsRecyclerAdapter(
                holder.highlightsTitle.context,
                GlideApp.with(holder.highlightsTitle.context),
                clickListener,
                ListenFirebaseRemoteConfig.MUSIC_TILE_VARIANT_SQUARE,
                AnalyticsValues.FeaturedPositionItem.LIVE_FEATURED_N.value
            )
            holder.highlightsRecyclerView.layoutManager = highlightsLayoutManager

            list.let { adapter.updateHeroPlayLists(it) }

            // The adapter gets its data before it is attached, so the first layout already has the
            // playlists.
            holder.highlightsRecyclerView.adapter = adapter
        }
    }

    override fun onPlayerEvent(playbackState: Int) {
        // Player events before the first bind are ignored. playbackState itself is unused, and
        // every tile is redrawn.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }
}
