/*
 * Drives the live radio page's RecyclerView from a list of (view type, binder) pairs. Each pair's
 * Int picks the row's layout and holder in onCreateViewHolder, and its binder fills that holder in
 * onBindViewHolder after the adapter hands it the matching click listener. Callers set listeners
 * and related state through the set…Listener methods, then push new lists through updateData,
 * which stores the list and notifies only the rows of the chosen section. The refresh…Icon methods
 * reach into the current list, change one binder's state and, for most of them, request a rebind
 * of that row. Recycled holders run their own unbind step before RecyclerView reuses them.
 */
package ule.android.cbc.ca.listenandroid.live.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.listen.recommendations.viewbinder.ListenRecommendedListBinder
import ule.android.cbc.ca.listenandroid.listen.recommendations.viewholder.ListenRecommendedListViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.binder.BreakingNewsBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.LiveBaseViewBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.LiveFullScheduleBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.NetworksListBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.OnAirLabelAndSwitchBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.OnAirListBinder
import ule.android.cbc.ca.listenandroid.live.ui.binder.UpNextListBinder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.BreakingNewsViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.ErrorViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveAdViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveFullScheduleViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.NetworksListViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.OnAirLabelAndSwitchViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.OnAirListViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.VerticalListViewHolder
import ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel

