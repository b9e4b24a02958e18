/*
 * Shows the podcast page as a grid RecyclerView filled from PodcastViewModel's page data, a list
 * of view-type and binder pairs, while the activity-scoped UserViewModel pushes user state into
 * the same adapter. Binders call back into the fragment on clicks, which open program or clip
 * details through MainActivity or send play, pause and resume intents to MediaService. A sticky
 * header holds a second copy of the category chips; scroll tracking shows it once the chips row or
 * a tile reaches the top and keeps its checked chip in step with the section below it. Receivers
 * are registered in onResume and removed in onPause: they pass playback state to binders and
 * reload data when the connection returns. errorCheck shows a spinner and switches to an error
 * view after five seconds unless page data has arrived.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.databinding.FragmentPodcastBinding
import ule.android.cbc.ca.listenandroid.membership.UserViewModel
import ule.android.cbc.ca.listenandroid.podcast.ui.adapter.PodcastPageAdapter
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.FeaturedPodcastBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.HorizontalPodcastsListBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.LabelBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.LabelWithChipsBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastBaseBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastNewReleaseBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.binder.PodcastTileBinder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.LabelWithChipsViewHolder
import ule.android.cbc.ca.listenandroid.podcast.viewmodel.PodcastViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues.ContentPageTitles
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues.ContentSubsection1
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues.ContentType
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues.FeatureName
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.network.ConnectivityReceiver

/**
 * Implements the click interfaces that the adapter's binders report to, plus the connectivity
 * callback, so the fragment itself is passed as the listener in setRecyclerView and
 * inflateStickyHeader.
 */
