/*
 * Shows the details page for one program or podcast. It reads the program id, network id and
 * podcast flag from its arguments, loads the program through the activity-scoped view model, and
 * turns it into a list of row binders that reaches the RecyclerView adapter through LiveData.
 * Clicks from the adapter's rows come back through the binder listener interfaces and become
 * media-service intents, dialogs, activity navigation or view-model calls. Playback, favourite,
 * reminder and download changes arrive as broadcasts, which are received only between onResume and
 * onPause, and are pushed into the adapter. The view binding exists only from onCreateView to
 * onDestroyView, so the adapter, scroll listener and observers are wired in onViewCreated.
 */
package ule.android.cbc.ca.listenandroid.details.program

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.exoplayer2.Player
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.databinding.FragmentDetailsPageBinding
import ule.android.cbc.ca.listenandroid.details.ui.binder.ClipsListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.PlaylogsListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.ProgramDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RelatedContentListBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.TabBinder
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.DialogHelper
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.ShareHelper
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsSponsor

/**
 * Hilt injects dialogHelper and localNotificationHelper when the fragment attaches, so those
 * lateinit fields must not be read earlier. Every cast of activity to ListenActivity below assumes
 * this fragment is hosted by that activity.
 */
@AndroidEntryPoint
class ProgramDetailsFragment : Hilt_ProgramDetailsFragment(),
    TabBinder.ClickListener,
    ProgramDetailsBinder.ClickListener,
    RelatedContentListBinder.ClickListener,
    ClipsListBinder.ClickListener,
    PlaylogsListBinder.ClickListener {

    // region Members

    companion object {
        /**
         * Holds the parsed fragment arguments. When there are no arguments, the defaults apply: an
         * empty program id, network "1" and not a podcast. The fields are var so
         * getFragmentArguments can fill them in place.
         */
        private data class ProgramDetailsFragmentArguments(
            var programId: String = "",
            var networkId: String = "1",
            var isPodcast: Boolean = false
        )
    }

    /**
     * Non-null only while the fragment has a view. It is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: FragmentDetailsPageBinding? = null

    /**
     * Throws a NullPointerException if read outside the view lifecycle. Anything that runs after
     * onDestroyView, such as a late coroutine or callback, must not touch it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localNotificationHelper: LocalNotificationHelper

    private val TAG = ProgramDetailsFragment::class.java.simpleName
    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for it gets the
     * same instance, and it outlives this fragment's views.
     */
    private val programDetailsViewModel: ProgramDetailsViewModel by activityViewModels()

    /**
     * Registered on the application context in onResume and removed in onPause, so updates only
     * arrive while the page is in the foreground. onResume re-reads the favourite and reminder
     * state to cover anything missed while paused.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action != null) {
                LogUtils.LOGD(TAG, "Broadcast onReceive: " + intent.action)
                when (intent.action) {
                    "action_update_ui" -> {
                        refreshPlayableViews()
                        // Defaults to -1 when the extra is absent. That value is passed to the
                        // adapter unchanged.
                        val playerPlaybackState = intent.getIntExtra("player_playback_state", -1)
                        detailsPageAdapter.refreshProgramDetailsPlayControls(playerPlaybackState)
                    }
                    "show_favourite_status_change" -> {
                        refreshFavoriteIcon(this@ProgramDetailsFragment)
                        // A favourite change also changes the ESS value, so the ESS data is sent
                        // again along with the icon refresh.
                        prepareESSData() // Refresh ESS value as well
                    }
                    "action_local_reminder_update" -> refreshRemindersRow(this@ProgramDetailsFragment)
                    "progress_update" -> {
                        val clipId = intent.getStringExtra("download_id")
                        val progressPercentage = intent.getIntExtra("progress", 0)
                        // A progress of 0, including a missing extra that defaults to 0, is
                        // ignored here. Resetting a row to 0 is left to the failure and
                        // queue-removal branches below.
                        if (progressPercentage > 0 && clipId != null) {
                            detailsPageAdapter.updateDownloadProgress(clipId, progressPercentage)
                        }
                    }
                    "progress_failed" -> {
                        val clipId = intent.getStringExtra("download_id")
                        // A failed download resets that clip's row progress to 0.
                        if (clipId != null) {
                            detailsPageAdapter.updateDownloadProgress(clipId, 0)
                        }
                    }
                    "download_remove_from_queue" -> {
                        val clipId = intent.getStringExtra("download_id")
                        // A clip removed from the download queue is reset to 0 the same way as a
                        // failure.
                        if (clipId != null) {
                            detailsPageAdapter.updateDownloadProgress(clipId, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Index in the clip list of the clip most recently started from this page, or -1 if none has
     * been started. It changes only when a new clip is played, not on pause or resume.
     */
    private var currentItemPlayPosition: Int = -1
    /**
     * Holds the value currentItemPlayPosition had before the latest new-clip start, or -1 if there
     * was none.
     */
    private var previousItemPlayPosition: Int = -1
    // endregion Members

    // region Lifecycle methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentDetailsPageBinding.inflate(inflater, container, false)

        // Fetch Program ID from Fragment Arguments
        val args = getFragmentArguments()

        // Fetch Show
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, not the view's, so the coroutine is cancelled
            // when the fragment is destroyed. If the program cannot be loaded (null), nothing is
            // posted and analytics are not logged, so the page stays empty.
            val program = programDetailsViewModel.getProgram(args.programId, args.networkId)
            if (program != null) {
                val recyclerViewList = getProgramDetails(program)
                // The list is posted to the view model rather than handed to the adapter directly.
                // The programDetailsPage observer in onViewCreated then applies it while a view
                // exists.
                programDetailsViewModel.setProgramDetailsBinderLiveData(recyclerViewList)
                logProgramPageLoaded(program)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerView()
        // Every observer here is bound to viewLifecycleOwner, so it detaches at onDestroyView and
        // a recreated view registers fresh observers without duplicates.
        programDetailsViewModel.programDetailsPage.observe(viewLifecycleOwner, { list ->
            updateRecyclerViewData(list)
        })

        programDetailsViewModel.getDownloadedClipsLiveData().observe(viewLifecycleOwner, { list ->
            LogUtils.LOGD(TAG, "getDownloadedClipsLiveData changed: size " + list.size)
            // Keeps the download icons of clip rows in sync with the current list of downloaded
            // clips.
            detailsPageAdapter.updateDownloadedClipsIcons(list)
        })

        // This observer can also switch off the loading bar that the pagination listener switches
        // on.
        programDetailsViewModel.getIsClipsLoadingLiveData().observe(viewLifecycleOwner, { isLoading ->
            detailsPageAdapter.showClipsLoadingProgressBar(isLoading)
        })
        userViewModel.getUserState().observe(viewLifecycleOwner, { userState ->
            LogUtils.LOGD(TAG, "userState Changed: $userState")
            // Lets the adapter change rows that depend on the signed-in state, such as the sign-in
            // prompt that leads to onSignInClicked.
            detailsPageAdapter.updateUserState(userState)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the fragment itself may outlive its view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        registerBroadcastReceivers()
        // Refreshes the favourite and reminder rows because their broadcasts are not received
        // while the fragment is paused.
        refreshFavoriteIcon(this)
        refreshRemindersRow(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here keeps the application-context registration from outliving the visible
        // fragment.
        unregisterBroadcastReceivers()
    }
    // endregion Lifecycle methods

    // region Arguments
    private fun getFragmentArguments(): ProgramDetailsFragmentArguments {
        // Arguments are re-parsed on each call rather than cached; both onCreateView and
        // prepareESSData do this.
        val fragmentArguments = ProgramDetailsFragmentArguments()
        arguments?.let {
            // Bundle.getString with a default returns that default when the key is missing or
            // mapped to null, so the non-null assertion does not throw.
            fragmentArguments.programId = it.getString("live_program_details_show_id", "")!!
            fragmentArguments.networkId = it.getString("live_program_details_network_id", "1")!!
            fragmentArguments.isPodcast = it.getBoolean("program_details_is_podcast", false)
        }
        return fragmentArguments
    }

    // endregion Arguments

    // region ESS Tracking
    private fun prepareESSData() {
        // Sends the show-level ESS record keyed by the program and network ids from the arguments,
        // not by the loaded program.
        val args = getFragmentArguments()
        sendESSData(this, contentID = args.programId, networkID = args.networkId, type = ESSType.SHOW)
    }
    // endregion ESS Tracking

    // region RecyclerView

    private fun setRecyclerView() {
        LogUtils.LOGD(TAG, "setRecyclerView")
        // The adapter must be attached before the listeners and scroll listener below so row
        // clicks reach this fragment.
        binding.rvProgramPage.adapter = detailsPageAdapter
        (binding.rvProgramPage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvProgramPage.layoutManager = layoutManager

        detailsPageAdapter.setProgramDetailsListener(this)
        detailsPageAdapter.setRelatedContentListener(this)
        detailsPageAdapter.setTabsListener(this)
        detailsPageAdapter.setClipsListener(this)
        detailsPageAdapter.setPlaylogsListener(this)
        setPaginationListener()
    }

    private fun updateRecyclerViewData(programDetailsViewBinders: List<Pair<Int, DetailsBaseBinder>>) {
        LogUtils.LOGD(TAG, "updateRecyclerViewData")
        // Replaces the adapter's rows with the list of (Int, binder) pairs from the view model.
        detailsPageAdapter.updateData(programDetailsViewBinders)
    }

    private fun setPaginationListener() {
        LogUtils.LOGD(TAG, "setPaginationListener")
        binding.rvProgramPage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reached the bottom: load the next page of clips
                if (!recyclerView.canScrollVertically(1)) {
                    detailsPageAdapter.showClipsLoadingProgressBar(true)
                    programDetailsViewModel.incrementPageNumber()
                }
            }
        })
    }

    // endregion RecyclerView

    // region Broadcast Receivers
    private fun registerBroadcastReceivers() {
        // run returns the filter itself (the trailing this), so the six actions are added in
        // place. The set must match the action cases handled in mMessageReceiver.
        val intentFilter = IntentFilter().run {
            addAction("action_update_ui")
            addAction("action_local_reminder_update")
            addAction("show_favourite_status_change")
            addAction("download_remove_from_queue")
            addAction("progress_failed")
            addAction("progress_update")
            this
        }

        // Registered on the application context, so Android does not remove it with the fragment;
        // unregisterBroadcastReceivers has to do that.
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, IntentFilter(intentFilter))
    }

    private fun unregisterBroadcastReceivers() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. That case is logged rather than allowed to crash the pause.
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LogUtils.LOGE(TAG, "Error unregistering receiver: ${e.localizedMessage}")
        }
    }

    // endregion Broadcast Receivers

    // region ProgramDetailsActions Methods

    private fun logProgramPageLoaded(program: Program) {
        // Uses podcast analytics only when the program is flagged originalPodcast and is also a
        // Podcast instance; every other program goes down the Show path.
        if (program.originalPodcast && program is Podcast) {
            logPodcastLoaded(program)
        } else {
            logShowLoaded(program as Show)
        }
    }

    private fun logPodcastLoaded(podcast: Podcast) {
        // Podcasts are always reported as subsection PODCAST with AUDIO_DB as the CMS, whatever
        // their network.
        val subSection1 = AnalyticsValues.ContentSubsection1.PODCAST.value
        val subSection2 = podcast.title
        val cms = AnalyticsValues.ContentCms.AUDIO_DB.value
        val programId = if (podcast.programId.isNotEmpty()) podcast.programId else ""
        val type = AnalyticsValues.ContentType.INDEX.value

        val analyticsContent = ListenAnalyticsContent(podcast.title).also {
            it.subsection1 = subSection1
            it.subsection2 = subSection2
            it.cms = cms
            it.id = programId
            it.type = type
        }

        // Only sponsored podcasts send a sponsor with the page load; the Show path never sends
        // one.
        val analyticsSponsor = if (podcast.isSponsored) ListenAnalyticsSponsor(podcast.sponsorName) else null

        // Feature name and position come from the fragment arguments and default to empty strings.
        val analyticsFeature = ListenAnalyticsFeature(
                name = CBCListenApplication.getBundleString(arguments, "program_details_feature_name", ""),
                position = CBCListenApplication.getBundleString(arguments, "program_details_feature_position", ""))

        ListenAnalytics.trackPageLoaded(analyticsContent, analyticsFeature, analyticsSponsor)
    }

    private fun logShowLoaded(show: Show) {
        val subSection1 = AnalyticsValues.ContentSubsection1.ON_DEMAND.value
        val subSection2 = show.title
        // Uses the first non-empty value among programId and neuroId, otherwise an empty string.
        // For example, an empty programId with neuroId "abc" reports "abc".
        val programId = if (show.programId.isNotEmpty()) show.programId
        else if (show.neuroId.isNotEmpty()) show.neuroId else ""

        // The CMS follows the network id: "1" maps to AUDIO_DB, "2" maps to NEURO, and any other
        // id, such as "3", reports an empty CMS.
        val cms = when (show.networkId) {
            "1" -> AnalyticsValues.ContentCms.AUDIO_DB.value
            "2" -> AnalyticsValues.ContentCms.NEURO.value
            else -> ""
        }
        val type = AnalyticsValues.ContentType.INDEX.value

        val analyticsContent = ListenAnalyticsContent(show.title).also {
            it.subsection1 = subSection1
            it.subsection2 = subSection2
            it.cms = cms
            it.id = programId
            it.type = type
        }
        val analyticsFeature = ListenAnalyticsFeature(
                name = CBCListenApplication.getBundleString(arguments, "program_details_feature_name", ""),
                position = CBCListenApplication.getBundleString(arguments, "program_details_feature_position", ""))

        ListenAnalytics.trackPageLoaded(analyticsContent, analyticsFeature)
    }

    // endregion ProgramDetailsActions Methods

    // region ProgramDetailsActions Listener
    override fun onProgramPlayPauseClicked(program: Program, live: Live?, isLive: Boolean) {
        LogUtils.LOGD(TAG, "onProgramPlayPauseClicked. isLive: $isLive")
        // The live stream is used only when the row is live and a Live object is present.
        // Otherwise the button plays the first clip in the list.
        if (isLive && live != null) {
            playLiveStream(live)
        } else {
            playLatestClip(program.programId, program.originalPodcast)
        }
    }

    override fun onProgramSetReminderClicked(program: Program, live: Live?, isReminderSet: Boolean) {
        // Reminders need the live schedule. With a null live the click does nothing.
        if (live != null) {
            if (isReminderSet) {
                // Removal happens only after the user confirms. The cancellation then runs in a
                // coroutine, and the row refreshes later through the local reminder broadcast.
                dialogHelper.showRemoveRemindersDialog(requireActivity(), program.title) {
                    FirebaseEvents.logEvent(FirebaseEvents.Event.LOCAL_REMINDER, TAG, "Reminder Cancelled")
                    lifecycleScope.launch {
                        localNotificationHelper.cancelLocalNotificationReminderForProgram(program.programId)
                    }
                    // Refresh is handled by broadcast messages - see mMessageReceiver
                }
            } else {
                // Setting a reminder needs the network id, the live stream id and the program id.
                // These are read from program and live here, inside the confirmation callback.
                dialogHelper.showRemindersDialog(requireActivity(), program.title, live.liveStream.title) {
                    FirebaseEvents.logEvent(FirebaseEvents.Event.LOCAL_REMINDER, TAG, "Reminder Set")
                    lifecycleScope.launch {
                        localNotificationHelper.setLocalNotificationReminderForProgram(program.networkId, live.liveStream.streamId, program.programId)
                    }
                    // Refresh is handled by broadcast messages - see mMessageReceiver
                }
            }
        }
    }

    override fun onProgramFavoriteClicked(program: Program, isFavorite: Boolean) {
        LogUtils.LOGD(TAG, "onProgramFavoriteClicked. Was favorite?: $isFavorite")
        // Passes the previous favourite state; the icon refreshes when the view model's
        // favourite-change broadcast arrives.
        programDetailsViewModel.favoriteShow(program, isFavorite, requireContext())
        // UI will be refreshed by broadcast receiver
    }

    override fun onProgramFavouriteLongPressed() {
        val activity = this.activity as ListenActivity
        // A long press skips toggling and opens the Favourites personalization page instead.
        activity.openPersonalizationPage(PersonalizationSubPage.Favourites)
    }

    override fun onProgramSubscribeClicked(program: Program) {
        LogUtils.LOGD(TAG, "onProgramSubscribeClicked. programId: ${program.programId}")
        // Passes the show title, hosts, Play Store URL and RSS URL to the subscribe dialog under
        // these keys.
        val subscribeToShowData = Bundle()
        subscribeToShowData.putString("subscription_show_title", program.title)
        subscribeToShowData.putString("program_details_hosts", program.hosts)
        subscribeToShowData.putString("subscription_google_url", program.playStoreUrl)
        subscribeToShowData.putString("subscription_rss_url", program.rss)
        val activity = this.activity as ListenActivity
        activity.openSubscribeDialog(subscribeToShowData)
    }

    override fun onProgramShareClicked(program: Program) {
        LogUtils.LOGD(TAG, "onProgramShareClicked. programId: ${program.programId}")
        ShareHelper(requireActivity()).shareProgram(program)
    }

    // endregion ProgramDetailsActions Listener

    // region RelatedContentActions Listener
    override fun onRelatedShowClicked(showId: String, networkId: String, isPodcast: Boolean) {
        // Opens another show's details page, with the related item's own network id and podcast
        // flag.
        openShowDetails(showId, networkId, isPodcast)
    }

    override fun onRelatedPlaylistPlayPause(playlistId: String, featurePosition: String) {
        LogUtils.LOGD(TAG, "onRecommendedPlaylistPlayPause")
        // featurePosition is not forwarded for playback here; it is used only when opening
        // playlist details.
        playPlaylist(playlistId)
    }

    override fun onRelatedPlaylistClicked(playlistId: String, featurePosition: String) {
        openPlaylistDetails(playlistId, featurePosition)
    }
    // endregion RelatedContentActions Listener

    // region TabBinder Listener
    override fun onTabSelected(tabId: Int) {
        LogUtils.LOGD(TAG, "onTabSelected. Selected: $tabId")
        // Records the tab in the view model before the adapter moves focus to it.
        programDetailsViewModel.setSelectedTab(tabId)
        detailsPageAdapter.focusTab(tabId)
    }

    // endregion TabBinder Listener

    // region ClipsActions Listener

    override fun onItemClipClicked(clipId: String, programId: String, listPosition: Int, clipItem: ProgramAudioStream, featuredPosition: String, isPodcast: Boolean) {
        LogUtils.LOGD(TAG, "onItemClipClicked ClipId: $clipId, ProgramId: $programId, ListPosition: $listPosition / $featuredPosition")
        val clipDetailsData = Bundle()
        // The clip object and its list position go to clip details along with the carousel feature
        // name and the given position.
        clipDetailsData.putString("program_clip_clip_id", clipId)
        clipDetailsData.putInt("playlist_clip_position", listPosition)
        clipDetailsData.putParcelable("program_clip_parcelable", clipItem)
        clipDetailsData.putString("clip_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        clipDetailsData.putString("clip_details_feature_position", featuredPosition)
        val activity = this.activity as ListenActivity
        activity.openClipDetails(clipDetailsData)
    }

    override fun onPlayPauseClipClicked(programId: String, clipId: String, listPosition: Int, featurePosition: String, isPodcast: Boolean) {
        var sanitizedClipId = clipId
        // Keeps only the part before the first hyphen: "12345-2" becomes "12345", and an id
        // without a hyphen is unchanged. The trimmed id is used for the state checks and for the
        // play extra.
        if (sanitizedClipId.contains("-")) {
            sanitizedClipId = sanitizedClipId.substring(0, sanitizedClipId.indexOf("-"))
        }
        LogUtils.LOGD(TAG, "onPlayPauseClipClicked sanitizedClipId: $sanitizedClipId, ProgramId: $programId, ListPosition: $listPosition")
        val playAudioIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java).also {
            // The order matters. A clip already playing is paused, a paused one is resumed, and
            // anything else starts fresh playback. Only the fresh start carries extras and moves
            // the position fields.
            when {
                isClipPlaying(sanitizedClipId) -> it.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                isClipPaused(sanitizedClipId) -> it.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
                else -> {
                    it.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
                    previousItemPlayPosition = currentItemPlayPosition
                    currentItemPlayPosition = listPosition
                    it.putExtra("program_clip_clip_id", sanitizedClipId)
                    it.putExtra("program_clip_show_id", programId)
                    it.putExtra("clip_from_podcast", isPodcast)
                    it.putExtra("clip_from_playlist", isPodcast)
                    it.putExtra("playlist_clip_position", listPosition)
                    // Tells the service whether the clip list is shown reversed, so listPosition
                    // can be read against the right order.
                    it.putExtra("podcast_clip_list_reversed", programDetailsViewModel.isClipsListReversed())
                    // The audio type is PODCAST for podcasts and ON_DEMAND for all other clips.
                    it.putExtra("audio_clip_type", if (isPodcast) ProgramAudioPlaybackManager.AudioType.PODCAST else ProgramAudioPlaybackManager.AudioType.ON_DEMAND)
                    it.putExtra("player_stream_tracking_feature_position", featurePosition)
                }
            }
        }
        val activity = this.activity as ListenActivity
        activity.launchMediaService(playAudioIntent)
    }

    override fun onSignInClicked() {
        LogUtils.LOGD(TAG, "onSignInClicked")
        userViewModel.openSignInCustomTab(requireActivity())
    }

    override fun onDownloadClipClicked(clip: ProgramAudioStream, clipID: String, clipURL: String, filename: String, isPodcast: Boolean) {
        LogUtils.LOGD(TAG, "onDownloadClicked id: $clipID, fileName: $filename, url: $clipURL, isRestricted: ${clip.getIsRestricted()}")
        // Start Download Service
        val am = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val clipData = Bundle()
        clipData.putParcelable("download_clip", clip)
        clipData.putString("download_id", clipID)
        clipData.putString("download_url", clipURL)
        clipData.putString("download_filename", filename)
        clipData.putBoolean("download_is_podcast", isPodcast)
        val activity = this.activity as ListenActivity
        // Everything the download service needs goes in the bundle: the clip object, id, URL, file
        // name and podcast flag.
        activity.startDownloadService(clipData)
        // The announcement is sent only when accessibility is on. TYPE_ANNOUNCEMENT makes services
        // such as TalkBack speak the text.
        if (am.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add("Downloading clip")
            am.sendAccessibilityEvent(event)
        }
    }
    // endregion ClipsActions Listener

    // region PlaylogsActions Listener

    override fun onPlaylogClicked(program: Program, episodeDateID: Long, episodeDatePretty: String) {
        LogUtils.LOGD(TAG, "onPlaylogClicked  $episodeDateID")
        val clipData = Bundle().also {
            // A playlog opens through the same clip-details route as a clip. It passes a
            // ProgramAudioStream built from the program, the readable date and the episode date
            // id.
            it.putParcelable("program_clip_parcelable", ProgramAudioStream("Playlog", program, episodeDatePretty, episodeDateID))
        }
        val activity = this.activity as ListenActivity
        activity.openClipDetails(clipData)
    }

    // endregion PlaylogsActions Listener


    // region MediaPlayer Methods

    private fun playLiveStream(live: Live) {
        // Without a network connection the click is only logged and no intent is sent to the media
        // service.
        if (NetworkHelper.getInstance().isNetworkAvailable(context)) {
            val playLiveStreamData = Bundle()
            playLiveStreamData.putString("stream_id", live.liveStream.streamId)
            playLiveStreamData.putString("network_id", live.networkInfo.networkId)
            playLiveStreamData.putString("live_active_stream_title", live.liveStream.title)
            // Live playback from this page is always tracked with the feature position
            // "show_details_page".
            playLiveStreamData.putString("player_stream_tracking_feature_position", "show_details_page")
            val playLiveStreamIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java).also {
                it.putExtras(playLiveStreamData)
            }

            val mediaService = this.mediaService
            // While the player is buffering, any tap cancels, whichever stream is loading.
            // Otherwise the tap pauses this stream if it is the one playing, and starts it in
            // every other case, including when it is paused.
            if (mediaService != null && mediaService.playbackState == Player.STATE_BUFFERING) {
                playLiveStreamIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.cancel"
            } else {
                val streamId = live.liveStream.streamId
                when {
                    isLiveStreamPlaying(streamId) -> playLiveStreamIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                    else -> playLiveStreamIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream"
                }
            }
            val activity = this.activity as ListenActivity
            activity.launchMediaService(playLiveStreamIntent)
        } else {
            LogUtils.LOGD(TAG, "playLiveStream. No Internet Connection")
        }
    }

    private fun playLatestClip(programId: String, isPodcast: Boolean) {
        // Position 0 is the first clip the adapter holds. If it holds no clip there, the play
        // button does nothing.
        val clipAtPosition = detailsPageAdapter.getClipAtPosition(0)
        if (clipAtPosition != null) {
            // Goes through the same pause/resume/play decision as a tap on that clip row, with
            // list position 0 and feature position "show_details_page".
            onPlayPauseClipClicked(programId, clipAtPosition.clipId, 0, "show_details_page", isPodcast)
        }
    }

    private fun isLiveStreamPlaying(liveStreamId: String): Boolean {
        // True only when the live playback manager is active and reports this stream id as
        // playing. A clip with the same id under another manager does not count.
        return mediaService?.playbackManager is LivePlaybackManager && mediaService.isAudioStreamPlaying(liveStreamId)
    }

    private fun isClipPlaying(clipId: String): Boolean {
        // Requires the program-audio manager and a playing match on the trimmed clip id. A live
        // stream never makes this true.
        return (mediaService != null && mediaService.playbackManager is ProgramAudioPlaybackManager) && mediaService.isAudioStreamPlaying(clipId)
    }

    private fun isClipPaused(clipId: String): Boolean {
        // The paused counterpart of isClipPlaying. It sends the resume action instead of
        // restarting the clip from scratch.
        return (mediaService != null && mediaService.playbackManager is ProgramAudioPlaybackManager) && mediaService.isAudioStreamPaused(clipId)
    }

    // endregion MediaPlayer Methods

    // region UI Updates

    private fun refreshPlayableViews() {
        LogUtils.LOGD(TAG, "refreshPlayableViews")
        // Refreshes the program header and related-content rows. Clip play controls are refreshed
        // separately in the update-UI broadcast handler, using the playback state it receives.
        detailsPageAdapter.refreshProgramDetailsUi()
        detailsPageAdapter.refreshRelatedContentUi()
    }
    // endregion UI Updates
}