// View types: 0 networks, 1 breaking news, 2 on-air label and switch, 3 on-air list,
// 4 ad, 5 full schedule, 6 up-next list, 7 error, 8 recommendations
class LiveRadioParentAdapter :
    RecyclerView.Adapter<LiveBaseViewHolder>() {

    private val TAG = LiveRadioParentAdapter::class.simpleName
    /**
     * Set to true on the first updateData call whose list differs from the stored one. After that,
     * updateData never notifies the ad row again, so it keeps its first binding unless the
     * notifyDataSetChanged branch runs.
     */
    private var adDisplayed = false
    /**
     * Tab index handed to NetworksListBinder on every bind of the networks row and in
     * refreshFavoriteStationIcon. It stays LivePageViewModel.RADIO_ONE_TAB until
     * setNetworksListListener replaces it.
     */
    private var selectedTab = LivePageViewModel.RADIO_ONE_TAB
    /**
     * Passed with the switch listener on each bind of the on-air label row; only
     * setOnAirAllLocationsSwitchListener changes it.
     */
    private var switchStatus = false
    /**
     * These lateinit fields must be set through their setters before a row of the matching type is
     * bound, because onBindViewHolder reads them unconditionally and would throw
     * UninitializedPropertyAccessException. Ad and error rows use none of them.
     */
    private lateinit var tabLayout: TabLayout
    private lateinit var networksListListener: NetworksListBinder.ClickListener
    private lateinit var onAirListListener: OnAirListBinder.ClickListener
    private lateinit var onAirAllLocationsSwitchListener: OnAirLabelAndSwitchBinder.ClickListener
    private lateinit var breakingNewsListener: BreakingNewsBinder.ClickListener
    private lateinit var fullScheduleListener: LiveFullScheduleBinder.OnScheduleListener
    private lateinit var upNextListListener: UpNextListBinder.ClickListener
    private lateinit var recommendedContentListener: ListenRecommendedListBinder.ClickListener

    /**
     * Rows in display order: RecyclerView position n is element n, with first as the view type
     * code and second as the binder that holds that row's data. updateData replaces the list as a
     * whole; nothing here mutates it in place.
     */
    private var elementsList = listOf<Pair<Int, LiveBaseViewBinder>>()

    // refreshSection: 100 all except ad, 101 on-air section, 102 all except live and ad
    fun updateData(elementsList: List<Pair<Int, LiveBaseViewBinder>>, refreshSection: Int) {

        // When the lists are equal (List.equals compares pair by pair, so the binders' equals
        // decides), the call ends with no notification and adDisplayed unchanged.
        if ( elementsList.equals(this.elementsList)) return

        // The new list is stored before any notify call, so getItemViewType and onBindViewHolder
        // read the updated rows when RecyclerView rebinds.
        this.elementsList = elementsList
        // Runs only on the first changing update: the first ad row is notified, then adDisplayed
        // flips so later updates leave the ad alone.
        if (!adDisplayed) {
            elementsList.indexOfFirst {
                it.first == LiveBaseViewBinder.ADVERTISEMENT
            }.run {
                notifyItemChanged(this)
            }
            Log.d(TAG, "Refresh Ad Section")
            adDisplayed = true
        }
        // In each branch, indexOfFirst notifies only the first row of each type code. Code 100
        // leaves out ad (4). Code 102 leaves out networks (0) and ad (4).
        when (refreshSection) {
            // Example: for rows [networks, ad, on-air label, on-air list], this branch notifies
            // positions 0, 2 and 3 and leaves position 1, the ad, untouched.
            LiveBaseViewBinder.REFRESH_ALL_EXCEPT_AD -> {
                Log.d(TAG, "Refresh All Except Ad")
                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.LIVE_HORIZONTAL_LIST
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.RECOMMENDED_CONTENT
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.BREAKING_NEWS
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.ONAIR_LABEL_WITH_SWITCH
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.ONAIR_HORIZONTAL_LIST
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.UPNEXT_LIST
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.FULL_SCHEDULE
                }.run {
                    notifyItemChanged(this)
                }
            }
            // Only the on-air label/switch row and the on-air list are notified. Networks,
            // breaking news, schedule, up-next and recommendations keep their current binding.
            LiveBaseViewBinder.REFRESH_ONAIR -> {
                Log.d(TAG, "Refresh On Air Section")
                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.ONAIR_LABEL_WITH_SWITCH
                }.run {
                    notifyItemChanged(this)
                }
                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.ONAIR_HORIZONTAL_LIST
                }.run {
                    notifyItemChanged(this)
                }
            }
            // Example: for rows [networks, breaking news, up-next], positions 1 and 2 are
            // notified, while the networks row at 0 keeps showing its last binding.
            LiveBaseViewBinder.REFRESH_ALL_EXCEPT_LIVE_AND_AD -> {
                Log.d(TAG, "Refresh All Except Live and Ad")
                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.RECOMMENDED_CONTENT
                }.run {
                    notifyItemChanged(this)
                }
                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.BREAKING_NEWS
                }.run {
                    notifyItemChanged(this)
                }
                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.ONAIR_LABEL_WITH_SWITCH
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.ONAIR_HORIZONTAL_LIST
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.UPNEXT_LIST
                }.run {
                    notifyItemChanged(this)
                }

                elementsList.indexOfFirst {
                    it.first == LiveBaseViewBinder.FULL_SCHEDULE
                }.run {
                    notifyItemChanged(this)
                }

            }
            else -> {
                // Any refreshSection value other than the three handled codes lands here and
                // rebinds every row, including the ad row, whatever adDisplayed says.
                Log.d(TAG, "Exception! Refresh Everything")
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Updates the play icon state inside the first networks-row binder, then notifies that row so
     * onBindViewHolder rebinds it with the new state. The cast assumes this type code holds a
     * NetworksListBinder; any other binder there throws ClassCastException. When there is no
     * networks row, indexOfFirst gives -1 and nothing happens.
     */
    fun refreshLivePlayIcon(playbackState: Int) {
        elementsList.indexOfFirst {
            it.first == LiveBaseViewBinder.LIVE_HORIZONTAL_LIST
        }.run {
            if (!this.equals(-1)){
                Log.d(TAG, "Refresh Live Play Icon")
                ((elementsList[this].second) as NetworksListBinder).refreshPlayIcon(
                    playbackState
                )
                notifyItemChanged(this)
            }
        }
    }

    /**
     * Same lookup as refreshLivePlayIcon but for the breaking news binder. No notifyItemChanged
     * follows, so the adapter itself does not request a rebind of that row.
     */
    fun refreshBreakingNewsPlayIcon(playbackState: Int) {
        elementsList.indexOfFirst {
           it.first == LiveBaseViewBinder.BREAKING_NEWS
        }.run {
            if (!this.equals(-1)){
                Log.d(TAG, "Refresh Breaking News Play Icon")
                (elementsList[this].second as BreakingNewsBinder).refreshPlayIcon(
                    playbackState
                )
            }
        }
    }

    /**
     * Sets the on-air list binder's play icon state and requests a rebind of that row. This is
     * skipped when the list has no on-air list row.
     */
    fun refreshOnAirPlayIcon(playbackState: Int) {
        elementsList.indexOfFirst {
            it.first == LiveBaseViewBinder.ONAIR_HORIZONTAL_LIST
        }.run {
            if (!this.equals(-1)){
                Log.d(TAG, "Refresh OnAir Play Icon")
                (elementsList[this].second as OnAirListBinder).refreshPlayIcon(
                    playbackState
                )
                notifyItemChanged(this)
            }
        }
    }

    /**
     * The favourite flag goes to the networks binder together with the stored selectedTab, which
     * is the tab from the last setNetworksListListener call, or RADIO_ONE_TAB if there was none.
     * The row is then notified so the change is rebound.
     */
    fun refreshFavoriteStationIcon(isFavorite: Boolean) {
        elementsList.indexOfFirst {
            it.first == LiveBaseViewBinder.LIVE_HORIZONTAL_LIST
        }.run {
            if (!this.equals(-1)){
                Log.d(TAG, "Update  Favorite Icon")
                (elementsList[this].second as NetworksListBinder).updateFavoriteIcon(isFavorite,selectedTab)
                notifyItemChanged(this)
            }
        }
    }

    /**
     * Stores the tab layout, current tab and click listener used on every later bind of the
     * networks row, so call it before that row is first bound. Rows already on screen keep the old
     * values until they are rebound.
     */
    fun setNetworksListListener(
        tabLayout: TabLayout,
        selectedTab: Int,
        clickListener: NetworksListBinder.ClickListener
    ) {
        this.tabLayout = tabLayout
        this.selectedTab = selectedTab
        this.networksListListener = clickListener
    }

    /**
     * This setter and the ones after it only store the listener. The listener reaches the binder
     * on that row's next onBindViewHolder.
     */
    fun setBreakingNewsListener(clickListener: BreakingNewsBinder.ClickListener) {
        breakingNewsListener = clickListener
    }

    /**
     * The switch state stored here reaches the label row only on its next bind, for example after
     * updateData notifies the on-air section.
     */
    fun setOnAirAllLocationsSwitchListener(
        switchStatus: Boolean,
        clickListener: OnAirLabelAndSwitchBinder.ClickListener
    ) {
        this.switchStatus = switchStatus
        onAirAllLocationsSwitchListener = clickListener
    }

    fun setOnAirListListener(clickListener: OnAirListBinder.ClickListener) {
        onAirListListener = clickListener
    }

    fun setFullScheduleListener(clickListener: LiveFullScheduleBinder.OnScheduleListener) {
        fullScheduleListener = clickListener
    }

    fun setUpNextListListener(clickListener: UpNextListBinder.ClickListener) {
        upNextListListener = clickListener
    }
    fun setRecommendedContentListener(clickListener: ListenRecommendedListBinder.ClickListener) {
        recommendedContentListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveBaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each type code maps to one layout and holder class. Networks and on-air lists share
        // item_horizontal_recyclerview but get different holders, and any code not listed throws
        // IllegalArgumentException. Every type code placed in elementsList therefore needs a
        // branch here.
        return when (viewType) {
            LiveBaseViewBinder.ONAIR_HORIZONTAL_LIST -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_horizontal_recyclerview,
                        parent,
                        false
                    )
                OnAirListViewHolder(view)
            }
            LiveBaseViewBinder.LIVE_HORIZONTAL_LIST -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_horizontal_recyclerview,
                        parent,
                        false
                    )
                NetworksListViewHolder(view)
            }
            LiveBaseViewBinder.BREAKING_NEWS -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_live_breakingnews,
                        parent,
                        false
                    )
                BreakingNewsViewHolder(view)
            }
            LiveBaseViewBinder.ONAIR_LABEL_WITH_SWITCH -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_live_label_with_switch,
                        parent,
                        false
                    )
                OnAirLabelAndSwitchViewHolder(view)
            }
            // Ad and error rows get holders here but receive no listener in onBindViewHolder;
            // their binders bind directly.
            LiveBaseViewBinder.ADVERTISEMENT -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_ad_container,
                        parent,
                        false
                    )
                LiveAdViewHolder(view)
            }
            LiveBaseViewBinder.ERROR_MESSAGE -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_live_error,
                        parent,
                        false
                    )
                ErrorViewHolder(view)
            }
            LiveBaseViewBinder.FULL_SCHEDULE -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_live_full_schedule,
                        parent,
                        false
                    )
                LiveFullScheduleViewHolder(view)
            }
            LiveBaseViewBinder.UPNEXT_LIST -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_vertical_recyclerview,
                        parent,
                        false
                    )
                VerticalListViewHolder(view)
            }
            LiveBaseViewBinder.RECOMMENDED_CONTENT -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.item_recommended_horizontal_carousel,
                        parent,
                        false
                    )
                ListenRecommendedListViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Unsupported view type")
            }
        }
    }

    override fun onBindViewHolder(holder: LiveBaseViewHolder, position: Int) {

        // Before binding, each interactive row's binder receives its listener from this adapter's
        // fields; the networks and on-air label rows also get the stored tab or switch state. Ad
        // and error codes match no branch and fall through to bindView.
        when (getItemViewType(position)) {
            LiveBaseViewBinder.ONAIR_HORIZONTAL_LIST -> {
                (elementsList[position].second as OnAirListBinder).setListener(onAirListListener)
            }
            LiveBaseViewBinder.LIVE_HORIZONTAL_LIST -> {
                (elementsList[position].second as NetworksListBinder).setListener(
                    tabLayout,
                    selectedTab,
                    networksListListener
                )
            }
            LiveBaseViewBinder.BREAKING_NEWS -> {
                (elementsList[position].second as BreakingNewsBinder).setListener(
                    breakingNewsListener
                )
            }
            LiveBaseViewBinder.ONAIR_LABEL_WITH_SWITCH -> {
                (elementsList[position].second as OnAirLabelAndSwitchBinder).setListener(
                    switchStatus,
                    onAirAllLocationsSwitchListener
                )
            }
            LiveBaseViewBinder.FULL_SCHEDULE -> {
                (elementsList[position].second as LiveFullScheduleBinder).setListener(
                    fullScheduleListener
                )
            }
            LiveBaseViewBinder.UPNEXT_LIST -> {
                (elementsList[position].second as UpNextListBinder).setListener(upNextListListener)
            }
            LiveBaseViewBinder.RECOMMENDED_CONTENT -> {
                (elementsList[position].second as ListenRecommendedListBinder).setListener(recommendedContentListener)
            }
        }
        // Every row ends here, and the binder fills the holder that onCreateViewHolder built for
        // the same type code. The type code and binder class in each pair must therefore agree, or
        // the casts above throw.
        elementsList[position].second.bindView(holder)
    }

    /**
     * The pair's Int is the view type. RecyclerView uses it both to pick the onCreateViewHolder
     * branch and to decide which pooled holders can be reused at this position.
     */
    override fun getItemViewType(position: Int) = elementsList[position].first

    override fun getItemCount() = elementsList.size

    /**
     * The holder's own onUnbind runs first, before the base class returns it to the pool for reuse
     * by another row of the same type.
     */
    override fun onViewRecycled(holder: LiveBaseViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }
}
