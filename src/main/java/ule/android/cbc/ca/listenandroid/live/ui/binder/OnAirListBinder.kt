/*
 * Binds a horizontal list of OnAirBinder cards, becoming the listener of each card and relaying
 * its clicks to one outer ClickListener. setListener must be called before any card is tapped,
 * since listener is lateinit. refreshPlayIcon pushes each playback-state change to every card.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.live.ui.adapter.OnAirAdapter
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.OnAirListViewHolder
import ule.android.cbc.ca.listenandroid.view.utils.CustomLinearLayoutManager

class OnAirListBinder(private val dataList: List<OnAirBinder>) : LiveBaseViewBinder,
    OnAirBinder.ClickListener {

    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is OnAirListViewHolder) {
            viewHolder.title.visibility = View.GONE
            setListAdapter(viewHolder.horizontalRecyclerView, dataList)
        }
    }

    /**
     * Each bind builds a new adapter and layout manager, so the list always reflects dataList as
     * it was given to the constructor.
     */
    private fun setListAdapter(
        rvHorizontal: RecyclerView,
        dataList: List<OnAirBinder>
    ) {
        // Card taps come back through onOnAirItemClicked and onOnAirPlayClicked on this binder.
        for (data in dataList) {
            data.setListener(this)
        }

        val adapter = OnAirAdapter(dataList)

        rvHorizontal.isNestedScrollingEnabled = true
        rvHorizontal.adapter = adapter
        rvHorizontal.layoutManager =
            CustomLinearLayoutManager(rvHorizontal.context, LinearLayoutManager.HORIZONTAL, false)
        // Only the RecyclerView itself is hidden from accessibility services; its cards can still
        // be reached.
        rvHorizontal.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Every card is cast to PlayableEventReceiver, so a card that does not implement it throws
     * ClassCastException.
     */
    fun refreshPlayIcon(playbackState: Int) {
        for (binder in dataList) {
            (binder as PlayableEventReceiver).onPlayerEvent(playbackState)
        }
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * Forwards the card's own featured-position string unchanged.
     */
    override fun onOnAirItemClicked(
        programInfo: ProgramGuideInformation,
        live: Live,
        featuredPosition: String
    ) {
        listener.onOnAirItemClicked(programInfo, live, featuredPosition)
    }

    override fun onOnAirPlayClicked(live: Live, featuredPosition: String) {
        listener.onOnAirPlayClicked(live, featuredPosition)
    }

    interface ClickListener {
        fun onOnAirItemClicked(
            programInfo: ProgramGuideInformation,
            live: Live,
            featuredPosition: String
        )
        fun onOnAirPlayClicked(live: Live, featuredPosition: String)
    }
}
