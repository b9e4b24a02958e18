/*
 * A clip details screen that renders one on-demand clip through a RecyclerView adapter fed by
 * ClipDetailsViewModel's LiveData. It also lets the user play, download, bookmark, share and move
 * between episodes. The clip comes either as a parcelable in the fragment arguments or is fetched
 * by id; either way the binders, clip, position and optional episode list go into the view model,
 * and its page LiveData drives the adapter. While the fragment is resumed, a broadcast receiver
 * pushes download progress, playback state and favourite changes into the same adapter. Play
 * requests are turned into MediaService intents that pause, resume or start playback depending on
 * the current state of the service.
 */
package ule.android.cbc.ca.listenandroid.details.clip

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.databinding.FragmentDetailsPageBinding
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel
import ule.android.cbc.ca.listenandroid.details.ui.binder.ClipDetailsBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.EpisodesNavigationBinder
import ule.android.cbc.ca.listenandroid.details.ui.binder.RecommendedClipsListBinder
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.ShareHelper
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContentKeywords
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsSponsor

/**
 * Implements the click contracts of the clip details, recommended clips and episode navigation
 * binders, so the adapter can route every row's taps back here.
 */
@AndroidEntryPoint
class ClipDetailsFragment : Hilt_ClipDetailsFragment(),
    ClipDetailsBinder.ClickListener,
    RecommendedClipsListBinder.ClickListener,
    EpisodesNavigationBinder.ClickListener {
    /**
     * Backing field for the view binding; it is set in onCreateView and cleared in onDestroyView
     * so the fragment does not hold the view tree after the view is gone.
     */
    private var _binding: FragmentDetailsPageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    private val TAG = ClipDetailsFragment::class.java.simpleName
    /**
     * Scoped to this fragment, so it outlives view recreation while the fragment sits on the back
     * stack.
     */
    private val clipDetailsViewModel: ClipDetailsViewModel by viewModels()
    /**
     * Shared with the activity, so it holds the program page's episode list, sort order and
     * downloaded clips.
     */
    private val programDetailsViewModel: ProgramDetailsViewModel by activityViewModels()

    /**
     * Registered only between onResume and onPause, so updates sent while paused are missed;
     * onResume refreshes the favourite icon to make up for that.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Intents with no action are ignored; each known action maps onto one adapter update.
            if (intent?.action != null) {
                LOGD(TAG, "Broadcast onReceive: ${intent.action}")
                when (intent.action) {
                    "progress_update" -> {
                        // The value read from "download_id" is the key the adapter uses to find
                        // the row whose progress changes.
                        val posterUrl = intent.getStringExtra("download_id")
                        val progressPercentage = intent.getIntExtra("progress", 0)
                        // A zero progress value is not forwarded here, so a download at 0% leaves
                        // the row unchanged; a failure or removal below resets it explicitly to 0.
                        if (progressPercentage > 0 && posterUrl != null) {
                            detailsPageAdapter.updateDownloadProgress(
                                posterUrl,
                                progressPercentage
                            )
                        }
                    }

                    "progress_failed" -> {
                        // A failed download resets the row's progress to 0.
                        val posterUrl = intent.getStringExtra("download_id")
                        if (posterUrl != null) {
                            detailsPageAdapter.updateDownloadProgress(
                                posterUrl,
                                0
                            )
                        }
                    }

                    "download_remove_from_queue" -> {
                        // Removal from the download queue also resets the row's progress to 0.
                        val posterUrl = intent.getStringExtra("download_id")
                        if (posterUrl != null) {
                            detailsPageAdapter.updateDownloadProgress(
                                posterUrl,
                                0
                            )
                        }
                    }

                    "action_update_ui" -> {
                        // Falls back to -1 when the broadcast carries no playback state, and that
                        // value is still passed to the adapter.
                        val progPlaybackState = intent.getIntExtra(
                            "player_playback_state",
                            -1
                        )
                        detailsPageAdapter.refreshClipDetailsPlayControls(progPlaybackState)
                    }

                    "favourite_clip_status_change" -> {
                        // A favourite change updates the icon and re-sends the ESS data for the
                        // clip id from the arguments.
                        refreshFavoriteIcon(this@ClipDetailsFragment)
                        prepareESSData()
                    }
                }
            }
        }
    }

    /**
     * Copies the play flag into the view model only when the fragment is created, not each time
     * the view is recreated. checkAndPlayOnPageOpen clears it after the first play, so returning
     * from the back stack does not start playback again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = getFragmentArguments()
        clipDetailsViewModel.shouldBePlayedInitially = args.shouldClipBePlayed
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentDetailsPageBinding.inflate(inflater, container, false)

        // Arguments are re-read from the bundle on every call rather than cached.
        val args = getFragmentArguments()
        val clipItem = args.clipItem
        val clipPosition = args.clipPosition
        val clipId = args.clipId

        // A parcelable clip is rendered directly; without one the clip is fetched by id. Both
        // paths run in coroutines, so the page fills in after this method returns.
        if (clipItem != null) {
            displayClip(clipItem, clipPosition)
        } else {
            displayClipFromClipId(clipId, clipPosition)
        }

        return binding.root
    }

    /**
     * Observers use viewLifecycleOwner so they stop at onDestroyView, which matches the lifetime
     * of the binding-backed adapter wiring.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and listeners must be attached before the observers below push data into the
        // adapter.
        setRecyclerView()

        // Observe clip details page data
        clipDetailsViewModel.getClipDetailsPage().observe(viewLifecycleOwner) {
            // Every emission replaces the adapter's full list of (view type, binder) pairs.
            updateRecyclerViewData(it)
        }

        userViewModel.getUserState().observe(viewLifecycleOwner) {
            LOGD(TAG, "userState Changed: $it")
            // Passes the user state to the adapter, which updates sign-in dependent controls.
            detailsPageAdapter.updateUserState(it)
        }

        // Observe Downloaded Clips Data
        programDetailsViewModel.getDownloadedClipsLiveData().observe(viewLifecycleOwner) {
            LOGD(TAG, "getDownloadedClipsLiveData changed: size ${it.size}")
            // Updates the download icons from the shared list of downloaded clips.
            detailsPageAdapter.updateDownloadedClipsIcons(it)
        }

        // Runs after the observers are set, so a clip started here is shown in the page's play
        // controls through the later broadcasts.
        checkAndPlayOnPageOpen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; any later use of binding throws until the view is inflated
        // again.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterBroadcastReceivers in onPause, so the receiver is active only
        // while the fragment is in the foreground.
        registerBroadcastReceivers()
        refreshFavoriteIcon(this)
    }

    override fun onPause() {
        super.onPause()
        unregisterBroadcastReceivers()
    }

    /**
     * With no arguments bundle at all, clipFeatureName falls back to the data class default (the
     * carousel name). With a bundle that lacks the key, getString returns "" instead. For example,
     * null arguments give "Carousel"-style naming, while an empty bundle gives an empty feature
     * name.
     */
    private fun getFragmentArguments(): ClipDetailsFragmentArguments {
        val bundle = arguments ?: return ClipDetailsFragmentArguments()

        return ClipDetailsFragmentArguments(
            clipItem = bundle.getParcelable("program_clip_parcelable"),
            clipId = bundle.getString("program_clip_clip_id", ""),
            clipPosition = bundle.getInt("playlist_clip_position", 0),
            clipFeatureName = bundle.getString("clip_details_feature_name", ""),
            clipFeaturePosition = bundle.getString("clip_details_feature_position", ""),
            shouldClipBePlayed = bundle.getBoolean("play_content", false)
        )
    }

    /**
     * Wires the shared adapter to this RecyclerView and registers this fragment as the listener
     * for all three binder types.
     */
    private fun setRecyclerView() {
        LOGD(TAG, "setRecyclerView")
        // The default RecyclerView item animator is a SimpleItemAnimator, which is what allows the
        // cast below.
        binding.rvProgramPage.adapter = detailsPageAdapter
        (binding.rvProgramPage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        // Turning off change animations makes frequent updates, such as download progress, rebind
        // rows in place without a cross-fade.
        val linearLayoutManager = LinearLayoutManager(requireContext())

        binding.rvProgramPage.layoutManager = linearLayoutManager

        detailsPageAdapter.setClipDetailsListener(this)
        detailsPageAdapter.setRecommendedClipsListener(this)
        detailsPageAdapter.setEpisodesNavigationListener(this)
    }

    /**
     * Each pair holds a view type and the binder for that row.
     */
    private fun updateRecyclerViewData(playlistDetailsViewBinders: List<Pair<Int, DetailsBaseBinder>>) {
        LOGD(TAG, "updateRecyclerViewData")
        detailsPageAdapter.updateData(playlistDetailsViewBinders)
    }

    /**
     * Uses the clip id from the fragment arguments and sends it with the CLIP ESS type and no
     * second id.
     */
    private fun prepareESSData() {
        val args = getFragmentArguments()
        sendESSData(this, args.clipId, null, ESSType.CLIP)
    }

    /**
     * Lists the same five actions that mMessageReceiver handles; an action missing here would
     * never reach the receiver.
     */
    private fun registerBroadcastReceivers() {
        val filter = IntentFilter().apply {
            addAction("action_update_ui")
            addAction("favourite_clip_status_change")
            addAction("download_remove_from_queue")
            addAction("progress_failed")
            addAction("progress_update")
        }
        // The receiver is registered on the application context, so it must be unregistered in
        // onPause or it would outlive the fragment.
        CBCListenApplication.getApplication()
            .registerReceiver(mMessageReceiver, IntentFilter(filter))
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered. This is caught and logged so that onPause never crashes.
     */
    private fun unregisterBroadcastReceivers() {
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error unregistering receiver: ${e.localizedMessage}")
        }
    }

    /**
     * Builds the analytics content, feature and optional sponsor for the clip and reports a page
     * load; it is called once each time a clip is displayed.
     */
    private fun logClipDetailsPageLoaded(clip: ProgramAudioStream) {
        LOGD(TAG, "logClipDetailsPageLoaded")

        // A program with originalPodcast true counts as a podcast; a null program or false falls
        // to on-demand.
        val cs1 = if (clip.program?.originalPodcast == true)
            AnalyticsValues.ContentSubsection1.PODCAST.value
        else
            AnalyticsValues.ContentSubsection1.ON_DEMAND.value

        var contentTitle = ""
        var cms = ""

        // A non-empty title becomes the content title, with the audio database as CMS. An empty
        // title leaves both blank. A null title on a Playlog clip uses releasedAtPretty with the
        // broadcast schedule CMS instead. A null title on any other clip type leaves both blank.
        if (clip.title != null) {
            if (clip.title.isNotEmpty()) {
                contentTitle = clip.title
                cms = AnalyticsValues.ContentCms.AUDIO_DB.value
            }
        } else if (clip.clipType == PLAYLOG) {
            contentTitle = clip.releasedAtPretty
            cms = AnalyticsValues.ContentCms.BROADCAST_SCHEDULE_API.value
        }

        val cs2 = clip.program?.title
        val content = ListenAnalyticsContent(contentTitle)
        content.subsection1 = cs1
        content.subsection2 = cs2
        content.cms = cms
        // The id and keywords are set only when non-empty, so the content keeps its defaults
        // otherwise.
        if (clip.clipId.isNotEmpty()) {
            content.id = clip.clipId
        }
        content.type = AnalyticsValues.ContentType.INDEX.value
        if (clip.keywords.isNotEmpty()) {
            content.keywords = ListenAnalyticsContentKeywords(clip.keywords)
        }

        val program = clip.program
        var sponsor: ListenAnalyticsSponsor? = null
        // A sponsor is reported only for a sponsored Podcast instance whose originalPodcast flag
        // is true.
        if (program?.originalPodcast == true && program is Podcast) {
            if (program.isSponsored) {
                sponsor = ListenAnalyticsSponsor(program.sponsorName)
            }
        }

        val args = getFragmentArguments()

        // The feature name and position come from the arguments that opened this page, for example
        // the carousel name set by onRecommendedClipClicked.
        val feature = ListenAnalyticsFeature(args.clipFeatureName, args.clipFeaturePosition)

        ListenAnalytics.trackPageLoaded(content, feature, sponsor)
    }

    /**
     * Handles the main clip's play button. The view model receives a callback that plays the given
     * playlist from list position 0 and a fallback that opens the personalization root page.
     */
    override fun onPlayControlClicked(
        clip: ProgramAudioStream,
        listPosition: Int,
        featurePosition: String,
        isPodcast: Boolean,
    ) {
        clipDetailsViewModel.handleContinuousPlay(
            clip,
            true,
            requireActivity(),
            { playlist ->
                playClip(
                    clip.programId,
                    clip.clipId,
                    0,
                    featurePosition,
                    isPodcast,
                    playlist
                )
            },
            { openSettingsPage() }
        )
    }

    /**
     * Opens sign-in in a custom tab from the hosting activity.
     */
    override fun onSignInClicked() {
        LOGD(TAG, "onSignInClicked")
        userViewModel.openSignInCustomTab(requireActivity())
    }

    /**
     * Packs the clip and its download details under the "download_*" keys for the activity's
     * download service. Progress then returns through the progress_update broadcast keyed by the
     * same id.
     */
    override fun onDownloadClicked(
        clip: ProgramAudioStream,
        clipId: String,
        clipURL: String,
        filename: String,
        isPodcast: Boolean,
    ) {
        LOGD(TAG, "onDownloadClicked - clipId: $clipId")

        val downloadBundle = Bundle()
        downloadBundle.putParcelable("download_clip", clip)
        downloadBundle.putString("download_id", clipId)
        downloadBundle.putString("download_url", clipURL)
        downloadBundle.putString("download_filename", filename)
        downloadBundle.putBoolean("download_is_podcast", isPodcast)

        (activity as ListenActivity).startDownloadService(downloadBundle)

        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The announcement is only sent when accessibility is enabled, so the event is filled with
        // text and dispatched only in that case.
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        if (accessibilityManager.isEnabled) {
            event.text.add("Downloading clip")
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * A long press on download jumps to the Downloads personalization page.
     */
    override fun onDownloadLongPressed() {
        (requireActivity() as ListenActivity).openPersonalizationPage(PersonalizationSubPage.Downloads)
    }

    /**
     * Bookmark state changes go through the view model with the current context.
     */
    override fun onBookmarkClicked(clip: ProgramAudioStream, isBookmarked: Boolean) {
        LOGD(TAG, "onBookmarkClicked - clipId: ${clip.clipId}, isBookmarked: ${isBookmarked}")
        clipDetailsViewModel.bookmarkClip(clip, isBookmarked, requireContext())
    }

    /**
     * A long press on bookmark opens the Bookmarks personalization page.
     */
    override fun onBookmarkLongPressed() {
        (requireActivity() as ListenActivity).openPersonalizationPage(PersonalizationSubPage.Bookmarks)
    }

    /**
     * Builds a new ShareHelper on each tap, bound to the current activity.
     */
    override fun onShareClipClicked(clip: ProgramAudioStream) {
        LOGD(TAG, "onShareClipClicked - clipId: ${clip.clipId}")
        ShareHelper(requireActivity()).shareClip(clip)
    }

    /**
     * Shares a playlog episode, identified by program id and date id rather than by a clip.
     */
    override fun onSharePlaylogClicked(
        programTitle: String,
        programId: String,
        host: String,
        dateId: Long,
    ) {
        LOGD(
            TAG,
            "onSharePlaylogClicked - programId: ${programId}, programTitle: ${programTitle}, host: ${host}, dateId: ${dateId}",
        )
        ShareHelper(requireActivity()).sharePlaylogEpisode(programTitle, programId, host, dateId)
    }

    /**
     * Builds a bundle with the same keys that getFragmentArguments reads, so the opened page can
     * render the clip from the parcelable. It sets no "play_content" flag, so that page does not
     * start playback on its own.
     */
    override fun onRecommendedClipClicked(
        clip: ProgramAudioStream,
        listPosition: Int,
        featuredPosition: String,
        isPodcast: Boolean,
    ) {
        LOGD(TAG, "onRecommendedClipClicked - ${clip.title}")
        val programDetailsBundle = Bundle()
        programDetailsBundle.putString("program_clip_clip_id", clip.clipId)
        programDetailsBundle.putInt("playlist_clip_position", listPosition)
        programDetailsBundle.putParcelable("program_clip_parcelable", clip)
        programDetailsBundle.putString("clip_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        programDetailsBundle.putString("clip_details_feature_position", featuredPosition)
        (activity as ListenActivity).openRecommendedClipDetails(programDetailsBundle)
    }

    /**
     * Same flow as onPlayControlClicked, but it passes false to the view model and keeps the row's
     * real list position instead of 0.
     */
    override fun onRecommendedClipPlayControlClicked(
        programId: String,
        clip: ProgramAudioStream,
        listPosition: Int,
        featurePosition: String,
        isPodcast: Boolean,
    ) {
        LOGD(
            TAG,
            "onRecommendedClipPlayControlClicked - ClipId: ${clip.clipId}, ProgramId: ${programId}, FeaturedPosition: ${featurePosition}, isPodcast: ${isPodcast}",
        )

        clipDetailsViewModel.handleContinuousPlay(
            clip,
            false,
            requireActivity(),
            { playlist ->
                playClip(
                    programId,
                    clip.clipId,
                    listPosition,
                    featurePosition,
                    isPodcast,
                    playlist
                )
            },
            { openSettingsPage() }
        )
    }

    /**
     * Re-renders this same fragment with the previous episode instead of opening a new page.
     */
    override fun onPreviousEpisodeClicked(clip: ProgramAudioStream, clipPosition: Int) {
        LOGD(
            TAG,
            "onPreviousEpisodeClicked - previousEpisode: ${clip.clipId}, " +
                    "${clip.title}, $clipPosition",
        )
        displayClip(clip, clipPosition)
    }

    /**
     * Re-renders this same fragment with the next episode, like onPreviousEpisodeClicked.
     */
    override fun onNextEpisodeClicked(clip: ProgramAudioStream, clipPosition: Int) {
        LOGD(
            TAG,
            "onNextEpisodeClicked - nextEpisode: ${clip.clipId}, " +
                    "${clip.title}, $clipPosition",
        )
        displayClip(clip, clipPosition)
    }

    /**
     * If the page behind this one is already this program's page, popping the back stack returns
     * to it instead of stacking a second copy.
     */
    override fun onMoreFromProgramClicked(programId: String, networkId: String, isPodcast: Boolean) {
        LOGD(TAG, "onShowMoreClicked")

        if (calledByProgramPage(programId)) {
            // Opened from program page, just close the clip page
            activity?.supportFragmentManager?.popBackStack()
        } else {
            // Open program page
            val detailsBundle = Bundle()
            // These keys describe the program page to open, including the show id that
            // calledByProgramPage later compares against.
            detailsBundle.putString("live_program_details_show_id", programId)
            detailsBundle.putString("live_program_details_network_id", networkId)
            detailsBundle.putString("program_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
            detailsBundle.putString(
                "program_details_feature_position",
                AnalyticsValues.FeaturedPositionItem.CLIP_DETAILS_PAGE.value
            )
            detailsBundle.putBoolean("program_details_is_podcast", isPodcast)

            (activity as ListenActivity).openProgramDetails(detailsBundle)
        }
    }

    /**
     * Launched on the fragment's lifecycleScope, not the view's, so it can finish after the view
     * is destroyed. The later updates go to the view model and analytics, not to the view.
     */
    private fun displayClip(clip: ProgramAudioStream, clipPosition: Int) {
        lifecycleScope.launch {
            val playlistClipDetailsViewBinders = getClipDetails(clip, clipPosition)
            // The episode list is non-null only when the clip belongs to the program page behind
            // this one, which is what enables episode navigation.
            val episodes = getEpisodesList(clip.program?.programId)
            clipDetailsViewModel.setClipDetailsPage(
                playlistClipDetailsViewBinders,
                clip,
                clipPosition,
                episodes
            )
            logClipDetailsPageLoaded(clip)
        }
    }

    /**
     * If the clip cannot be fetched for the id, nothing is set and the page stays empty.
     */
    private fun displayClipFromClipId(clipId: String, clipPosition: Int) {
        lifecycleScope.launch {
            LOGD(TAG, "Clip is Null. Fetch: $clipId")
            clipDetailsViewModel.getClipByClipId(clipId)?.let { clip ->
                val playlistClipDetailsViewBinders = getClipDetails(clip, clipPosition)
                val episodes = getEpisodesList(clip.program?.programId)
                clipDetailsViewModel.setClipDetailsPage(
                    playlistClipDetailsViewBinders,
                    clip,
                    clipPosition,
                    episodes
                )
                logClipDetailsPageLoaded(clip)
            }
        }
    }

    /**
     * Plays the clip once when the page opens with the play flag set. It fetches by clip id even
     * if a parcelable was passed, and it sends an empty playlist, so playClip always chooses the
     * podcast or on-demand type.
     */
    private fun checkAndPlayOnPageOpen() {
        val args = getFragmentArguments()
        if (clipDetailsViewModel.shouldBePlayedInitially) {
            clipDetailsViewModel.shouldBePlayedInitially = false
            lifecycleScope.launch {
                clipDetailsViewModel.getClipByClipId(args.clipId)?.let { clip ->
                    playClip(
                        clip.programId,
                        clip.clipId,
                        args.clipPosition,
                        args.clipFeaturePosition,
                        clip.podcastable,
                        listOf()
                    )
                }
            }
        }
    }

    /**
     * Returns the program page's episode list in the same order that page shows it, or null when
     * this clip did not come from that program's page.
     */
    private fun getEpisodesList(programId: String?): List<ProgramAudioStream>? {
        // Episodes navigation should only show when the clip is from the program page.
        // If the clip is from the home page or anywhere else then show no episode navigation.
        if (programId != null && programId.isNotBlank() && calledByProgramPage(programId)) {
            // When the program page shows clips in reverse, the list is reversed here too, so
            // previous and next match what the user saw.
            return if (programDetailsViewModel.isClipsListReversed()) {
                programDetailsViewModel.getEpisodesList()?.run { programDetailsViewModel.getEpisodesList()?.reversed() }
            } else {
                programDetailsViewModel.getEpisodesList()
            }
        }

        return null
    }

    /**
     * Compares the show id argument of the fragment tagged "program_details_fragment_tag" with
     * programId. If no such fragment exists, the left side is null, so the result is true only
     * when programId is null.
     */
    private fun calledByProgramPage(programId: String?): Boolean {
        // Check if we came from the program page by comparing its program id
        val previousFragmentTag =
            "program_details_fragment_tag"
        val previousFragment = activity?.supportFragmentManager?.findFragmentByTag(previousFragmentTag)

        return previousFragment?.arguments?.getString("live_program_details_show_id") == programId
    }

    /**
     * Acts as a toggle: a playing clip is paused, a paused one is resumed, and anything else
     * starts new playback with full metadata. The pause and resume intents carry no clip extras.
     */
    private fun playClip(
        programId: String,
        clipId: String,
        listPosition: Int,
        featurePosition: String,
        isPodcast: Boolean,
        continuousPlaylist: List<ProgramAudioStream>,
    ) {
        LOGD(
            TAG,
            "playClip - programId: ${programId}, clipId: $clipId, listPosition: $listPosition, isPodcast: $isPodcast",
        )
        val mediaIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)

        // Both checks require the service to be running ProgramAudioPlaybackManager, so with any
        // other manager active the clip is started fresh.
        if (isClipPlaying(clipId)) {
            mediaIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
        } else if (isClipPaused(clipId)) {
            mediaIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
        } else {
            mediaIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            mediaIntent.putExtra("program_clip_clip_id", clipId)
            mediaIntent.putExtra("program_clip_show_id", programId)
            mediaIntent.putExtra("clip_from_podcast", isPodcast)
            mediaIntent.putExtra("playlist_clip_position", listPosition)
            mediaIntent.putExtra(
                "podcast_clip_list_reversed",
                programDetailsViewModel.isClipsListReversed()
            )
            mediaIntent.putExtra(
                "player_stream_tracking_feature_position",
                featurePosition
            )

            // A playlist of two or more clips is sent as an on-demand playlist. A single clip or
            // an empty list falls back to the podcast or on-demand type according to isPodcast.
            if (continuousPlaylist.size > 1) {
                mediaIntent.putExtra("clip_from_playlist", true)
                mediaIntent.putParcelableArrayListExtra(
                    "on_demand_playlist",
                    ArrayList(continuousPlaylist)
                )
                mediaIntent.putExtra("audio_clip_type", ProgramAudioPlaybackManager.AudioType.ON_DEMAND_PLAYLIST)
            } else {
                mediaIntent.putExtra(
                    "audio_clip_type",
                    if (isPodcast) {
                        ProgramAudioPlaybackManager.AudioType.PODCAST
                    } else {
                        ProgramAudioPlaybackManager.AudioType.ON_DEMAND
                    }
                )
            }
        }

        (activity as ListenActivity).launchMediaService(mediaIntent)
    }

    /**
     * Copies the property into a local val so the null check inside the is-expression can
     * smart-cast mediaService to non-null for the second call.
     */
    private fun isClipPlaying(clipId: String): Boolean {
        val mediaService = this.mediaService

        return mediaService?.playbackManager is ProgramAudioPlaybackManager
                && mediaService.isAudioStreamPlaying(clipId)
    }

    /**
     * Uses the same pattern as isClipPlaying, but asks whether the clip is paused.
     */
    private fun isClipPaused(clipId: String): Boolean {
        val mediaService = this.mediaService

        return mediaService?.playbackManager is ProgramAudioPlaybackManager
                && mediaService.isAudioStreamPaused(clipId)
    }

    /**
     * Used as the fallback passed to handleContinuousPlay from both play handlers.
     */
    private fun openSettingsPage() {
        (requireActivity() as ListenActivity).openPersonalizationPage(PersonalizationSubPage.ROOT)
    }

    companion object {
        /**
         * Clip type labels; PLAYLOG is compared against clipType when choosing the analytics
         * title.
         */
        const val SEGMENT = "Segment"
        const val EPISODE = "Episode"
        const val PLAYLOG = "Playlog"

        /**
         * Holds the parsed arguments. These defaults apply only when the fragment has no arguments
         * bundle at all, because getFragmentArguments passes its own defaults to each bundle
         * getter otherwise.
         */
        private data class ClipDetailsFragmentArguments(
            val clipItem: ProgramAudioStream? = null,
            val clipId: String = "",
            val clipPosition: Int = 0,
            val clipFeatureName: String = AnalyticsValues.FeatureName.CAROUSEL.value,
            val clipFeaturePosition: String = "",
            val shouldClipBePlayed: Boolean = false,
        )
    }
}
