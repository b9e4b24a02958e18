/*
 * Shows a horizontal list of ProgramAudioStream items inside a ClipsViewHolder and redraws it when
 * the player reports changes. setListener has to run before onBind, because onBind reads the
 * lateinit clickListener. Each bind builds a new adapter and replaces the old one. onPlayerEvent
 * then refreshes the whole list of the latest adapter, or does nothing if no bind has happened
 * yet.
 */
package ule.android.cbc.ca.listenandroid.breaking.binder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.breaking.viewholder.BreakingNewsViewHolder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.ClipsViewHolder
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.program.ui.HighlightsListRecyclerAdapter
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * As a data class, equality and hashCode come only from list. The listener and adapter do not
 * count.
 */
data class HighlightsViewBinder(
    val list: List<ProgramAudioStream>
) : BreakingNewsViewBinder, PlayableEventReceiver {

    private lateinit var clickListener: HighlightsListRecyclerAdapter.OnHighlightItemClickListener
    /**
     * If onBind runs before this setter, reading clickListener throws
     * UninitializedPropertyAccessException.
     */
    fun setListener(listener: HighlightsListRecyclerAdapter.OnHighlightItemClickListener) {
        this.clickListener = listener
    }

    private lateinit var adapter: HighlightsListRecyclerAdapter

    override fun onBind(viewHolder: BreakingNewsViewHolder) {
        LogUtils.LOGD(TAG, "onBind...")

        // Any other holder type is ignored, so no adapter is created and player events stay
        // no-ops.
        if (viewHolder is ClipsViewHolder) {

            viewHolder.highlightsRecyclerView.visibility = View.VISIBLE
            viewHolder.highlightsTitle.visibility = View.GONE
            val layoutManager = LinearLayoutManager(viewHolder.highlightsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = HighlightsListRecyclerAdapter(
                viewHolder.highlightsRecyclerView.context,
                list,
                true,
                clickListener, GlideApp.with(viewHolder.highlightsRecyclerView.context),
                AnalyticsValues.FeaturedPositionItem.LIVE_FEATURED_N.value + "%s"
                )

            viewHolder.highlightsRecyclerView.layoutManager = layoutManager
            viewHolder.highlightsRecyclerView.adapter = adapter
        }
    }

    override fun onPlayerEvent(playbackState: Int) {
        // Before the first successful bind there is no adapter, so the event is dropped.
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val TAG = "HighlightsViewBinder"
    }
}
