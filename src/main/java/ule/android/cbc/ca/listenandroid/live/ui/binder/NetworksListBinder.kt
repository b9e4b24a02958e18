/*
 * Binds a horizontal, page-snapping list of network cards to a TabLayout so that tab taps and
 * swipes stay in step. setListener has to run before bindView: it stores the TabLayout and the
 * outer listener and registers this binder for tab events, and bindView then reads mTabLayout,
 * which is lateinit. selectedTab is shared state, written by setListener, by tab selection and by
 * the snap helper when a swipe settles on another card. It picks which card is scrolled into view
 * and which card is focusable, and card clicks are relayed unchanged to the outer listener.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramGuideInformation
import ule.android.cbc.ca.listenandroid.live.ui.adapter.NetworksAdapter
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.NetworksListViewHolder
import ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel
import ule.android.cbc.ca.listenandroid.view.utils.CustomLinearLayoutManager

class NetworksListBinder(private val liveCardBinders: List<NetworkBinder>) :
    LiveBaseViewBinder, NetworkBinder.ClickListener, TabLayout.OnTabSelectedListener {

    private lateinit var listener: ClickListener
    private lateinit var mTabLayout: TabLayout
    private lateinit var snapHelper: PagerSnapHelper
    private lateinit var mHorizontalRecyclerView: RecyclerView
    private var layout: CustomLinearLayoutManager? = null
    /**
     * Stays RADIO_ONE_TAB until setListener supplies the tab to restore; it is used directly as
     * both a tab index and an adapter position.
     */
    private var selectedTab = LivePageViewModel.RADIO_ONE_TAB

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is NetworksListViewHolder) {
            mHorizontalRecyclerView = viewHolder.horizontalRecyclerView
            viewHolder.title.visibility = View.GONE
            setListAdapter(mHorizontalRecyclerView, liveCardBinders)
        }
    }

    private fun setListAdapter(
        rvHorizontal: RecyclerView,
        dataList: List<NetworkBinder>
    ) {
        // Each card reports its clicks to this binder, which forwards them to the outer listener.
        for (data in dataList) {
            data.setListener(this)
        }

        val adapter = NetworksAdapter(dataList)

        rvHorizontal.isNestedScrollingEnabled = true
        rvHorizontal.adapter = adapter
        layout = CustomLinearLayoutManager(rvHorizontal.context, LinearLayoutManager.HORIZONTAL, false)
        rvHorizontal.layoutManager = layout
        rvHorizontal.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // Card positions match tab indices, so the restored tab's card is shown straight away
        // without animation.
        rvHorizontal.scrollToPosition(selectedTab)

        // Selecting a tab that is not yet selected calls onTabSelected, which scrolls the list,
        // notifies the listener and updates focus; the check skips this when the tab already
        // matches.
        mTabLayout.getTabAt(selectedTab)?.run {
            if (!isSelected) {
                select()
            }
        }

        // PagerSnapHelper asks findSnapView for the view nearest the centre, so the override uses
        // it to see where a swipe landed. For example, after a swipe from card 0 to card 1
        // settles, the centred position is 1, which differs from selectedTab 0, so tab 1 is
        // selected. The idle check leaves the tab unchanged until the list has stopped moving.
        snapHelper = object : PagerSnapHelper() {
            override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
                val snapView = super.findSnapView(layoutManager)
                snapView?.let {
                    val currentCenterPosition = layoutManager.getPosition(it)
                    if (currentCenterPosition != selectedTab) {
                        if(rvHorizontal.scrollState == RecyclerView.SCROLL_STATE_IDLE){
                            switchTabOnScroll(currentCenterPosition)
                        }
                    }
                }
                return snapView
            }
        }

        // attachToRecyclerView throws if the RecyclerView already has a fling listener, so on a
        // rebind of the same RecyclerView the helper attached earlier stays in place.
        if (rvHorizontal.onFlingListener == null) {
            snapHelper.attachToRecyclerView(rvHorizontal)
        }
    }

    /**
     * selectedTab is set before select(), so any findSnapView call made during the scroll that
     * select() starts sees the new position and does not switch tabs again.
     */
    private fun switchTabOnScroll(tabId: Int) {
        selectedTab = tabId
        mTabLayout.getTabAt(tabId)?.run {
            if (!isSelected) {
                select()
            }
        }
    }

    /**
     * Order matters: selectedTab must hold the new position before handleCardsFocus reads it. The
     * isInitialized check lets a tab be selected before bindView has run.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.run {
            if (this@NetworksListBinder::mHorizontalRecyclerView.isInitialized) {
                mHorizontalRecyclerView.smoothScrollToPosition(position)
            }
            listener.onTabSelected(position)
            selectedTab = position
            handleCardsFocus()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Every card must implement PlayableEventReceiver, or the cast throws ClassCastException.
     */
    fun refreshPlayIcon(playbackState: Int) {
        for (binder in liveCardBinders) {
            (binder as PlayableEventReceiver).onPlayerEvent(playbackState)
        }
    }

    override fun onLiveItemClicked(
        programInfo: ProgramGuideInformation,
        live: Live,
        featuredPosition: String
    ) {
        listener.onLiveItemClicked(programInfo, live, featuredPosition)
    }

    override fun onLivePlayClicked(live: Live, featuredPosition: String) {
        listener.onLivePlayClicked(live, featuredPosition)
    }

    override fun onLiveRegionClicked(networkId: String) {
        listener.onLiveRegionClicked(networkId)
    }

    override fun onRegionChanged(live: Live) {
        listener.onRegionChanged(live)
    }

    override fun onFavoriteClicked(live: Live, isFavorited: Boolean) {
        listener.onFavoriteClicked(live, isFavorited)
    }

    /**
     * The parameter hides the field and indexes liveCardBinders directly, so a value outside the
     * list throws IndexOutOfBoundsException.
     */
    fun updateFavoriteIcon(isFavorite: Boolean, selectedTab: Int) {
        liveCardBinders[selectedTab].updateIsFavorite(isFavorite)
    }

    private fun handleCardsFocus() {
        if (liveCardBinders.size < 2 || !::mHorizontalRecyclerView.isInitialized) return // Both cards must exist.
        // Card 0 pairs with RADIO_ONE_TAB and card 1 with CBC_MUSIC_TAB; any other selectedTab
        // value leaves focus as it was.
        when (selectedTab) {
            LivePageViewModel.RADIO_ONE_TAB -> {
                liveCardBinders[0].isFocusable(true)
                liveCardBinders[1].isFocusable(false)
            }
            LivePageViewModel.CBC_MUSIC_TAB -> {
                liveCardBinders[0].isFocusable(false)
                liveCardBinders[1].isFocusable(true)
            }
        }
    }

    /**
     * Focus is applied again once a card has loaded, so the card for the selected tab ends up
     * focusable.
     */
    override fun liveCardFinishedLoading() {
        handleCardsFocus()
    }

    /**
     * Adds this binder as a tab listener on each call, so calling it twice on the same TabLayout
     * leads to duplicate callbacks.
     */
    fun setListener(tabLayout: TabLayout, selectedTab: Int, clickListener: ClickListener) {
        listener = clickListener
        mTabLayout = tabLayout
        mTabLayout.addOnTabSelectedListener(this)
        this.selectedTab = selectedTab
    }

    interface ClickListener {
        fun onLiveItemClicked(
            programInfo: ProgramGuideInformation,
            live: Live,
            featuredPosition: String
        )
        fun onLivePlayClicked(live: Live, featuredPosition: String)
        fun onLiveRegionClicked(networkId: String)
        fun onRegionChanged(live: Live)
        fun onFavoriteClicked(live: Live, isFavorited: Boolean)
        /**
         * Receives the position of the newly selected tab.
         */
        fun onTabSelected(tabId: Int)
    }
}
