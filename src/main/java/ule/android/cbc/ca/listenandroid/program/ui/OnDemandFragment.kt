/*
 * Shows the on-demand page as one RecyclerView grid, driven by OnDemandMasterRecyclerAdapter over
 * a shared list that starts with five null placeholder slots and grows as highlight clips are
 * appended page by page. setup() first gets a location key, then passes control to
 * fetchLocationContent. setupOnDemandMasterView loads two highlight pages and asks ShowViewModel
 * for popular and recently aired shows, whose results and errors return as app-wide broadcasts
 * handled by handleIntentAction. Four error flags from those broadcasts, read through pageError(),
 * decide whether the error panel or the list is shown, and setContentVisibility clears them on
 * every call. Receivers and ad state follow resume and pause, and taps open detail screens or send
 * play, pause or resume intents to MediaService.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel
import ule.android.cbc.ca.listenandroid.live.viewmodel.LiveViewModel
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.DialogHelper
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.network.ConnectivityReceiver

/**
 * Passes itself as both adapter listeners in onCreateView and as the ConnectivityReceiver
 * listener, so show taps, highlight taps and connectivity changes all arrive on this instance.
 */
@AndroidEntryPoint
class OnDemandFragment : Hilt_OnDemandFragment(), ShowsRecyclerAdapter.OnShowsClickListener,
    HighlightsListRecyclerAdapter.OnHighlightItemClickListener,
    ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Hilt fills this by field injection when the fragment attaches; because it is lateinit,
     * reading it before then throws.
     */
    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * ClipDetailsViewModel instance used for continuous play of highlights.
     */
    private val clipDetailsViewModel: ClipDetailsViewModel by viewModels()

    /**
     * Gets the ShowViewModel instance
     */
    private val mShowViewModel: ShowViewModel by activityViewModels()

    /**
     * Gets the ClipViewModel instance
     */
    internal val mClipViewModel: ClipViewModel by activityViewModels()
    /**
     * Connectivity event broadcast receiver
     */
    private val mConnectivityReceiver = ConnectivityReceiver(this)
    /**
     * Page 1 of Clips Error flag
     */
    private var mClipsPagePage1Error = false
    /**
     * Paging Clips Error flag
     */
    private var mClipsPagingError = false
    /**
     * Popular Show Error flag
     */
    private var mPopularShowsError = false
    /**
     * Recently Aired Shows Error flag
     */
    private var mRecentlyAiredError = false
    /**
     * Root List for Highlights, Popular, and Recently Aired
     */
    internal var mOnDemandMasterList: MutableList<ProgramAudioStream?> = ArrayList<ProgramAudioStream?>()
    /**
     * Adapter for Highlights, Popular, and Recently Aired
     */
    internal lateinit var mOnDemandMasterAdapter: OnDemandMasterRecyclerAdapter
    /**
     * Current page of grabbed Highlights
     */
    internal var mCurrentHighlightsPage = 1
    /**
     * Loading indicator for further pages of Highlights
     */
    internal var mIsLoading = false
    /**
     * Location Key
     */
    private lateinit var mLocationKey: String

    /**
     * Broadcast receiver for show model results
     */
    private val mMessageReciever = object : BroadcastReceiver() {
        // A null intent or a null action is ignored, so handleIntentAction can assert that the
        // action is non-null.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action != null) {
                handleIntentAction(intent)
            }
        }
    }

    /**
     * Runs once per fragment instance, before onCreateView, so the adapter is always built over a
     * list that already holds its five placeholder slots.
     */
    init {
        setupOnDemandMasterList()
    }

    /**
     * Page Error check
     */
    private fun pageError(): Boolean {
        // True only when all four error flags are set, or when the list has no entries. For
        // example, a popular-shows error alone gives false, so the page stays up with the other
        // sections. Because init adds five entries, the emptiness clause can be true only if the
        // list is cleared after construction.
        return (mClipsPagePage1Error && mClipsPagingError
                && mPopularShowsError && mRecentlyAiredError)
                || mOnDemandMasterList.isEmpty()
    }

    /**
     * Create View From XML
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Highlights/Clips Adapter
        mOnDemandMasterAdapter = OnDemandMasterRecyclerAdapter(
            context, "", mOnDemandMasterList,
            this,
            this
        )

        // The adapter is created fresh on every view creation but wraps the same
        // mOnDemandMasterList, so clips loaded before a view recreation are still there. It is
        // attached to the RecyclerView later, in setupOnDemandMasterView, not here.
        return inflater.inflate(R.layout.fragment_on_demand, container, false)
    }

    /**
     * UI Creation that does not rely on Resource Cycle View Element Creation
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.LOGE(TAG, "onViewCreated mOnDemandMasterList " + mOnDemandMasterList.size)
        // The list holds five placeholder slots, so a size below 6 means no highlight clips have
        // been appended yet. The error panel is shown only when pageError() reports one; else the
        // spinner stays until the load.
        if (mOnDemandMasterList.size < 6) {
            LogUtils.LOGD(TAG, "content visibility from onViewCreated")
            if (pageError()) setContentVisibility(true)
        }
    }

    /**
     * Called by ConnectivityReceiver. The handling is posted to the main dispatcher in
     * lifecycleScope, so it runs on the UI thread and is cancelled once the fragment is destroyed.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        LogUtils.LOGE(
            TAG,
            "connectionChange mOnDemandMasterList " + mOnDemandMasterList.size + " --- pageError() " + pageError()
        )
        LogUtils.LOGD(TAG, "content visibility from onNetworkConnectionChanged")
        lifecycleScope.launch(Dispatchers.Main) {
            handleNetworkConnectionChanged(isConnected, this@OnDemandFragment)
        }
    }

    /**
     * canScrollVertically(1) is false once the list cannot scroll further down. mIsLoading blocks
     * a second request while one is pending, and the page number is bumped before the launch so
     * loadMoreHighlights sees the next page. For example, after the initial load the page is 2,
     * and reaching the bottom requests 3. Inside this listener mIsLoading is only ever set to
     * true.
     */
    private var mMoreHighlightsScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!recyclerView.canScrollVertically(1) && !mIsLoading) {
                mCurrentHighlightsPage++
                mIsLoading = true
                // Loading more highlights runs on the IO dispatcher, off the UI thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    loadMoreHighlights(this@OnDemandFragment)
                }
            }
        }
    }

    /**
     * Setup OnDemand List
     */
    private fun setupOnDemandMasterList() {
        // Adding by index to an empty list appends, giving five nulls at indices 0 to 4. Any clip
        // therefore sits at index 5 or later, which the size-below-6 check in onViewCreated
        // depends on.
        mOnDemandMasterList.add(0, null)
        mOnDemandMasterList.add(1, null)
        mOnDemandMasterList.add(2, null)
        mOnDemandMasterList.add(3, null)
        mOnDemandMasterList.add(4, null)
    }

    /**
     * Handle Intent Action Guided by the Intent Action
     */
    private fun handleIntentAction(intent: Intent) {
        // Actions are matched case-insensitively. "featured_clips_fetched" is registered in
        // registerReceivers but has no branch here, so that broadcast does nothing.
        if (intent.action!!.equals("action_update_ui", ignoreCase = true)) {
            mOnDemandMasterAdapter.notifyDataSetChanged()
        } else if (intent.action!!.equals("on_demand_show_fetch", ignoreCase = true)) {
            // Section 1 is popular shows and section 2 is recently aired. A missing extra yields
            // -1 and updates no section, but the spinner is still hidden and the list shown below.
            when (intent.getIntExtra("on_demand_show_section", -1)) {
                1 -> mOnDemandMasterAdapter.populatePopularShowsList(
                    mShowViewModel.getPopularShows().toMutableList()
                )
                2 -> mOnDemandMasterAdapter.populateRecentlyAiredList(
                    mShowViewModel.getRecentShows().toMutableList()
                )
                else -> {}
            }
            // requireView throws if no view exists. The receivers are registered only between
            // onResume and onPause, while the view is normally present.
            requireView().findViewById<ProgressBar>(R.id.pb_on_demand_page).setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.rv_on_demand).setVisibility(View.VISIBLE)
        } else if (intent.action.equals("featured_clips_error", ignoreCase = true)) {
            // A page extra of 1 marks a first-page failure and anything above 1 marks a paging
            // failure. A missing extra (-1) or 0 sets neither flag.
            if (intent.getIntExtra("featured_clips_page", -1) == 1) {
                mClipsPagePage1Error = true
            } else if (intent.getIntExtra("featured_clips_page", -1)
                > 1
            ) {
                mClipsPagingError = true
            }
            // The error panel appears only once every flag has accumulated. setContentVisibility
            // then clears all four flags, so later errors must build up again from scratch.
            if (pageError()) {
                setContentVisibility(pageError())
            }
        } else if (intent.action.equals("on_demand_show_error", ignoreCase = true)) {
            // Even on error, the adapter is handed whatever the view model currently holds for
            // that section, so the section redraws rather than staying in its previous state.
            when (intent.getIntExtra("on_demand_show_section", -1)) {
                1 -> {
                    mPopularShowsError = true
                    mOnDemandMasterAdapter.populatePopularShowsList(mShowViewModel.getPopularShows().toMutableList())
                }
                2 -> {
                    mRecentlyAiredError = true
                    mOnDemandMasterAdapter.populateRecentlyAiredList(mShowViewModel.getRecentShows().toMutableList())
                }
                else -> {}
            }
            if (pageError()) {
                setContentVisibility(pageError())
            }
        }
    }

    /**
     * Adjust Layout On Different Configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // This is reached only for configuration changes the host activity handles itself.
        // Otherwise the view is rebuilt and setupOnDemandMasterView applies the span instead.
        super.onConfigurationChanged(newConfig)
        LogUtils.LOGD(TAG, "configuration orientation: " + newConfig.orientation)
        handleSpanForDevice(newConfig.orientation)
    }

    /**
     * Handle span for different device type
     *
     * @param orientation Int
     */
    private fun handleSpanForDevice(orientation: Int) {
        val isDeviceTablet: Boolean = resources.getBoolean(R.bool.is_tablet)
        // Portrait gives 1 column on phones and 2 on tablets, and landscape gives 3 on any device.
        // Any other orientation value leaves 0, which GridLayoutManager does not accept as a span
        // count.
        var spanCount = 0
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                spanCount = if (isDeviceTablet) {
                    2
                } else {
                    1
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                spanCount = 3
            }
        }

        // Built with the application context rather than the fragment's, so the layout manager
        // holds no reference to the activity.
        val gridLayoutManager = GridLayoutManager(
            CBCListenApplication.getContext(),
            spanCount
        )

        // Copied into a local value so the lookup object below captures the span count chosen for
        // this orientation.
        val spanSize = spanCount

        // For example, in landscape with spanCount 3, view type 6 items take one column each, so
        // three fit per row, while every other type takes all 3 columns. On a portrait phone both
        // cases come to 1, so every item gets its own row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var spanSizeAvailable = 1
                // View type 6 takes a single span, everything else the full row
                spanSizeAvailable = if (mOnDemandMasterAdapter.getItemViewType(position)
                    == 6
                ) {
                    1
                } else {
                    spanSize
                }
                LogUtils.LOGD(
                    TAG,
                    "spanSize "
                            + spanSizeAvailable
                            + " ... item type: "
                            + mOnDemandMasterAdapter.getItemViewType(position)
                )
                return spanSizeAvailable
            }
        }

        // Each call replaces the RecyclerView's layout manager with a new one built for the
        // current orientation.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_on_demand)
        recyclerView?.layoutManager = gridLayoutManager
    }

    /**
     * Begin the data presentation process, returns if there's no list
     * to start with.
     */
    internal fun setupOnDemandMasterView() {
        // Launched in lifecycleScope on the main dispatcher. If the fragment is detached or the
        // list is empty, only the error state is refreshed, and only when a view exists.
        lifecycleScope.launch {
            if (!isAdded || mOnDemandMasterList.isEmpty()) {
                if (view != null) setContentVisibility(pageError())
                return@launch
            }

            // While the pages load, the spinner is shown and the list hidden. setContentVisibility
            // reverses this at the end.
            requireView().findViewById<ProgressBar>(R.id.pb_on_demand_page)?.setVisibility(View.VISIBLE)
            requireView().findViewById<RecyclerView>(R.id.rv_on_demand)?.setVisibility(View.GONE)

            // Pages load one after the other. The counter moves from 1 to 2 here, so scroll paging
            // continues from page 3. After a retry resets the counter to 1, the same two pages are
            // fetched again.
            val highlightsPage1 = mClipViewModel.grabFeaturedClips(mCurrentHighlightsPage)
            mCurrentHighlightsPage++
            val highlightsPageNext = mClipViewModel.grabFeaturedClips(mCurrentHighlightsPage)

            // Page 1 goes to the adapter's highlights section, while page 2 is appended to the
            // master list after the placeholders, which lifts its size to 6 or more.
            if ((highlightsPage1 != null) && highlightsPage1.isNotEmpty()) {
                mOnDemandMasterAdapter.populateHighlightsList(highlightsPage1)
            }
            // Show sections are requested only when page 2 came back non-null, even if it is
            // empty. Their results and errors return later through the broadcasts handled in
            // handleIntentAction.
            if (highlightsPageNext != null) {
                if (highlightsPageNext.isNotEmpty()) {
                    // Clearing mIsLoading here re-enables the scroll listener's paging once the
                    // first extra page is in the list.
                    mIsLoading = false
                    mOnDemandMasterList.addAll(highlightsPageNext)
                    mOnDemandMasterAdapter.setCurrentHighlightsPage(mCurrentHighlightsPage)
                    mOnDemandMasterAdapter.setMasterList(mOnDemandMasterList)
                }

                // mLocationKey is lateinit and is set in setup(). Reaching this line before
                // setup's callback has run throws.
                mShowViewModel.getPopularShowsByLocationKey(mLocationKey)
                mShowViewModel.getRecentlyAiredShowsByLocationKey(mLocationKey)
            }

            // The view may have been destroyed while the pages were loading.
            if (view == null) return@launch

            // Applied after the view check because handleSpanForDevice calls requireView.
            handleSpanForDevice(resources.configuration.orientation)

            // The adapter is attached to the RecyclerView here rather than in onCreateView, once
            // the first pages have been loaded.
            requireView().findViewById<RecyclerView>(R.id.rv_on_demand)?.setAdapter(mOnDemandMasterAdapter)
            requireView().findViewById<RecyclerView>(R.id.rv_on_demand)?.addOnScrollListener(mMoreHighlightsScrollListener)

            // Resolves the spinner into either the list or the error panel, using the flags
            // gathered so far.
            setContentVisibility(pageError())
        }
    }

    /**
     * Set Content Visibility
     *
     * @param displayError Boolean
     */
    internal fun setContentVisibility(displayError: Boolean) {
        // The spinner is hidden in both branches. The retry button is made INVISIBLE rather than
        // GONE when offline, so it keeps its place in the layout.
        requireView().findViewById<ProgressBar>(R.id.pb_on_demand_page)?.setVisibility(View.GONE)

        if (displayError) {
            requireView().findViewById<LinearLayout?>(R.id.page_error_on_demand)?.setVisibility(View.VISIBLE)
            requireView().findViewById<RecyclerView?>(R.id.rv_on_demand)?.setVisibility(View.GONE)
            requireView().findViewById<TextView?>(R.id.tv_try_again_btn)?.setVisibility(
                if (NetworkHelper.getInstance().isNetworkAvailable(context)) View.VISIBLE else View.INVISIBLE
            )
            requireView().findViewById<TextView?>(R.id.tv_try_again_btn)?.setOnClickListener(
                View.OnClickListener {
                    // Retrying resets paging to page 1 and shows the spinner. It then reruns
                    // setup, which fetches the location key again before reloading content.
                    mCurrentHighlightsPage = 1
                    requireView().findViewById<ProgressBar?>(R.id.pb_on_demand_page)?.setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout?>(R.id.page_error_on_demand)?.setVisibility(View.GONE)
                    setup()
                })
        } else {
            requireView().findViewById<LinearLayout?>(R.id.page_error_on_demand)?.setVisibility(View.GONE)
            requireView().findViewById<RecyclerView?>(R.id.rv_on_demand)?.setVisibility(View.VISIBLE)
        }

        // All flags are cleared on every call, whichever branch ran, so each error display needs a
        // fresh full set of failures.
        mClipsPagePage1Error = false
        mClipsPagingError = false
        mPopularShowsError = false
        mRecentlyAiredError = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers the case where onCreateView never ran, because the
        // adapter is lateinit.
        if (this::mOnDemandMasterAdapter.isInitialized && mOnDemandMasterAdapter.getIsAdLoaded()) {
            mOnDemandMasterAdapter.destroyAd()
        }
    }

    override fun onResume() {
        super.onResume()
        // Receivers are active only while the fragment is resumed. locationStatusCheck records a
        // page-load analytics event on every resume.
        registerReceivers()
        locationStatusCheck()
        if (this::mOnDemandMasterAdapter.isInitialized && mOnDemandMasterAdapter.getIsAdLoaded()) {
            mOnDemandMasterAdapter.resumeAd()
        }
    }

    override fun onPause() {
        super.onPause()
        // Glide's in-memory image cache is cleared on every pause.
        GlideApp.get(CBCListenApplication.getContext()).clearMemory()
        unregisterReceivers()
        if (this::mOnDemandMasterAdapter.isInitialized && mOnDemandMasterAdapter.getIsAdLoaded()) {
            mOnDemandMasterAdapter.pauseAd()
        }
    }

    /**
     * The location key is fetched on the IO dispatcher. This callback then stores it in the
     * fragment and the adapter and gives the adapter a Glide manager tied to this fragment's
     * lifecycle, before fetchLocationContent runs on the main dispatcher.
     */
    internal fun setup() {
        getLocationKeyFromLocation { locationKey ->
            LogUtils.LOGD(TAG, "setup - locationKey: $locationKey")
            mLocationKey = locationKey
            mOnDemandMasterAdapter.setLocationKey(locationKey)

            var requestManager = GlideApp.with(this)
            mOnDemandMasterAdapter.setGlideManager(requestManager)

            lifecycleScope.launch(Dispatchers.Main) {
                fetchLocationContent(this@OnDemandFragment)
            }
        }
    }

    /**
     * Tracks the On Demand page load in analytics
     */
    private fun locationStatusCheck() {
        // Builds an analytics record for the on-demand page with its subsection and page type,
        // then reports it as loaded.
        val listenAnalyticsContent = ListenAnalyticsContent(
            AnalyticsValues.ContentPageTitles.ON_DEMAND.value
        )
        listenAnalyticsContent.subsection1 = AnalyticsValues.ContentSubsection1.ON_DEMAND.value
        listenAnalyticsContent.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(listenAnalyticsContent)
    }

    /**
     * Register Broadcast and Event Receivers
     */
    private fun registerReceivers() {
        // These five actions must stay in step with the branches in handleIntentAction.
        // Registration goes through the application context and is undone in onPause.
        val intentfilter = IntentFilter()
        intentfilter.addAction("action_update_ui")
        intentfilter.addAction("featured_clips_fetched")
        intentfilter.addAction("on_demand_show_fetch")
        intentfilter.addAction("featured_clips_error")
        intentfilter.addAction("on_demand_show_error")

        CBCListenApplication.getApplication().registerReceiver(mMessageReciever, intentfilter)
        CBCListenApplication.getApplication().registerReceiver(
            mConnectivityReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
    }

    /**
     * Unregister Broadcast and Event Listeners
     */
    private fun unregisterReceivers() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is logged here instead of crashing the pause.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReciever)
            CBCListenApplication.getApplication().unregisterReceiver(mConnectivityReceiver)
        } catch (ex: IllegalArgumentException) {
            LogUtils.LOGE(TAG, "Error unregistering receiver: " + ex.localizedMessage)
        }
    }

    /**
     * Retrieve the location key for the current location
     *
     * @param callback get location key in callback
     */
    private fun getLocationKeyFromLocation(callback: (String) -> Unit) {
        // ViewModelProvider(this) scopes this LiveViewModel to the fragment, not to the activity.
        val liveViewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
        lifecycleScope.launch(Dispatchers.IO) {
            fetchLocationKey(liveViewModel, callback)
        }
    }

    /**
     * Start Program Audio Playback
     */
    internal fun startProgramAudio(
        clipId: String?,
        showId: String?,
        featurePosition: String?
    ) {
        // Playback start runs on the main dispatcher within the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            startProgramAudioPlayback(clipId, showId, featurePosition, this@OnDemandFragment)
        }
    }

    //Interaction Callbacks
    /**
     * Open program details of the clicked show
     *
     * @param show Show
     * @param isPodcast Boolean
     * @param featurePosition String
     */
    override fun onShowItemClicked(
        show: Show,
        isPodcast: Boolean,
        featurePosition: String
    ) {
        // The feature name is always CAROUSEL, and the position comes from the adapter. The cast
        // below requires the fragment to be hosted by MainActivity.
        val mProgramDetailsBundle = Bundle()
        mProgramDetailsBundle.putString(
            "live_program_details_show_id", show.programId
        )
        mProgramDetailsBundle.putString(
            "live_program_details_network_id", show.networkId
        )
        mProgramDetailsBundle.putString(
            "program_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value
        )
        mProgramDetailsBundle.putString(
            "program_details_feature_position", featurePosition
        )
        mProgramDetailsBundle.putBoolean("program_details_is_podcast", isPodcast)
        (activity as MainActivity).openProgramDetails(mProgramDetailsBundle)
    }

    /**
     * Show Play Clicked
     *
     * @param show Show
     * @param currentlyPlaying Boolean
     * @param featurePosition String
     */
    override fun onShowPlayClicked(
        show: Show,
        currentlyPlaying: Boolean,
        featurePosition: String
    ) {
        // For the show that is already playing, the tap toggles between pause and resume based on
        // MediaService's current state. For any other show, its clips are counted before playback
        // starts.
        val mediaService = CBCListenApplication.getMediaService()
        if (currentlyPlaying) {
            val mediaServiceIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
            if (mediaService.isPlaying()) {
                mediaServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
            } else {
                mediaServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
            }
            (activity as MainActivity).launchMediaService(mediaServiceIntent)
        } else {
            getClipCountAndPlay(show, featurePosition)
        }
    }

    /**
     * Open clip details of the clicked Highlights item
     *
     * @param clipId String?
     * @param showId String?
     * @param clickedItem ProgramAudioStream
     * @param featurePosition - Feature carousel position
     */
    override fun onHighlightItemClicked(
        clipId: String?, showId: String?, clickedItem: ProgramAudioStream,
        featurePosition: String?
    ) {
        // Marks the clip as coming from the featured highlights and passes the clicked item as a
        // Parcelable, along with the on-demand title and the carousel position for analytics.
        val mBundle = Bundle()
        mBundle.putBoolean("is_clip_from_featured", true)
        mBundle.putString("program_clip_clip_id", clipId)
        mBundle.putString("program_clip_show_id", showId)
        mBundle.putParcelable("program_clip_parcelable", clickedItem)

        val frontPageName = getString(R.string.program_details_title_ondemand)
        mBundle.putString("program_details_title", frontPageName)
        mBundle.putString("clip_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        mBundle.putString("clip_details_feature_position", featurePosition)

        (activity as MainActivity).openClipDetails(mBundle)
    }

    /**
     * Play onDemand Highlights clip item - control clip playback state
     *
     * @param clip ProgramAudioStream
     * @param clipPlaying state of current clip playback
     * @param featurePosition String
     */
    override fun onHighlightItemPlayClicked(
        clip: ProgramAudioStream,
        clipPlaying: Boolean,
        featurePosition: String?
    ) {
        // The first lambda receives the continuous-play playlist and plays the clip with it. The
        // second opens the personalization root page. A null feature position is passed on as an
        // empty string.
        val activity = requireActivity()
        clipDetailsViewModel.handleContinuousPlay(
            clip, true, activity,
            { playlist -> this.playClip(clip, clipPlaying, featurePosition ?: "", playlist) },
            { (this.activity as MainActivity).openPersonalizationPage(PersonalizationSubPage.ROOT) }
        )
    }

    /**
     * Open show details screen of Highlights show item
     *
     * @param showId String?
     * @param networkId String?
     * @param featurePosition String
     * @param isPodcast Boolean
     */
    override fun onHighlightItemShowClicked(
        showId: String?, networkId: String?, featurePosition: String?,
        isPodcast: Boolean?
    ) {
        // A null podcast flag is stored as false.
        val mProgramDetailsBundle = Bundle()
        mProgramDetailsBundle.putString(
            "live_program_details_show_id", showId
        )
        mProgramDetailsBundle.putString(
            "live_program_details_network_id", networkId
        )
        mProgramDetailsBundle.putString(
            "program_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value
        )
        mProgramDetailsBundle.putString(
            "program_details_feature_position", featurePosition
        )
        mProgramDetailsBundle.putBoolean(
            "program_details_is_podcast", isPodcast ?: false
        )
        (activity as MainActivity).openProgramDetails(mProgramDetailsBundle)
    }

    //Clip Count
    /**
     * Clip Count Check
     *
     * @param show Show
     * @param featurePosition String
     */
    private fun getClipCountAndPlay(show: Show, featurePosition: String) {
        // Runs in lifecycleScope on its default main dispatcher, so it is cancelled if the
        // fragment is destroyed.
        lifecycleScope.launch {
            loadClipCountAndPlay(show, this@OnDemandFragment, featurePosition)
        }
    }

    /**
     * Feature Carousel Show Play Error Notification
     */
    internal fun showPlayError() {
        // Posted to the main dispatcher, so it can be called from background coroutines. It
        // redraws every row and shows a short toast.
        lifecycleScope.launch(Dispatchers.Main) {
            mOnDemandMasterAdapter.notifyDataSetChanged()
            Toast.makeText(context, R.string.error_something_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Play Clip
     *
     * @param clip ProgramAudioStream
     * @param clipPlaying state of current clip playback
     * @param featurePosition String
     * @param continuousPlaylist List<ProgramAudioStream>
     */
    private fun playClip(
        clip: ProgramAudioStream, clipPlaying: Boolean, featurePosition: String,
        continuousPlaylist: List<ProgramAudioStream>
    ) {
        LogUtils.LOGD(
            TAG,
            "playClip - clipId: "
                    + clip.clipId
                    + ", FeaturedPosition: "
                    + featurePosition
                    + ", isPlaying: "
                    + clipPlaying
                    + ", playlist: "
                    + continuousPlaylist.size
        )

        // If the clip is the one already playing, the intent only pauses or resumes. Otherwise it
        // starts program audio, using the clip and show ids and the feature position.
        val mediaService = CBCListenApplication.getMediaService()
        val mediaServiceIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
        if (clipPlaying) {
            if (mediaService.isPlaying()) {
                mediaServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
            } else {
                mediaServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
            }
        } else {
            mediaServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            mediaServiceIntent.putExtra(
                "program_clip_clip_id",
                clip.clipId
            )
            mediaServiceIntent.putExtra(
                "program_clip_show_id",
                clip.programId
            )
            mediaServiceIntent.putExtra(
                "player_stream_tracking_feature_position",
                featurePosition
            )
            // Playlist extras are added only for more than one entry. For example, a one-clip list
            // plays as a single clip, while a four-clip list plays as a playlist starting at
            // position 0.
            if (continuousPlaylist.size > 1) {
                mediaServiceIntent.putExtra("clip_from_playlist", true)
                // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
                // only an ArrayList.
                mediaServiceIntent.putParcelableArrayListExtra(
                    "on_demand_playlist",
                    continuousPlaylist.let { ArrayList(it) })
                mediaServiceIntent.putExtra("playlist_clip_position", 0)
                mediaServiceIntent.putExtra(
                    "audio_clip_type",
                    ProgramAudioPlaybackManager.AudioType.ON_DEMAND_PLAYLIST as Serializable
                )
            }
        }

        (activity as MainActivity).launchMediaService(mediaServiceIntent)
    }

    /**
     * TAG labels every log line this fragment writes.
     */
    companion object {
        const val TAG = "OnDemandFragment"
    }
}