@AndroidEntryPoint
class PodcastFragment : Hilt_PodcastFragment(),
    FeaturedPodcastBinder.ClickListener,
    LabelWithChipsBinder.ClickListener,
    HorizontalPodcastsListBinder.ClickListener,
    PodcastTileBinder.ClickListener,
    PodcastNewReleaseBinder.ClickListener,
    ConnectivityReceiver.ConnectivityReceiverListener {
    private var _binding: FragmentPodcastBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared. Any access
     * outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, while the UserViewModel below is scoped to the activity and so is
     * shared with other fragments of the same activity.
     */
    private val podcastViewModel: PodcastViewModel by viewModels()
    private val userViewModel: UserViewModel by activityViewModels()
    /**
     * Created once per fragment instance, so it outlives view recreation and keeps its last data;
     * onDestroyView only detaches it from the RecyclerView.
     */
    private val podcastPageAdapter = PodcastPageAdapter()
    /**
     * Running sum of every dy passed to onScrolled, used as the list's scroll offset for the
     * sticky header logic.
     */
    private var totalScrollY = 0
    /**
     * Zero means the sticky header is hidden; otherwise it holds the totalScrollY at which it was
     * shown. Example: shown at 1200, so the field is 1200; scrolling up to 1150 with a plain item
     * on top hides it and resets the field to 0.
     */
    private var categoryYPosition = 0
    /**
     * Binder of the sticky header's chip row. It is set together with chipViewHolder by
     * inflateStickyHeader, which is why callers check only this field before using chipViewHolder
     * with !!.
     */
    private var chipBinder : LabelWithChipsBinder? = null
    private var chipViewHolder : LabelWithChipsViewHolder? = null
    /**
     * Parent from onCreateView, used only as the inflate parent for the sticky chip view, so it
     * gets layout params without being attached.
     */
    private var container : ViewGroup? = null

    // Networking
    private var mConnectivityReceiver = ConnectivityReceiver(this)
    /**
     * Reacts only to "action_update_ui" broadcasts and hands them to handleIntentAction;
     * registered and unregistered with the fragment's resume and pause.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent) {
            if (intent.action != null) {
                Log.d(TAG, "Receiving Broadcast")
                intent.action?.let {
                    if (it == "action_update_ui") {
                        handleIntentAction(intent)
                    }
                }
            }
        }
    }

    // Error Handler
    private val errorHandler = Handler()

    companion object {
        const val TAG = "PodcastFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentPodcastBinding.inflate(inflater, container, false)
        this.container = container
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and layout manager are attached before the observers below, so the first
        // page data delivered already has a list to fill. Observing with viewLifecycleOwner stops
        // delivery after onDestroyView and delivers the latest value again to a new view.
        setRecyclerView()

        // Update page data
        podcastViewModel.podcastPage.observe(viewLifecycleOwner) { data ->
            updateRecyclerViewData(data)
        }

        // Update Subscribers data
        userViewModel.getUserState().observe(viewLifecycleOwner){ data ->
            LOGD(TAG, "userState Changed: $data")
            podcastPageAdapter.updateState(data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Receivers live only while the page is resumed. The loading state is checked again each
        // time the page comes back.
        registerReceivers()
        logPageLoaded()
        errorCheck()
    }

    override fun onPause() {
        super.onPause()
        // Counterpart of registerReceivers in onResume, so every resume is paired with one
        // unregister.
        unregisterReceivers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending five-second error callback before _binding is cleared, because that
        // callback reads binding and would throw once it is null.
        errorHandler.removeCallbacksAndMessages(null)
        // Detaches the long-lived adapter so it stops referring to the destroyed RecyclerView.
        binding.rvPodcast.adapter = null
        chipBinder = null
        chipViewHolder = null
        container = null
        _binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every item after a configuration change; the span count given to the layout
        // manager in setRecyclerView is not changed here.
        podcastPageAdapter.notifyDataSetChanged()
    }

    private fun setRecyclerView() {
        // The grid has 6 spans on tablets and 2 on phones. Each item's share comes from
        // getSpanSize below.
        val gridLayoutManager = GridLayoutManager(requireContext(), getPageGrid())
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Full-width types take the whole grid. TEXT_WITH_IMAGE and PLAYABLE_EPISODE_WITH_TEXT
            // take 3 of 6 on a tablet, two per row. TILE_ONLY takes 6/3 = 2 on a tablet, three per
            // row, and 2/2 = 1 on a phone, two per row. Any other view type throws.
            override fun getSpanSize(position: Int): Int {
                // Span depends on the view type of the element
                return when (podcastPageAdapter.getListOfElements()[position].first) {
                    PodcastBaseBinder.LABEL -> getPageGrid()
                    PodcastBaseBinder.LABEL_WITH_TEXT -> getPageGrid()
                    PodcastBaseBinder.LABEL_WITH_CATEGORIES -> getPageGrid()
                    PodcastBaseBinder.TEXT_WITH_IMAGE -> if (isTablet()) getPageGrid() / 2 else getPageGrid()
                    PodcastBaseBinder.PLAYABLE_EPISODE_WITH_TEXT -> if (isTablet()) getPageGrid() / 2 else getPageGrid()
                    PodcastBaseBinder.LIST_OF_TILES_WITH_TEXT -> getPageGrid()
                    PodcastBaseBinder.TILE_ONLY -> if (isTablet()) getPageGrid() / 3 else getPageGrid() / 2
                    PodcastBaseBinder.AD -> getPageGrid()
                    else -> throw IllegalArgumentException("View type not supported")
                }
            }
        }

        binding.rvPodcast.setPadding(CBCListenApplication.getFivePercentPadding(),
            0,0,0)
        // With only a left padding and clipping off, items can still draw inside the padded strip
        // while scrolling.
        binding.rvPodcast.clipToPadding = false

        binding.rvPodcast.adapter = podcastPageAdapter
        binding.rvPodcast.layoutManager = gridLayoutManager

        binding.rvPodcast.addOnScrollListener(
            object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    totalScrollY += dy
                    // The first attached child may be only partly visible; its adapter position
                    // decides whether the chips row or a tile has reached the top.
                    val firstViewChild = recyclerView.getChildAt(0)
                    if (firstViewChild != null) {
                        val firstVisiblePosition = recyclerView.getChildAdapterPosition(firstViewChild)
                        if (podcastPageAdapter.getItemViewType(firstVisiblePosition) == PodcastBaseBinder.LABEL_WITH_CATEGORIES
                            || podcastPageAdapter.getItemViewType(firstVisiblePosition) == PodcastBaseBinder.TILE_ONLY){
                            // The header is shown only on the first crossing, so categoryYPosition
                            // records the offset where it first appeared and later scrolls through
                            // tiles don't move it.
                            if (categoryYPosition == 0){
                                // Show sticky header
                                binding.stickyHeader.visibility = View.VISIBLE
                                categoryYPosition = totalScrollY
                            }
                        }
                        else if (totalScrollY < categoryYPosition){
                            // Hide sticky header
                            binding.stickyHeader.visibility = View.INVISIBLE
                            // Reached only when the top item is neither the chips row nor a tile
                            // and the offset is back above the recorded position.
                            categoryYPosition = 0
                        }
                        // This returns RecyclerView.NO_POSITION (-1) when no item is fully
                        // visible, which makes the next position 0.
                        val currentVisiblePosition =
                            (recyclerView.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                        val nextVisiblePosition = currentVisiblePosition + 1
                        if (categoryYPosition > 0) {
                            // Chooses the chip to check from the item just after the first fully
                            // visible one: a label's text, or a tile's podcast category. Any other
                            // item gives an empty string.
                            val label = if (podcastPageAdapter.getItemViewType(nextVisiblePosition) == PodcastBaseBinder.LABEL){
                                val labelBinder = podcastPageAdapter.getListOfElements()[nextVisiblePosition].second as LabelBinder
                                labelBinder.text
                            } else if (podcastPageAdapter.getItemViewType(nextVisiblePosition) == PodcastBaseBinder.TILE_ONLY){
                                val podcastTile = podcastPageAdapter.getListOfElements()[nextVisiblePosition].second as PodcastTileBinder
                                podcastTile.getPodcast().podcastCategory
                            } else {
                                ""
                            }
                            // Local copy so the mutable field can be smart-cast to non-null.
                            val chipBinder = chipBinder
                            if (chipBinder != null) {
                                chipBinder.checkChip(chipViewHolder!!, label)
                            }
                        }
                    }
                }
            }
        )

        podcastPageAdapter.setFeaturedPodcastClickListener(this)
        podcastPageAdapter.setHoriontalListClickListener(this)
        podcastPageAdapter.setLabelWithChipsClickListener(this)
        podcastPageAdapter.setPodcastTileClickListener(this)
        // The clip listener covers both opening a clip and its play button, handled by
        // onClipClicked and onClipPlayClicked.
        podcastPageAdapter.setClipClickListener(this)
    }

    /**
     * The adapter gets the data before errorCheck runs, so a non-empty list cancels the pending
     * error view and hides the spinner.
     */
    private fun updateRecyclerViewData(data: List<Pair<Int, PodcastBaseBinder>>) {
        podcastPageAdapter.updateData(data)
        inflateStickyHeader(data)
        errorCheck()
    }

    private fun inflateStickyHeader(data: List<Pair<Int, PodcastBaseBinder>>){
        val inflater = LayoutInflater.from(context)
        // Each update of the page brings new binders: the header drops the chip views of the last
        // one. Every LabelWithChipsBinder in the data gets its own chip view in the sticky header.
        // The fields keep the last one found, and that is the one scrolling and chip clicks update.
        binding.stickyHeader.removeAllViews()
        for ((_, value) in data) {
            if (value is LabelWithChipsBinder){
                chipBinder = value
                val mView = inflater.inflate(
                    R.layout.item_podcast_page_chips,
                    container,
                    false
                )
                // Left padding matches the RecyclerView's five percent padding so the header chips
                // line up with the chips row in the list.
                mView.setPadding(CBCListenApplication.getFivePercentPadding(), CBCListenApplication.getFivePercentPadding(), 0, CBCListenApplication.getFiveHalvesPercentPadding())
                val chipViewHolder = LabelWithChipsViewHolder(mView)
                this.chipViewHolder = chipViewHolder
                // Binds the same binder from the page data onto the header's own view holder.
                // setListener sends its chip clicks to onChipClicked.
                chipBinder!!.onBind(chipViewHolder)
                chipBinder!!.setListener(this)
                binding.stickyHeader.addView(mView)
            }
        }
    }

    /**
     * Sends the page-load analytics event each time the page resumes.
     */
    private fun logPageLoaded(){
        val analyticsContent = ListenAnalyticsContent(ContentPageTitles.PODCASTS.value)
        analyticsContent.subsection1 = ContentSubsection1.PODCAST.value
        analyticsContent.type = ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(analyticsContent)
    }

    /**
     * Both receivers are registered on the application context, so they stay registered until
     * unregisterReceivers runs in onPause.
     */
    private fun registerReceivers(){
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_update_ui")
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, intentFilter)
        CBCListenApplication.getApplication().registerReceiver(
            mConnectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    private fun unregisterReceivers(){
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is logged instead of crashing.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
            CBCListenApplication.getApplication().unregisterReceiver(mConnectivityReceiver)
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error unregistering receiver: " + e.localizedMessage)
        }
    }

    // Featured Podcasts
    override fun onFeaturedPodcastClicked(podcast: Podcast, featuredPosition: String) {
        LOGD(TAG, "Featured Podcast featuredPosition: $featuredPosition")
        openProgramPage(podcast, featuredPosition)
    }

    // Categories
    override fun onChipClicked(clickedChip: String) {
        // getLabelPosition returning null means no matching label, and then nothing happens.
        podcastPageAdapter.getLabelPosition(clickedChip)?.let { selectedChipPosition ->
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return LinearSmoothScroller.SNAP_TO_START
                }

                // With SNAP_TO_START, a label at y=900 gives super 0-900 = -900. With a 150 px
                // header this returns -750, so the scroll stops with the label at y=150, just
                // below the overlaid sticky header.
                override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
                    // scroll beginning screen position+stickyheader height.
                    return super.calculateDyToMakeVisible(view, snapPreference) + binding.stickyHeader.height
                }
            }
            smoothScroller.targetPosition = selectedChipPosition
            binding.rvPodcast.layoutManager?.startSmoothScroll(smoothScroller)

            // The chip is checked at once; the scroll that follows checks chips again from
            // onScrolled as sections pass.
            val chipBinder = chipBinder
            if (chipBinder != null) {
                chipBinder.checkChip(chipViewHolder!!, clickedChip)
            }
        }
    }

    // Podcast Essentials
    override fun onPodcastEssentialClicked(podcast: Podcast, featuredPosition: String) {
        LOGD(TAG, "Podcast Essentials featuredPosition: $featuredPosition")
        openProgramPage(podcast, featuredPosition)
    }

    // Podcast Tile
    override fun onPodcastTileClicked(podcast: Podcast, featuredPosition: String) {
        LOGD(TAG, "Podcast Categories featuredPosition: $featuredPosition")
        openProgramPage(podcast, featuredPosition)
    }

    // New Release
    override fun onClipClicked(clip: ProgramAudioStream, featuredPosition: String) {
        LOGD(TAG, "Podcast New Releases featuredPosition: $featuredPosition")
        openClipPage(clip, featuredPosition)
    }

    /**
     * When isPlaying is true, the service is told to pause or resume depending on its current
     * state. Otherwise it is told to play this clip, identified by the clip id and the clip's
     * program id, with an empty feature position.
     */
    override fun onClipPlayClicked(clip: ProgramAudioStream, clipId: String, isPlaying: Boolean) {
        val mediaService = CBCListenApplication.getMediaService()
        val startServiceIntent = Intent(context, MediaService::class.java)
        if (isPlaying) {
           if (mediaService.isPlaying)
               startServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
            else
               startServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
        } else {
            startServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            val args = Bundle()
            args.putString("program_clip_clip_id", clipId)
            args.putString("program_clip_show_id", clip.programId)
            args.putString("player_stream_tracking_feature_position", "")
            startServiceIntent.putExtras(args)
        }
        // Started on the application context, so the request does not depend on this fragment's
        // context.
        CBCListenApplication.getApplication()
            .startService(startServiceIntent)
    }

    // Sign In
    override fun onSignInClicked() {
        LOGD(TAG, "onSignInClicked")
        val activity = requireActivity()
        userViewModel.openSignInCustomTab(activity)
    }

    /**
     * The loading state is checked on every change. Lineups are reloaded only on reconnect, with a
     * non-empty base URL, and only when new releases or essentials are not already loaded.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        errorCheck()
        if (isConnected){
            if (AppSettings.getInstance().baseUrl.isNotEmpty()){
                if (!podcastViewModel.isNewReleasesOrEssentialsLoaded())
                    podcastViewModel.updatePodcastLineups()
            }
        }
    }

    /**
     * Passes the playback state, or -1 when the extra is missing, to every binder on the page that
     * implements PlayableEventReceiver.
     */
    private fun handleIntentAction(intent: Intent){
        if (intent.action == "action_update_ui") {
            for ((_, second) in podcastPageAdapter.getListOfElements()) {
                if (second is PlayableEventReceiver)
                    second.onPlayerEvent(intent.getIntExtra("player_playback_state", -1))
            }
        }
    }

    private fun errorCheck(){
        // Each call posts a new five-second callback that swaps the spinner for the error view
        // with a Try Again button, which calls this method again. If the adapter already has
        // items, all pending callbacks are removed and both views hidden; with an empty list, the
        // spinner stays until the timer fires.
        lifecycleScope.launch (Dispatchers.Main) {
            Log.d(TAG, "errorCheck")
            binding.pbLoading.visibility = View.VISIBLE
            binding.includePageError.visibility = View.GONE
            errorHandler.postDelayed({
                binding.pbLoading.visibility = View.GONE
                binding.includePageError.visibility = View.VISIBLE
                binding.includePageError.findViewById<TextView>(R.id.tv_try_again_btn).setOnClickListener {
                    Log.d(TAG, "Try Again Clicked")
                    binding.pbLoading.visibility = View.VISIBLE
                    binding.includePageError.visibility = View.GONE
                    errorCheck()
                }
            }, 5000)

            if (podcastPageAdapter.getListOfElements().isEmpty()){
                binding.pbLoading.visibility = View.VISIBLE
            }
            else {
                errorHandler.removeCallbacksAndMessages(null)
                binding.pbLoading.visibility = View.GONE
                binding.includePageError.visibility = View.GONE
            }
        }
    }
    
    /**
     * Opens the program details for a podcast through MainActivity, with the page title and
     * carousel feature name. The !! throws if the fragment has no activity.
     */
    private fun openProgramPage(podcast: Podcast, featurePosition: String){
        val args = Bundle()
        args.putString("live_program_details_show_id", podcast.programId)
        args.putString("program_details_title", getString(R.string.podcast_page_title))
        args.putString("program_details_feature_name", FeatureName.CAROUSEL.value)
        args.putString("program_details_feature_position", featurePosition)
        args.putBoolean("program_details_is_podcast", true)
        (activity as MainActivity?)!!.openProgramDetails(args)
    }
    
    /**
     * Like openProgramPage, but passes the whole clip as a Parcelable and marks it as coming from
     * the podcast page.
     */
    private fun openClipPage(clip: ProgramAudioStream, featurePosition: String){
        val args = Bundle()
        args.putBoolean("clip_from_podcast", true)
        args.putParcelable("program_clip_parcelable", clip)
        args.putString("program_details_title", getString(R.string.podcast_page_title))
        args.putString("clip_details_feature_name", FeatureName.CAROUSEL.value)
        args.putString("clip_details_feature_position", featurePosition)
        (activity as MainActivity?)!!.openClipDetails(args)
    }

    /**
     * Reads the is_tablet resource flag; requires the fragment to be attached to a context.
     */
    private fun isTablet(): Boolean {
        return requireContext().resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Total span count of the grid, which getSpanSize divides into halves or thirds.
     */
    private fun getPageGrid():Int {
        return if (isTablet()) 6 else 2
    }
}
