/*
 * Drives the on-demand screen's vertical list. Positions 0 to 5 are fixed rows: a header, a
 * horizontal highlights carousel, popular shows, an ad slot, recently aired shows and a section
 * label. Every later position is a vertical highlight card, bound from the master list entry at
 * that same index. The item count equals the master list size, so the list's first six entries
 * only reserve room for the fixed rows. Callers supply a Glide manager through setGlideManager
 * before rows are created, push data through the populate methods and setMasterList, and forward
 * lifecycle through resumeAd, pauseAd and destroyAd, which reach both the ad view and the
 * carousel's inner adapter.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.program.ui.HighlightsListRecyclerAdapter.HighlightsViewHolder
import ule.android.cbc.ca.listenandroid.program.utils.ContentDescriptionHelper
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.view.utils.ViewHolderHelper

class OnDemandMasterRecyclerAdapter(
    context: Context?,
    locationKey: String,
    masterList: MutableList<ProgramAudioStream?>,
    highlightClickListener: HighlightsListRecyclerAdapter.OnHighlightItemClickListener,
    showClickListener: ShowsRecyclerAdapter.OnShowsClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Highlights for the carousel row. populateHighlightsList replaces this with a copy that drops
     * empty items, and the inner adapter is built with it.
     */
    private var mHighlightsList: MutableList<ProgramAudioStream> = mutableListOf()
    private var mPopularShowsList: MutableList<Show> = mutableListOf()
    private var mRecentShowsList: MutableList<Show> = mutableListOf()
    private val mContext: Context?
    private var mAdLoaded = false
    private var recentlyError = false
    private var popularError = false
    private var mLocationKey: String
    private val mInflater: LayoutInflater
    /**
     * Adapter position of the last card whose play control was tapped; it is only written in this
     * class.
     */
    private var mPositionClicked = 0
    /**
     * Backing list for the whole adapter, indexed by adapter position. Entries may be null, and
     * null or untitled entries render as collapsed cards.
     */
    private var mOnDemandMasterList: List<ProgramAudioStream?>
    /**
     * Comes from the is_tablet resource, or false without a context; it picks the card margins and
     * the ad size.
     */
    private val mIsTablet: Boolean
    private var mCurrentHighlightsPage = 0
    private val mHighlightClickListener: HighlightsListRecyclerAdapter.OnHighlightItemClickListener
    private val mShowsClickListener: ShowsRecyclerAdapter.OnShowsClickListener
    /**
     * Set by setGlideManager. Creating the highlights row, or binding or recycling a highlight
     * card, before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var mGlide:RequestManager
    /**
     * Built once, on the first creation of the highlights row, and reused afterwards, so the
     * lifecycle methods can drive its progress handler.
     */
    private var highlightsAdapter:HighlightsListRecyclerAdapter? = null

    /**
     * View types double as fixed row positions: getItemViewType maps position n to the constant
     * whose value is n for n up to 5, and notifyItemChanged and getItemId rely on that equality.
     */
    companion object {
        const val ON_DEMAND_HEADER = 0
        const val HIGHLIGHTS = 1
        const val POPULAR_SHOWS = 2
        const val AD = 3
        const val RECENTLY_AIRED = 4
        const val MORE_HIGHLIGHTS_LABEL = 5
        const val MORE_HIGHLIGHTS = 6
        private const val TAG = "OnDemandMasterRecyclerAdapter"
    }

    /**
     * Created lazily the first time the ad row binds and kept from then on, so later binds reuse
     * the same ad view.
     */
    private var mAdView: AdManagerAdView? = null

    init {
        mContext = context
        mCurrentHighlightsPage = 1
        mLocationKey = locationKey
        mHighlightClickListener = highlightClickListener
        mShowsClickListener = showClickListener
        mInflater = LayoutInflater.from(context)
        mIsTablet =
            context?.resources?.getBoolean(R.bool.is_tablet) ?: false
        mOnDemandMasterList = masterList
    }

    /**
     * Inflates one layout per view type. The three carousel rows share the same horizontal
     * recycler layout and differ only in holder class. Only the highlights row gets its layout
     * manager and adapter here; the show rows get theirs lazily in setShowsList.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ON_DEMAND_HEADER -> {
                val onDemandMasterHeaderView =
                    mInflater.inflate(R.layout.item_on_demand_master_header, parent, false)
                return OnDemandMasterHeaderViewHolder(onDemandMasterHeaderView)
            }
            HIGHLIGHTS -> {
                val highlightsView =
                    mInflater.inflate(R.layout.item_horizontal_recyclerview, parent, false)
                val highlightsViewHolder =
                    OnDemandMasterHighlightsViewHolder(highlightsView)
                val highlightsLayoutManager =
                    LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                // A second holder for this row, such as one created after recycling, receives the
                // existing inner adapter instead of a new one.
                if(highlightsAdapter == null){
                    highlightsAdapter = HighlightsListRecyclerAdapter(
                        mContext,
                        mHighlightsList,
                        true,
                        mHighlightClickListener,
                        mGlide
                    )
                }
                highlightsViewHolder.highlightsRecyclerView.layoutManager =
                    highlightsLayoutManager
                highlightsViewHolder.highlightsRecyclerView.adapter =
                    highlightsAdapter
                return highlightsViewHolder
            }
            POPULAR_SHOWS -> {
                val popularShowsView =
                    mInflater.inflate(R.layout.item_horizontal_recyclerview, parent, false)
                return OnDemandMasterPopularViewHolder(popularShowsView)
            }
            AD -> {
                val adView = mInflater.inflate(R.layout.item_ad_container, parent, false)
                return OnDemandMasterAdViewHolder(adView)
            }
            RECENTLY_AIRED -> {
                val recentlyAiredView =
                    mInflater.inflate(R.layout.item_horizontal_recyclerview, parent, false)
                return OnDemandMasterRecentlyAiredViewHolder(recentlyAiredView)
            }
            MORE_HIGHLIGHTS_LABEL -> {
                val sectionLabelView =
                    mInflater.inflate(
                        R.layout.item_on_demand_master_section_label,
                        parent,
                        false
                    )
                return OnDemandMasterSectionLabelViewHolder(sectionLabelView)
            }
            MORE_HIGHLIGHTS -> {
                val hightlightVertical =
                    mInflater.inflate(R.layout.item_highlight_vertical, parent, false)
                return HighlightsViewHolder(hightlightVertical)
            }
            else -> {
                val sectionLabelView =
                    mInflater.inflate(
                        R.layout.item_on_demand_master_section_label,
                        parent,
                        false
                    )
                return OnDemandMasterSectionLabelViewHolder(sectionLabelView)
            }
        }
    }

    /**
     * Dispatches on the holder's view type; the header row has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ON_DEMAND_HEADER -> {
            }
            HIGHLIGHTS -> {
                (holder as OnDemandMasterHighlightsViewHolder).let {
                    it.highlightsLabel.text =
                        FirebaseRemoteConfig.getInstance().getString("on_demand_highlight_label"
                        )
                    // Here the list is handed to the inner adapter only while that adapter has no
                    // items; populateHighlightsList passes later lists, and binds ask it to redraw.
                    if (mHighlightsList.isNotEmpty() && (it.highlightsRecyclerView.adapter as HighlightsListRecyclerAdapter).itemCount == 0) {
                        (it.highlightsRecyclerView.adapter as HighlightsListRecyclerAdapter).setHighlightsList(
                            mHighlightsList
                        )
                    }
                    it.highlightsRecyclerView.adapter?.notifyDataSetChanged()
                }
            }
            POPULAR_SHOWS -> {
                (holder as OnDemandMasterPopularViewHolder).let {
                    it.popularShowsLabel.text =
                        it.popularShowsLabel.context.getString(R.string.on_demand_popular_shows_label)
                    // With an empty list the inner adapter is never created, so the safe-call
                    // notify below does nothing.
                    if (mPopularShowsList.isNotEmpty()) {
                        setShowsList(mPopularShowsList, it.popularShowsRecyclerView,true)
                    }
                    it.popularShowsRecyclerView.adapter?.notifyDataSetChanged()
                }
            }
            AD -> {
                val adHolder = holder as OnDemandMasterAdViewHolder
                // The ad view is built into the container of whichever ad holder binds first.
                if (mAdView == null) {
                    initializeAd(adHolder.adContainer)
                }
                // Requests an ad once until destroyAd clears mAdLoaded, and only when the app
                // settings allow ads.
                if (!mAdLoaded && AppSettings.getInstance().shouldDisplayAd) {
                    loadAd()
                }
            }
            RECENTLY_AIRED -> {
                (holder as OnDemandMasterRecentlyAiredViewHolder).let {
                    it.recentlyAiredLabel.text =
                        it.recentlyAiredLabel.context.getString(R.string.on_demand_recently_aired_label)
                    if (mRecentShowsList.isNotEmpty()) {
                        setShowsList(mRecentShowsList, it.recentlyAiredRecyclerView,false)
                    }
                    it.recentlyAiredRecyclerView.adapter?.notifyDataSetChanged()
                }
            }
            MORE_HIGHLIGHTS_LABEL -> {
                (holder as OnDemandMasterSectionLabelViewHolder).sectionLabel.text =
                    mContext?.getString(R.string.on_demand_more_highlights_label)
            }
            MORE_HIGHLIGHTS -> {
                populateMoreHighlights(holder as HighlightsViewHolder, position)

            }
            else -> {
                (holder as OnDemandMasterSectionLabelViewHolder).sectionLabel.text =
                    mContext?.getString(R.string.load_error_od_items)

            }
        }
    }

    /**
     * Must run before any rows are created; see mGlide.
     */
    fun setGlideManager(glide:RequestManager){
        mGlide = glide
    }

    fun setLocationKey(locationKey: String){
        mLocationKey = locationKey
    }

    /**
     * True only when the media service exists and is playing, its playback manager is a
     * ProgramAudioPlaybackManager, and its current audio id equals this clip's id. Any other
     * state, including no service, counts as not playing.
     */
    private fun clipIsPlaying(currentItem: ProgramAudioStream): Boolean {
        val mediaService = CBCListenApplication.getMediaService()
        return mediaService != null && mediaService.isPlaying &&
                mediaService.playbackManager is ProgramAudioPlaybackManager &&
                mediaService.currentAudioId == currentItem.clipId
    }

    /**
     * Binds a vertical card from the master list entry at the same adapter position. It sets the
     * play or pause state from clipIsPlaying, wires the card, play control and show name to the
     * highlight listener, and loads the artwork and host image with Glide.
     */
    private fun populateMoreHighlights(holder: HighlightsViewHolder, position: Int) {
        val context = CBCListenApplication.getContext()
        val highlight = mOnDemandMasterList[position]
        // A null entry, or one without a title, collapses to a gone, zero-size view. Its pending
        // image loads are cleared so a reused holder shows no stale artwork.
        if (highlight == null || highlight.title == null) {
            mGlide.clear(holder.imageHost)
            mGlide.clear(holder.image)
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            return
        }
        // Cards start at position 6, so this is the zero-based card index: position 6 gives 0, and
        // position 9 gives 3.
        val videoPosition = position - 6
        holder.itemView.visibility = View.VISIBLE
        // Restores full width and wrapped height, because a recycled holder may have been
        // collapsed to 0 by 0 above.
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val clipIsPlaying =clipIsPlaying(highlight)
        if (clipIsPlaying) {
            // item is either already playing (and needs to be paused), or is selected to start playing
            holder.progressBar.visibility = View.GONE
            holder.playControlImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_listen_pause_card
                )
            )
        } else if (!clipIsPlaying) {
            // item is either already paused (and needs to be played), or is selected to start pausing
            holder.playControlImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_listen_play_card
                )
            )
        }
        // The analytics position value combined with the card index, captured by the click
        // listeners below.
        val featuredPositionItem =
            AnalyticsValues.FeaturedPositionItem.ON_DEMAND_MORE_HIGHLIGHTS_N.value + videoPosition

        // handling margins for tablet
        if (mIsTablet) {
            // Margins depend on the adapter position, and on handsets also on the total item
            // count.
            ViewHolderHelper.applyMoreHighLightsHolderMarginForTablet(
                mContext,
                holder,
                position
            )
        } else { // handling margins for handset
            ViewHolderHelper.applyVerticalSingleHolderMargin(
                holder,
                position,
                itemCount
            )
        }
        holder.title.text = highlight.title
        holder.category.text = highlight.category
        holder.duration.text = TimeUtils.getNumericDuration(highlight.duration)
        // The duration is in seconds and is read out in whole minutes, e.g. 750 gives "12" and
        // 3,900 gives "65" minutes.
        holder.cardContainer.contentDescription = holder.duration.context.getString(
            R.string.minutes,
            (highlight.duration / 60).toString()
        ) + ", " + holder.category.text + ", " + holder.title.text

        // The playing state is checked here and again inside each listener, so a tap acts on the
        // state at tap time, not at bind time.
        val isPlaying = clipIsPlaying(highlight)
        if (isPlaying) {
            holder.progressBar.visibility = View.GONE
            holder.playControlImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_listen_pause_card
                )
            )
        } else if (!isPlaying) {
            holder.playControlImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_listen_play_card
                )
            )
        }
        // The spoken play or pause word follows the same playing state as the icon.
        holder.playControlWord.setText(if (isPlaying) R.string.cd_action_pause else R.string.cd_action_play)

        // set Click listeners
        holder.itemView.setOnClickListener {
            mHighlightClickListener.onHighlightItemClicked(
                highlight.clipId,
                highlight.program?.programId,
                highlight,
                featuredPositionItem
            )
        }

        // Shows the pause icon and word immediately. The spinner appears only when this clip is
        // not already playing. The listener receives the current playing state so it can choose
        // between pausing and starting playback.
        holder.playControlImage.setOnClickListener { // if item is not selected when play control is clicked, select and play
            holder.playControlImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_listen_pause_card
                )
            )
            holder.playControlWord.setText(R.string.cd_action_pause)
            holder.progressBar.visibility =
                if (clipIsPlaying(highlight)) View.GONE else View.VISIBLE
            mPositionClicked = position
            mHighlightClickListener.onHighlightItemPlayClicked(
                highlight,
                clipIsPlaying(highlight),
                featuredPositionItem
            )
        }
        // Accessibility text is fixed at bind time from the clip type and the playing state.
        holder.playControlImage.contentDescription = ContentDescriptionHelper.getClipPlaybackContentDesc(
            highlight.clipType,
            clipIsPlaying(highlight)
        )

        holder.showName.setOnClickListener { v: View ->
            mHighlightClickListener.onHighlightItemShowClicked(
                highlight.program?.programId,
                highlight.program?.networkId,
                featuredPositionItem,
                highlight.program?.originalPodcast
            )
        }
        val program = highlight.program

        // With hosts, the name uses the program_name_with_host format with title and hosts.
        // Otherwise it is the program title alone, which is null when the highlight has no
        // program.
        if (!program?.hosts.isNullOrEmpty()) {
            holder.showName.text = CBCListenApplication.getContext()
                .getString(R.string.program_name_with_host, program?.title, program?.hosts)
        } else {
            holder.showName.text =program?.title
        }
        val imageUrl = highlight.artwork ?: ""
        mGlide.load(Uri.parse(imageUrl))
            .placeholder(ContextCompat.getDrawable(context, R.drawable.default_image_16_9))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.image)
        // Fills the image URL template: each ${width} becomes 50 and each ${ratio} becomes 1x1, so
        // a template ending in ${width}/${ratio} ends in 50/1x1. With no program or no URL, the
        // result is an empty string.
        val replace = program?.imageUrl?.replace("\${width}", "50")?.replace("\${ratio}", "1x1") ?: ""
        // A circle-cropped local square image, used as the thumbnail while the host image loads.
        val imagePlaceHolder = mGlide
            .load(R.drawable.default_image_square_small)
            .apply(RequestOptions.circleCropTransform())

        mGlide
            .load(Uri.parse(replace))
            .thumbnail(imagePlaceHolder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.circleCropTransform())
            .into(holder.imageHost)
    }

    /**
     * Clears the card's Glide requests when its view is recycled, so a late load cannot land in a
     * holder that now shows another highlight.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == MORE_HIGHLIGHTS) {
            (holder as HighlightsViewHolder).apply {
                mGlide.clear(this.imageHost)
                mGlide.clear(this.image)
            }
        }
    }

    /**
     * Zero for an empty list, otherwise the master list size with the fixed rows included.
     */
    override fun getItemCount() = if (mOnDemandMasterList.isNotEmpty()) mOnDemandMasterList.size else 0


    /**
     * Positions 0 to 5 map to the fixed rows; every other position is a highlight card.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (position) {
            0 -> ON_DEMAND_HEADER
            1 -> HIGHLIGHTS
            2 -> POPULAR_SHOWS
            3 -> AD
            4 -> RECENTLY_AIRED
            5 -> MORE_HIGHLIGHTS_LABEL
            else -> MORE_HIGHLIGHTS
        }
    }

    /**
     * Fixed rows use their position as id. Cards use the clip id of their entry, or 0 when the
     * entry or its clip id is null.
     */
    override fun getItemId(position: Int): Long {
        return when (position) {
            ON_DEMAND_HEADER -> ON_DEMAND_HEADER.toLong()
            HIGHLIGHTS -> HIGHLIGHTS.toLong()
            POPULAR_SHOWS -> POPULAR_SHOWS.toLong()
            AD -> AD.toLong()
            RECENTLY_AIRED -> RECENTLY_AIRED.toLong()
            MORE_HIGHLIGHTS_LABEL -> MORE_HIGHLIGHTS_LABEL.toLong()
            else -> mOnDemandMasterList[position]?.clipId?.toLong() ?: 0L
        }
    }

    /**
     * On the first call for a row, builds a horizontal layout manager and a ShowsRecyclerAdapter
     * with stable ids. This work is posted to the main-thread executor, so the adapter is attached
     * after the current bind returns. Later calls only notify the existing adapter.
     */
    private fun setShowsList(
        shows: MutableList<Show>,
        recyclerView: RecyclerView,
        popularShows: Boolean,
    ) {
        if (recyclerView.adapter == null) { //first time
            LogUtils.LOGD(TAG, "setting new adapter")
            AppExecutors.getInstance().mainThread().execute {
                val context = CBCListenApplication.getContext()
                val showsLayoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val showsAdapter = ShowsRecyclerAdapter(
                    shows,
                    mShowsClickListener,
                    mGlide,
                    popularShows
                )
                showsAdapter.setHasStableIds(true)
                recyclerView.layoutManager = showsLayoutManager
                recyclerView.adapter = showsAdapter
            }
        } else { // already has adapter and  just need to update
            LogUtils.LOGD(TAG, "notifying")
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    fun populateHighlightsList(highlightsList: List<ProgramAudioStream>) {
        // Keeps only highlights whose isEmpty() is false. A non-empty result goes to the inner
        // adapter if it exists; an empty result is not passed on.
        mHighlightsList = highlightsList.filter { it.isEmpty() == false }.toMutableList()
        if (mHighlightsList.isNotEmpty()) {
            highlightsAdapter?.setHighlightsList(mHighlightsList)
        }
        // Rebinds row 1, which also redraws the carousel.
        notifyItemChanged(HIGHLIGHTS)
    }

    /**
     * Stores the list, flags an empty one, and rebinds row 2, where a non-empty list reaches
     * setShowsList.
     */
    fun populatePopularShowsList(popularShows: MutableList<Show>) {
        mPopularShowsList = popularShows
        popularError = popularShows.isEmpty()
        notifyItemChanged(POPULAR_SHOWS)
    }

    /**
     * Stores the list, flags an empty one, and rebinds row 4, where a non-empty list reaches
     * setShowsList.
     */
    fun populateRecentlyAiredList(recentShows: MutableList<Show>) {
        mRecentShowsList = recentShows
        recentlyError = recentShows.isEmpty()
        notifyItemChanged(RECENTLY_AIRED)
    }

    fun setCurrentHighlightsPage(currentPage: Int) {
        mCurrentHighlightsPage = currentPage
    }

    /**
     * Replaces the backing list and rebinds everything, including the item count.
     */
    fun setMasterList(masterList: List<ProgramAudioStream?>) {
        mOnDemandMasterList = masterList
        notifyDataSetChanged()
    }

    /**
     * Builds the ad view with the application context: leaderboard size on tablets, medium
     * rectangle on phones. It then adds the view to the row's container.
     */
    private fun initializeAd(rootView: RelativeLayout) {
        mAdView = AdManagerAdView(CBCListenApplication.getContext())
        if (mIsTablet) {
            mAdView?.setAdSizes(AdSize.LEADERBOARD)
        } else {
            mAdView?.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        }
        mAdView?.adUnitId = CBCListenApplication.getContext()
            .getString(R.string.ad_unit_id_on_demand)
        rootView.addView(mAdView)
        // Once added, the view carries RelativeLayout params generated by its parent, so the cast
        // holds. The rules place it below the advertisement label and center it horizontally.
        if (mAdView?.layoutParams != null) {
            val lp = mAdView?.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.BELOW, R.id.tvLiveAdvertisement)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            mAdView?.layoutParams = lp
        }
    }

    private fun loadAd() {
        // Targets the request with the env and bu key-value pairs from resources, and sets the
        // on-demand web link as the content URL, or an empty string without a context.
        val adRequest = AdManagerAdRequest.Builder()
            .addCustomTargeting(
                CBCListenApplication.getContext().getString(R.string.ad_env_key),
                CBCListenApplication.getContext().getString(R.string.ad_env_value)
            )
            .addCustomTargeting(
                CBCListenApplication.getContext().getString(R.string.ad_bu_key),
                CBCListenApplication.getContext().getString(R.string.ad_bu_value)
            )
            .setContentUrl(
                mContext?.getString(R.string.web_link_on_demand) ?: ""
            )
            .build()
        // Start loading the ad in the background.
        mAdView?.loadAd(adRequest)
        // Marked as loaded as soon as the request is sent, so later binds of the ad row skip
        // loading.
        mAdLoaded = true
    }

    /**
     * Forwards resume to the ad view and to the carousel adapter's progress handler; each part is
     * skipped when it does not exist yet.
     */
    fun resumeAd() {
        mAdView?.resume()
        highlightsAdapter?.resumeProgresshandler()
    }

    /**
     * Forwards pause to the ad view and to the carousel adapter's progress handler.
     */
    fun pauseAd() {
        mAdView?.pause()
        highlightsAdapter?.pauseProgressHandler()
    }

    /**
     * Clears mAdLoaded after destroying the view, so the ad row requests again on its next bind
     * when ads are allowed. The carousel's progress handler is stopped either way.
     */
    fun destroyAd() {
        if (mAdView != null) {
            mAdView!!.destroy()
            mAdLoaded = false
        }
        highlightsAdapter?.stopProgressHandler()
    }

    fun getIsAdLoaded(): Boolean {
        return mAdLoaded
    }

    /**
     * Stores the key and rebinds the two show rows, using their positions 2 and 4.
     */
    fun updateLocation(locationKey: String) {
        mLocationKey = locationKey
        notifyItemChanged(POPULAR_SHOWS)
        notifyItemChanged(RECENTLY_AIRED)
    }

    private class OnDemandMasterHeaderViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val headerSubtitle: TextView = itemView.findViewById(R.id.tv_info_header_subtitle)
        val headerContainer: LinearLayout = itemView.findViewById(R.id.header_container)

    }

    /**
     * The three carousel holders read the same ids from the shared horizontal layout;
     * requireViewById throws if the inflated layout lacks them.
     */
    private class OnDemandMasterHighlightsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val highlightsLabel: TextView = ViewCompat.requireViewById(itemView, R.id.tvBlockTitle)
        val highlightsRecyclerView: RecyclerView = ViewCompat.requireViewById(itemView, R.id.rvHorizontal)
    }

    private class OnDemandMasterPopularViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val popularShowsLabel: TextView = ViewCompat.requireViewById(itemView, R.id.tvBlockTitle)
        val popularShowsRecyclerView: RecyclerView = ViewCompat.requireViewById(itemView, R.id.rvHorizontal)
    }

    private class OnDemandMasterRecentlyAiredViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val recentlyAiredLabel: TextView = ViewCompat.requireViewById(itemView, R.id.tvBlockTitle)
        val recentlyAiredRecyclerView: RecyclerView = ViewCompat.requireViewById(itemView, R.id.rvHorizontal)
    }

    private class OnDemandMasterAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The container that initializeAd adds the ad view to.
         */
        val adContainer: RelativeLayout = ViewCompat.requireViewById(itemView, R.id.rlLiveAdContainer)
    }

    private class OnDemandMasterSectionLabelViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val sectionLabel: TextView = itemView.findViewById(R.id.tv_section_label)
    }
}
