/*
 * Sets up a details-list header row as either a plain text heading or a two-tab TabLayout, chosen
 * by tabType, and passes tab selections to a listener by position. bindView keeps the holder's
 * TabLayout so that focusTab can later move focus to a tab and announce it for accessibility. The
 * starting tab is selected before this binder starts listening, so only later selections reach the
 * listener.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.TabViewHolder
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class TabBinder(private val tabType: ClipTabType, private val clipsType: ClipsHeader, private val selectedTab: Int): DetailsBaseBinder, TabLayout.OnTabSelectedListener {

    interface ClickListener {
        fun onTabSelected(tabId: Int)
    }

    private lateinit var listener: ClickListener

    /**
     * Stays null until bindView gets a TabViewHolder, and focusTab does nothing until then.
     */
    private var tabLayout: TabLayout? = null

    private val TAG = TabBinder::class.simpleName

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is TabViewHolder) {
            LogUtils.LOGD(TAG, "bindView: $tabType, clipsType: $clipsType, selectesTab: $selectedTab")
            tabLayout = viewHolder.tabLayout

            when (tabType) {
                ClipTabType.NONE -> setNoTabs(viewHolder.tabLayout, viewHolder.header)
                ClipTabType.EPISODES -> setEpisodesTabs(viewHolder.tabLayout, viewHolder.header)
                ClipTabType.PODCASTS -> setPodcastsTabs(viewHolder.tabLayout, viewHolder.header)
            }
        }
    }

    /**
     * Episodes sit at position 0 and segments at 1, which are the indices that selectedTab and the
     * listener use.
     */
    private fun setEpisodesTabs(tabLayout: TabLayout, header: TextView) {
        LogUtils.LOGD(TAG, "setEpisodesTabs")
        val tab0 = tabLayout.context.getString(R.string.program_details_label_clips_episodes)
        val tab1 = tabLayout.context.getString(R.string.program_details_label_clips_segments)

        buildTabs(tabLayout, header, tab0, tab1)
    }

    /**
     * Newest is position 0 and oldest is position 1.
     */
    private fun setPodcastsTabs(tabLayout: TabLayout, header: TextView) {
        LogUtils.LOGD(TAG, "setPodcastsTabs")
        val tab0 = tabLayout.context.getString(R.string.podcast_clip_tab_newest_label)
        val tab1 = tabLayout.context.getString(R.string.podcast_clip_tab_oldest_label)

        buildTabs(tabLayout, header, tab0, tab1)
    }

    /**
     * Shows a fixed English heading in place of tabs, and ClipsHeader.NONE shows the literal
     * "DEFAULT".
     */
    private fun setNoTabs(tabLayout: TabLayout, header: TextView) {
        LogUtils.LOGD(TAG, "setNoTabs")
        header.visibility = View.VISIBLE
        tabLayout.visibility = View.GONE

        header.setTextColor(ContextCompat.getColor(header.context, R.color.textColorPrimary))

        header.text = when (clipsType) {
            ClipsHeader.EPISODES -> "Episodes"
            ClipsHeader.SEGMENTS -> "Segments"
            ClipsHeader.PLAYLOGS -> "Playlogs"
            ClipsHeader.EPISODES_AND_PLAYLOGS -> "Episodes & Playlogs"
            ClipsHeader.NONE -> "DEFAULT"
        }
    }

    private fun buildTabs(tabLayout: TabLayout, header: TextView, tab0Label: String, tab1Label: String) {
        // Clears the previous tabs and listeners so rebinding the same layout does not stack extra tabs.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        header.visibility = View.GONE
        tabLayout.visibility = View.VISIBLE

        // Adding tabs in this order fixes left as index 0 and right as index 1.
        tabLayout.addTab(tabLayout.newTab().setTag("left_tab").setText(tab0Label))
        tabLayout.addTab(tabLayout.newTab().setTag("right_tab").setText(tab1Label))
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(tabLayout.context, R.color.colorPrimary))
        tabLayout.setTabTextColors(ContextCompat.getColor(tabLayout.context, R.color.textColorPrimary), ContextCompat.getColor(tabLayout.context, R.color.colorPrimary))

        // If selectedTab is out of range, getTabAt returns null and the selection stays wherever
        // addTab left it.
        tabLayout.getTabAt(selectedTab)?.select()
        // Registered after select(), so setting the initial tab does not call the listener. The
        // clear above keeps this binder from being registered twice.
        tabLayout.addOnTabSelectedListener(this)
    }

    /**
     * Moves focus and sends an accessibility focus event so a screen reader announces the tab. It
     * does not change which tab is selected.
     */
    fun focusTab(selectedTab: Int) {
        tabLayout?.let {
            it.getTabAt(selectedTab)?.apply {
                this.view.requestFocus()
                this.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * Reselecting or leaving a tab is ignored, and only a newly selected tab is passed on.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }

    /**
     * Sends position 0 or 1. This throws if setListener was never called.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            listener.onTabSelected(it.position)
        }
    }

    /**
     * ClipTabType decides between tabs and a plain heading, and ClipsHeader picks the heading text
     * only when there are no tabs.
     */
    companion object {
        enum class ClipTabType {
            PODCASTS, EPISODES, NONE
        }

        enum class ClipsHeader {
            EPISODES, SEGMENTS, PLAYLOGS, EPISODES_AND_PLAYLOGS, NONE
        }
    }
}
