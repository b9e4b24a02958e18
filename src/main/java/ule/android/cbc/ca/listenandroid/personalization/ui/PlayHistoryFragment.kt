/*
 * Shows the user's play history as a list of rows and turns taps on those rows into navigation or
 * playback requests. newInstance stores the history in the arguments, and onViewCreated reads it
 * back. createTypeSortedList turns each history item into a show, playlist or clip row, using the
 * view models, and puts a date row in front of each run of items played on the same day. While the
 * fragment is resumed, a broadcast receiver passes playback and download events to
 * mPlayHistoryAdapter. The click callbacks build Bundles or Intents and hand them to the host
 * activity, which opens detail screens or starts MediaService. Builds, toggles and adapter updates
 * share three pieces of state: rowsBuild, mCurrentPlaylistId and the lateinit adapter.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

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
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel
import ule.android.cbc.ca.listenandroid.membership.UserViewModel
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel
import ule.android.cbc.ca.listenandroid.personalization.BindHelper
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent

/**
 * Personalization play history fragment.
 */
@AndroidEntryPoint
class PlayHistoryFragment : Hilt_PlayHistoryFragment(),
    PlayHistoryAdapter.OnHistoryItemClickListener,
    FavouriteClipBinder.ClickListener {

        /**
         * The receiver and observeUserState check isInitialized before using the adapter, so
         * events that arrive before it is assigned are dropped.
         */
        internal lateinit var mPlayHistoryAdapter : PlayHistoryAdapter
    /**
     * viewModels() scopes this view model to the fragment, so it lives as long as the fragment
     * does.
     */
    internal val showViewModel: ShowViewModel by viewModels()

    private val musicViewModel: MusicViewModel by viewModels()
    private val clipViewModel: ClipViewModel by viewModels()
        /**
         * activityViewModels() scopes this view model and programDetailsViewModel to the host
         * activity, so their state is shared with other fragments of that activity.
         */
        private val userViewModel: UserViewModel by activityViewModels()
    private val programDetailsViewModel: ProgramDetailsViewModel by activityViewModels()

    /**
     * Broadcast receiver to listen for events.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        // Runs only between onResume and onPause, because the receiver is registered and
        // unregistered there. Each branch matches one of the four actions added in
        // registerReceiver.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "action_update_ui" -> {
                    if (::mPlayHistoryAdapter.isInitialized) {
                        // A missing extra yields -1. The intent is non-null inside this branch, so
                        // the later !! does not throw.
                        val playbackState = intent?.getIntExtra(
                            "player_playback_state",
                            -1
                        )
                        mPlayHistoryAdapter.refreshClipPlayControls(playbackState!!)
                    }
                }

                "progress_update" -> {
                    val downloadID = intent?.getStringExtra("download_id")
                    // A missing extra defaults to 0. Only positive progress with a known id
                    // reaches the adapter, so a progress of 0 is ignored here.
                    val progress = intent?.getIntExtra("progress", 0)!!
                    if (progress > 0 && downloadID != null) {
                        if (::mPlayHistoryAdapter.isInitialized) {
                            mPlayHistoryAdapter.updateDownloadProgress(downloadID, progress)
                        }
                    }
                }

                "progress_failed" -> {
                    // A failed download resets that id's progress to 0 in the adapter.
                    val downloadID = intent?.getStringExtra("download_id")
                    if (downloadID != null && ::mPlayHistoryAdapter.isInitialized) {
                        mPlayHistoryAdapter.updateDownloadProgress(downloadID, 0)
                    }
                }

                "download_remove_from_queue" -> {
                    if (::mPlayHistoryAdapter.isInitialized) {
                        // Removing an item from the queue also resets its progress to 0, the same
                        // as a failure.
                        val downloadID = intent?.getStringExtra("download_id")
                        if (downloadID != null) {
                            mPlayHistoryAdapter.updateDownloadProgress(downloadID, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Id of the playlist last started or toggled from this fragment, or empty when none is.
     * onPlaylistPlayClicked uses it to tell a second tap apart when the service has not yet made
     * that playlist its current audio.
     */
    private var mCurrentPlaylistId = ""

    // The rows being built for the last list: a newer list cancels them, so the older rows never
    // arrive after it.
    private var rowsBuild: Job? = null

    /**
     * Rebuilds the rows for a new list. It takes the same path as the first build, so any build
     * still running is cancelled.
     */
    fun updateHistoryList(historyList: ArrayList<PlayHistory>) {
        createTypeSortedList(historyList)
    }

    /**
     * The build runs here and not in onCreateView because createTypeSortedList calls requireView.
     * requireArguments throws if the fragment was created without the Bundle that newInstance
     * sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createTypeSortedList(requireArguments().getParcelableArrayList(HISTORY_LIST))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves it to the fragment manager to add the view to the
        // container.
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    /**
     * Cancels the previous build first, so rows from an older list never replace newer ones. An
     * empty or null list is handled at once, on the caller's thread. Any other list is built in a
     * lifecycleScope coroutine, because the lookups suspend.
     */
    private fun createTypeSortedList(historyList: List<PlayHistory>?) {
        rowsBuild?.cancel()
        val historyRows = arrayListOf<PlayHistoryAdapter.HistoryRow>()
        // The header row always sits at index 0, ahead of every date and content row.
        historyRows.add(0, PlayHistoryAdapter.HeaderRow())

        // If history page has no items at all, is empty
        if (historyList.isNullOrEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.rl_history_empty_view).apply {
                this.visibility = View.VISIBLE
            }
            requireView().findViewById<ProgressBar>(R.id.pb_history).visibility = View.GONE

            // empty rows for placeholder adapters
            showTypeSortedList(mutableListOf())
        } else {
            // Runs on lifecycleScope, which is tied to the fragment's lifecycle and is cancelled
            // when the fragment is destroyed.
            rowsBuild = lifecycleScope.launch {
                // The safe call means a layout without this view just skips hiding it.
                requireView().findViewById<RelativeLayout>(R.id.rl_history_empty_view)?.apply {
                    this.visibility = View.GONE
                }

                // Need to group by dates
                var prevDate = ""
                // A date row is added whenever the date changes from the previous item, so
                // grouping depends on the list's order. For example, days A, A, B, A give the rows
                // A, item, item, B, item, A, item.
                historyList.forEachIndexed { index, history ->
                    LogUtils.LOGD(TAG, "History item id: ${history.contentId}")

                    // Insert a date row whenever the played date changes
                    val lineupAudioPlaylistDateString =
                        TimeUtils.getHistoryPrettyDate(history.datePlayed)
                    // An empty date string adds no date row and leaves prevDate unchanged, so the
                    // next dated item is compared with the last real date.
                    if (lineupAudioPlaylistDateString.isNotEmpty() && lineupAudioPlaylistDateString != prevDate) {
                        historyRows.add(PlayHistoryAdapter.DateRow(lineupAudioPlaylistDateString))
                        prevDate = lineupAudioPlaylistDateString
                    }
                    // The type number picks a lookup: 111 looks up a show, 112 a playlist and 113
                    // a clip. Any other value throws IllegalArgumentException, which ends this
                    // coroutine before any row is shown.
                    when (history.contentType) {
                        111 -> {
                            // Verify show exists in db
                            val show: Show? =
                                showViewModel.getShowByShowId(
                                    history.contentId,
                                    history.networkId
                                )
                            // A show missing from the local store gets no row in this build. For
                            // networkId "n1" and contentId "42", the fetch URL is baseUrl followed
                            // by "shows/n1/42".
                            if (show == null) {
                                // Fetch this unknown show entry from network
                                val showUrl =
                                    String.format(
                                        AppSettings.getInstance().baseUrl + "shows/%s/%s",
                                        history.networkId,
                                        history.contentId
                                    )
                                LogUtils.LOGD(
                                    TAG,
                                    "show null, fetching single on $showUrl"
                                )
                                // withContext suspends the loop until the download returns, so
                                // later items are still processed in order, one at a time.
                                withContext(Dispatchers.IO) {
                                    downloadMissingHistoryShow(showUrl, history)
                                }
                            } else {
                                historyRows.add(PlayHistoryAdapter.ShowRow(show))
                            }
                        }

                        // A playlist that is not found locally is skipped without a row and
                        // without a fetch.
                        112 -> {
                            // Verify playlist exists in db
                            val playlist: LineupPlaylist? =
                                musicViewModel.getPlaylistByPlaylistID(history.contentId)
                            if (playlist != null) {
                                historyRows.add(PlayHistoryAdapter.PlaylistRow(playlist))
                            }
                        }

                        113 -> {
                            // Verify clip exists in db
                            val clipAndShow: PersonalizationClipAndShowData? =
                                clipViewModel.getRecentClip(history.contentId)
                            // A row is added only when both the lookup result and its clip are
                            // present.
                            if (clipAndShow != null && clipAndShow.clip != null) {
                                // index counts items in historyList, not adapter rows, so header
                                // and date rows do not shift the feature position.
                                val featurePosition =
                                    AnalyticsValues.FeaturedPositionItem.HISTORY_N.value + index
                                // The sponsorship check runs on the IO dispatcher, and the loop
                                // resumes on the coroutine's original dispatcher afterwards.
                                val sponsored = withContext(Dispatchers.IO) {
                                    isClipSponsored(clipAndShow)
                                }
                                val favouriteClipBinder = FavouriteClipBinder(
                                    clipAndShow,
                                    index,
                                    featurePosition,
                                    sponsored
                                )
                                historyRows.add(favouriteClipBinder)
                            }
                        }
                        else -> throw IllegalArgumentException()
                    }
                }

                // If the fragment was removed while the lookups were suspended, the rows are
                // dropped instead of being shown.
                if (isAdded) {
                    // This coroutine is started on lifecycleScope, not as a child of the current
                    // one, so cancelling rowsBuild after this point does not stop it.
                    lifecycleScope.launch {
                        showTypeSortedList(historyRows)
                    }
                }
            }
        }
    }

    /**
     * The page load is tracked on every resume, including returns from other screens. The receiver
     * is then registered so that adapter updates resume.
     */
    override fun onResume() {
        super.onResume()
        ListenAnalytics.trackPageLoaded(
            ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.HISTORY.value).apply {
                subsection1 = AnalyticsValues.ContentSubsection1.HISTORY.value
                type = AnalyticsValues.ContentType.PAGE.value
            }
        )
        registerReceiver()
    }

    /**
     * Unregisters the receiver registered in onResume, keeping the two calls paired.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.LOGD(TAG, "onDestroy")
    }

    /**
     * The isAdded guard keeps a late click from reaching a detached fragment. The cast requires
     * the host to be a PersonalizationActivity.
     */
    override fun onPlaylistClicked(playlistId: String, featurePosition: String) {
        if (isAdded) {
            // Go to Playlist details fragment
            val bundle = Bundle().apply {
                this.putString("music_lineup_playlist_id", playlistId)
                this.putString(
                    "music_details_feature_name",
                    AnalyticsValues.FeatureName.CAROUSEL.value
                )
                this.putString(
                    "music_details_feature_position", featurePosition
                )
            }
            (activity as PersonalizationActivity).displayMusicDetails(bundle)
        }
    }

    /**
     * Works as a three-way toggle. For example, the first tap on playlist P starts it and sets
     * mCurrentPlaylistId to P. A second tap before the service reports P as its currentAudioId
     * sets cancelRequest, broadcasts a UI refresh and clears the id. Once P is current, taps pause
     * or resume it.
     */
    override fun onPlaylistPlayClicked(playlistId: String, featurePosition: String) {
        // Without a media service the tap does nothing.
        val mediaService = CBCListenApplication.getMediaService() ?: return
        // cancelRequest is reset on every tap, so only the middle branch leaves it set.
        mediaService.cancelRequest = false
        if (playlistId == mediaService.currentAudioId) {
            // Already the current audio, toggle pause/resume
            val pauseIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
            pauseIntent.action = if (mediaService.isPlaying) {
                "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
            } else {
                "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
            }
            (activity as PersonalizationActivity).launchMediaService(pauseIntent)
            mCurrentPlaylistId = playlistId
        } else if (playlistId == mCurrentPlaylistId) {
            mediaService.cancelRequest = true
            val uiIntent = Intent("action_update_ui")
            CBCListenApplication.getApplication().sendBroadcast(uiIntent)
            mCurrentPlaylistId = ""
        } else {
            launchMediaService(playlistId, featurePosition)
            mCurrentPlaylistId = playlistId
        }
    }

    /**
     * Checks whether the tapped playlist is the one saved in the last-played metadata; the match
     * ignores case. The result decides whether the service is told to retrieve it and whether the
     * saved resume position is cancelled.
     */
    private fun launchMediaService(lineupPlaylistID: String, featurePosition: String) {
        var isCurrentPlaylist = false
        val sharedPref = CBCListenApplication.getSharedPreferences()
        val json = sharedPref.getString("last_played_json_metadata", "")
        // Missing or unparsable metadata, or a missing key, raises JSONException. The exception is
        // logged and isCurrentPlaylist stays false.
        try {
            val jsonObject = JSONObject(json)
            val currentPlaylistID = jsonObject.getString("music_active_playlist_id")
            isCurrentPlaylist = lineupPlaylistID.equals(currentPlaylistID, ignoreCase = true)
        } catch (e: JSONException) {
            LogUtils.LOGE(
                TAG,
                e.localizedMessage
            )
        }
        val bundle = Bundle()
        bundle.putString("music_lineup_playlist_id", lineupPlaylistID)
        val serviceIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
        serviceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.playlist"
        serviceIntent.putExtras(bundle)
        serviceIntent.putExtra("music_playlist_index", 0) // 0 is top of playlist track
        serviceIntent.putExtra("music_playlist_retrieve", isCurrentPlaylist)
        serviceIntent.putExtra(
            "player_stream_tracking_feature_position",
            featurePosition
        )

        // launch media service
        (activity as PersonalizationActivity).launchMediaService(serviceIntent)
        // Only a different playlist calls cancelResumeFromLastPlayedPosition. The same playlist
        // keeps its resume state.
        if (!isCurrentPlaylist) {
            CBCListenApplication.getMediaService().playbackManager.cancelResumeFromLastPlayedPosition()
        }
    }

    /**
     * isPodcast may be null and is stored as false in that case. The isAdded guard and the
     * PersonalizationActivity cast follow the same rules as in onPlaylistClicked.
     */
    override fun onProgramClicked(
        showId: String,
        networkId: String,
        featurePosition: String,
        isPodcast: Boolean?
    ) {
        LogUtils.LOGD(
            TAG,
            "onProgramClicked  programId: $showId   network $networkId"
        )
        if (isAdded) {
            val bundle = Bundle().apply {
                this.putString("live_program_details_show_id", showId)
                this.putString("live_program_details_network_id", networkId)
                this.putString(
                    "program_details_feature_name",
                    AnalyticsValues.FeatureName.CAROUSEL.value
                )
                this.putString("program_details_feature_position", featurePosition)
                this.putBoolean("program_details_is_podcast", isPodcast ?: false)
            }
            (activity as PersonalizationActivity).displayShowDetails(bundle)
        }
    }

    /**
     * Acts only for a live, non-podcast show with stream info. In every other case the built
     * intent is never sent and the tap does nothing.
     */
    override fun onProgramPlayClicked(
        show: Show,
        isPodcast: Boolean,
        isCurrentlyLive: Boolean,
        liveStream: LiveAndProgramInformation?,
        featurePosition: String
    ) {
        val serviceIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)

        // Play as live stream
        if (isCurrentlyLive && !isPodcast) {
            // Assumes liveStream.live is non-null; a null value throws at the !!.
            liveStream?.let {
                val bundle = Bundle()
                bundle.putString(
                    "stream_id",
                    liveStream.live!!.liveStream.streamId
                )
                bundle.putString(
                    "network_id",
                    liveStream.live!!.networkInfo.networkId
                )
                bundle.putString(
                    "live_active_stream_title",
                    liveStream.live!!.liveStream.title
                )
                bundle.putString(
                    "player_stream_tracking_feature_position",
                    featurePosition
                )
                serviceIntent.putExtras(bundle)
                val cbcStreamId = liveStream.live!!.liveStream.streamId
                // Tapping a stream that is already playing stops it. Otherwise the stream starts,
                // and both actions carry the same extras.
                if (BindHelper.isStreamPlaying(cbcStreamId)) {
                    // stop playback, this is live stream
                    serviceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.stop"
                } else {
                    serviceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream"
                }

                // launch media service
                (activity as PersonalizationActivity).launchMediaService(serviceIntent)
            }
        }
    }

    /**
     * Registers on the application context, so the registration outlives the view and has to be
     * undone in onPause.
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_update_ui")
        intentFilter.addAction("progress_update")
        intentFilter.addAction("progress_failed")
        intentFilter.addAction("download_remove_from_queue")
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, intentFilter)
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered. That
     * case is logged and not rethrown.
     */
    private fun unregisterReceiver() {
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LogUtils.LOGE(
                TAG,
                "Error unregistering receiver: " + e.localizedMessage
            )
        }
    }

    /**
     * Binds the observer to viewLifecycleOwner, so this must be called after the view is created.
     * The observer stops when the view is destroyed.
     */
    internal fun observeUserState() {
        userViewModel.getUserState().observe(viewLifecycleOwner) { userState ->
            LogUtils.LOGD(TAG, "userState Changed: $userState")
            if (::mPlayHistoryAdapter.isInitialized) {
                mPlayHistoryAdapter.updateState(userState)
            }
        }
    }

    /**
     * Unlike observeUserState, this observer uses mPlayHistoryAdapter without an isInitialized
     * check, so it must be called after the adapter is assigned.
     */
    internal fun observeDownloadedCLips() {
        programDetailsViewModel.getDownloadedClipsLiveData().observe(viewLifecycleOwner) { clips ->
            LogUtils.LOGD(
                TAG,
                "getDownloadedClipsLiveData changed: size " + clips.size
            )
            mPlayHistoryAdapter.updateDownloadedClipsIcons(clips)
        }
    }

    /**
     * Opens clip details, sending the carousel feature name and the row's position for analytics.
     */
    override fun onOpenClipClicked(clipId: String, featuredPosition: String) {
        if (isAdded) {
            val bundle = Bundle().apply {
                this.putString("program_clip_clip_id", clipId)
                this.putString(
                    "clip_details_feature_name",
                    AnalyticsValues.FeatureName.CAROUSEL.value
                )
                this.putString(
                    "clip_details_feature_position",
                    featuredPosition
                )
            }
            (activity as PersonalizationActivity).openClipDetails(bundle)
        }
    }

    /**
     * Delegates to onProgramClicked. The non-null isPodcast is passed through unchanged.
     */
    override fun onOpenShowClicked(
        programId: String,
        networkId: String,
        featuredPosition: String,
        isPodcast: Boolean
    ) {
        onProgramClicked(programId, networkId, featuredPosition, isPodcast)
    }

    /**
     * Playing clips pause and paused clips resume. Any other clip starts playing, and only that
     * case adds the clip, show and position extras.
     */
    override fun onPlayPauseClipClicked(
        clipId: String,
        showId: String,
        listPosition: Int,
        featurePosition: String
    ) {
        val serviceIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
        if (BindHelper.isClipPlaying(clipId)) {
            serviceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
        } else if (BindHelper.isClipPaused(clipId)) {
            serviceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
        } else {
            // play audio
            serviceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            serviceIntent.putExtra("program_clip_clip_id", clipId)
            serviceIntent.putExtra("program_clip_show_id", showId)
            serviceIntent.putExtra(
                "player_stream_tracking_feature_position",
                featurePosition
            )
        }

        // launch media service
        (activity as PersonalizationActivity).launchMediaService(serviceIntent)
    }

    /**
     * Unlike the other callbacks, this one casts the host to ListenActivity to start the download
     * service.
     */
    override fun onDownloadClipClicked(
        clip: ProgramAudioStream,
        clipID: String,
        clipURL: String,
        filename: String,
        isPodcast: Boolean
    ) {
        LogUtils.LOGD(
            TAG,
            "onDownloadClipClicked"
        )
        val bundle = Bundle().apply {
            this.putParcelable("download_clip", clip)
            this.putString("download_id", clipID)
            this.putString("download_url", clipURL)
            this.putString("download_filename", filename)
            this.putBoolean("download_is_podcast", isPodcast)
        }

        // launch service and download
        (activity as ListenActivity).startDownloadService(bundle)

        // a11y
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The announcement is sent only when accessibility is on, so screen-reader users hear that
        // the download has started.
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add("Downloading clip")
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Sign-in runs through the shared user view model, opened from the host activity.
     */
    override fun onSignInClicked() {
        LogUtils.LOGD(
            TAG,
            "onSignInClicked"
        )
        userViewModel.openSignInCustomTab(requireActivity())
    }

    companion object {
        const val HISTORY_LIST = "play_history_list"
        const val TAG = "PlayHistoryFragment"

        /**
         * The cast requires the caller to pass an ArrayList. Any other List type fails the cast,
         * so the fragment is never created.
         */
        fun newInstance(historyList: List<PlayHistory>): PlayHistoryFragment {
            LogUtils.LOGD(
                TAG,
                "new instance size: ${historyList.size}"
            )

            val playHistoryFragment = PlayHistoryFragment()

            val args = Bundle()
            args.putParcelableArrayList(HISTORY_LIST, historyList as ArrayList<PlayHistory>)
            playHistoryFragment.arguments = args

            return playHistoryFragment
        }
    }
}
