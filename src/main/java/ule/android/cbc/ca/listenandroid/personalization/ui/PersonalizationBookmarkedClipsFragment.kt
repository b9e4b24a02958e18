/*
 * Shows the user's bookmarked clips in a list that can be dragged and edited, and turns taps on it
 * into playback, download and detail-screen requests. Each change in the favourited-clip count
 * starts an IO coroutine that loads the favourited clips and wraps them in binders with
 * getBinders. setClipList then passes them through updateClipFavouritesData and posts the result
 * to the main thread, where mClipList and the adapter are refreshed and displayClipContent chooses
 * between the list and the empty view. Broadcasts received between onStart and onStop update play
 * controls, edit mode and download progress. onPause writes the removals and updates the adapter
 * has collected, on a disk executor.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel
import ule.android.cbc.ca.listenandroid.membership.UserViewModel
import ule.android.cbc.ca.listenandroid.personalization.BindHelper
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.view.utils.OnStartDragListener
import ule.android.cbc.ca.listenandroid.view.utils.SimpleItemTouchHelperCallback

/**
 * Hilt entry point. The fragment hands itself to the adapter as its listener, so the adapter's and
 * binders' callbacks arrive in the interface overrides further down.
 */
@AndroidEntryPoint
class PersonalizationBookmarkedClipsFragment :
        Hilt_PersonalizationBookmarkedClipsFragment(), FavouriteClipRecyclerAdapter.OnFavouriteClipClickListener,
        FavouriteClipBinder.ClickListener, OnStartDragListener {
    /**
     * Used only as the log tag.
     */
    private val TAG = PersonalizationBookmarkedClipsFragment::class.simpleName

    /**
     * Created in onViewCreated, and only when an activity is attached. The observers and the first
     * two broadcast branches check isInitialized first. The progress branches, onPause and the
     * click handlers use it directly, so they rely on onViewCreated having created it.
     */
    private lateinit var mFavouriteClipAdapter: FavouriteClipRecyclerAdapter
    /**
     * Replaced on every non-empty display; onStartDrag forwards to whichever instance is current.
     */
    private lateinit var mTouchHelper: ItemTouchHelper
    /**
     * Holds the binders last handed to the adapter. Whether it is empty drives the list/empty-view
     * switch and the host activity's hide and edit flags. It is only changed inside the
     * main-thread coroutine in setClipList.
     */
    private var mClipList = ArrayList<FavouriteClipBinder>()

    /**
     * Fragment-scoped. It supplies the favourited clip count and list, and it persists removals
     * and updates in onPause.
     */
    private val mClipViewModel by viewModels<ClipViewModel>()

    /**
     * Used only to look up sponsorship while building binders.
     */
    private val showViewModel by viewModels<ShowViewModel>()

    /**
     * Activity-scoped, so the user state is shared with the host activity and its other fragments.
     */
    private val userViewModel by activityViewModels<UserViewModel>()

    /**
     * Activity-scoped source of the downloaded-clips list.
     */
    private val programDetailsViewModel by activityViewModels<ProgramDetailsViewModel>()

    /**
     * Registered without a handler, so onReceive runs on the main thread. Intents with no action
     * are dropped before dispatch.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LOGD(TAG, "received!")
            intent?.let {
                if (it.action != null) {
                    handleIntentAction(it)
                }
            }
        }
    }

    // region ObserveUserState
    private fun observeUserState() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // State changes that arrive before the adapter exists are skipped, not queued.
        userViewModel.getUserState().observe(viewLifecycleOwner, Observer { state ->
            LOGD(TAG, "userState Changed: $state")
            if (::mFavouriteClipAdapter.isInitialized) {
                mFavouriteClipAdapter.updateState(state)
            }
        })
    }
    // endregion

    // region observeDownloadedCLips
    private fun observeDownloadedCLips() {
        // Passes each new downloaded-clips list to the adapter so it can redraw the download
        // icons. Like the user-state observer, it does nothing while the adapter is uncreated.
        programDetailsViewModel.getDownloadedClipsLiveData().observe(
                viewLifecycleOwner,
                Observer { downloadedClips ->
                    LOGD(
                            TAG,
                            "getDownloadedClipsLiveData changed: size ${downloadedClips.size}"
                    )
                    if (::mFavouriteClipAdapter.isInitialized) {
                        mFavouriteClipAdapter.updateDownloadedClipsIcons(downloadedClips)
                    }
                }
        )
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter starts with an empty list and is only filled later by setClipList.
        super.onViewCreated(view, savedInstanceState)

        // The adapter and both observers are set up only when an activity is attached. If it is
        // not, the adapter stays uncreated and every later unguarded use of it would throw.
        activity?.let {
            mFavouriteClipAdapter =
                    FavouriteClipRecyclerAdapter(
                            it,
                            CBCListenApplication.getContext(),
                            listOf(),
                            this,
                            this,
                            false
                    )
            // Registers the fragment once more, this time as the adapter's clip click listener.
            mFavouriteClipAdapter.setClipClickListener(this)
            observeUserState()
            observeDownloadedCLips()
        }
        // Reload the bookmarked clips whenever the favourited clip count changes
        mClipViewModel.getFavouritedClipCount().observe(viewLifecycleOwner) {
            // getFavouritedClips and getBinders run on the IO dispatcher, and setClipList also
            // starts from this thread. The coroutine belongs to the fragment's lifecycleScope, not
            // the view's. The activity check skips the update if the fragment has been detached in
            // the meantime.
            lifecycleScope.launch(Dispatchers.IO) {
                getBinders(mClipViewModel.getFavouritedClips()).let { favouritedClipList ->
                    activity?.let { setClipList(favouritedClipList) }
                }
            }
        }
    }

    // region Binders
    private fun getBinders(
            clipShowData: List<PersonalizationClipAndShowData>
    ): List<FavouriteClipBinder> {
        // Only entries with a non-null clip become binders, but index is still the position in the
        // input list. For input [A, entry without clip, C], the binders get indices 0 and 2.
        val binderList = ArrayList<FavouriteClipBinder>()
        clipShowData.forEachIndexed { index, data ->
            data.clip?.let {
                // A bookmarked clip with no show, or a show with no programId, is treated as not
                // sponsored.
                val isSponsored = data.show?.programId?.let { showViewModel.isPodcastSponsored(it) } ?: false
                // The position label is the enum value followed directly by the index. For index
                // 2, the label is that value with "2" appended.
                val featuredPositionItem =
                        "${AnalyticsValues.FeaturedPositionItem.BOOKMARKS_N.value}${index}"
                binderList.add(
                        FavouriteClipBinder(
                                data,
                                index,
                                featuredPositionItem,
                                isSponsored
                        )
                )
            }
        }
        return binderList
    }
    // endregion

    // region setClipList
    private fun setClipList(clipList: List<FavouriteClipBinder>) {
        // The list is rebuilt from scratch on the main thread. The first incoming binder goes in
        // at index 0, then the binders built from whatever updateClipFavouritesData returns are
        // appended. If that call yields no binders, the adapter is not updated, and mClipList keeps
        // only that first entry.
        LOGD(TAG, "updating")
        // Runs on the caller's IO thread. updateClipFavouritesData gets the raw clip data, and its
        // result is turned into binders again, which repeats the sponsorship lookups. For example,
        // three incoming binders and three returned entries give a mClipList of four: the first
        // incoming binder, then the three new ones.
        getBinders(mClipViewModel.updateClipFavouritesData(clipList.map { it.getData() })).let {
            lifecycleScope.launch(Dispatchers.Main) {
                // The clear and the re-add happen together on the main thread, so the adapter and
                // displayClipContent never see a half-built list.
                mClipList.clear()
                if (clipList.isNotEmpty())
                    mClipList.add(0, clipList[0])
                // When nothing comes back, displayClipContent is not called from here either. The
                // empty view then appears only through onResume or onFavouriteShowListEmpty.
                if (it.isNotEmpty()) {
                    mClipList.addAll(it)
                    mFavouriteClipAdapter.setClipList(mClipList)
                    displayClipContent()
                }
            }
        }
    }
    // endregion

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_personalization_content, container, false)

    /**
     * Broadcasts are only handled while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        LOGD(TAG, "onStart")
        registerReceiver()
    }

    /**
     * Runs on every resume, including after returning from clip or show details.
     */
    override fun onResume() {
        super.onResume()
        LOGD(TAG, "onResume")

        val listenAnalyticsContent =
                ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.BOOKMARKS.value).apply {
                    subsection1 = AnalyticsValues.ContentSubsection1.BOOKMARKS.value
                    type = AnalyticsValues.ContentType.PAGE.value
                }
        // A page-load analytics event is sent on every resume, not only the first.
        ListenAnalytics.trackPageLoaded(listenAnalyticsContent)

        // Loading is asynchronous, so on the first resume mClipList is usually still empty. The
        // empty view shows until setClipList completes and calls displayClipContent again.
        setEmptyListViews()
        displayClipContent()
    }

    /**
     * Besides the lifecycle call, onOpenClipClicked calls this directly, so it can run twice for
     * one navigation.
     */
    override fun onPause() {
        super.onPause()
        LOGD(TAG, "onPause")
        // Clean up data storage
        AppExecutors.getInstance().diskIO().execute {
            // Remove clips marked for removal
            val mClipListToRemove = mFavouriteClipAdapter.clipListToRemove
            // Removals are written before updates, and only when there are some. The update call
            // runs every time, even with an empty list.
            if (mClipListToRemove.isNotEmpty()) {
                mClipViewModel.removeClipFromFavourites(mFavouriteClipAdapter.clipListToRemove)
            }
            // Update any changes for our clip list
            mClipViewModel.updateClipFavourites(
                    mFavouriteClipAdapter.clipListToUpdate.map { it.getData() }
            )
        }
    }

    /**
     * Paired with registerReceiver in onStart.
     */
    override fun onStop() {
        super.onStop()
        LOGD(TAG, "onStop")
        unregisterReceiver()
    }

    /**
     * Only logs.
     */
    override fun onDestroy() {
        super.onDestroy()
        LOGD(TAG, "onDestroy")
    }

    /**
     * Dispatches on the action string. Any action not listed here is ignored. These strings must
     * match the ones added in registerReceiver.
     */
    private fun handleIntentAction(intent: Intent) {
        LOGD(TAG, "handleIntentAction ${intent.action}")

        when (intent.action) {
            "action_update_ui" -> {
                if (::mFavouriteClipAdapter.isInitialized) {
                    // If the extra is missing, -1 is passed to the adapter unchanged.
                    val playbackState =
                            intent.getIntExtra(
                                    "player_playback_state",
                                    -1
                            )
                    // The adapter receives the raw playback-state integer and refreshes the play
                    // controls from it.
                    mFavouriteClipAdapter.refreshClipPlayControls(playbackState)
                }
            }
            "action_edit_clicked" -> {
                if (::mFavouriteClipAdapter.isInitialized) {
                    // Edit mode defaults to off when the extra is absent.
                    mFavouriteClipAdapter.setEditEnabled(
                            intent.getBooleanExtra("edit_enabled", false)
                    )
                }
            }
            "progress_update" -> {
                val downloadId = intent.getStringExtra("download_id")
                val progress = intent.getIntExtra("progress", 0)
                // Updates with zero or negative progress, or with no download id, are dropped.
                if (progress > 0 && downloadId != null) {
                    mFavouriteClipAdapter.updateDownloadProgress(
                            downloadId,
                            progress
                    )
                }
            }
            "progress_failed" -> {
                // A failed download resets its progress to 0 for that id.
                intent.getStringExtra("download_id")?.let { id ->
                    mFavouriteClipAdapter.updateDownloadProgress(
                            id,
                            0
                    )
                }
            }
            "download_remove_from_queue" -> {
                // Removal from the download queue is handled the same way as a failure: progress
                // goes back to 0.
                intent.getStringExtra("download_id")?.let { id ->
                    mFavouriteClipAdapter.updateDownloadProgress(
                            id,
                            0
                    )
                }
            }
        }
    }

    // region Broadcast Receiver
    private fun registerReceiver() {
        // Each action added here needs a matching branch in handleIntentAction, or it will be
        // received and ignored.
        val intentFilter =
                IntentFilter().apply {
                    addAction("action_update_ui")
                    addAction("action_edit_clicked")
                    addAction("progress_update")
                    addAction("progress_failed")
                    addAction("download_remove_from_queue")
                }

        // The receiver is registered on the application context in onStart and removed in
        // onStop.
        CBCListenApplication.getApplication()
                .registerReceiver(
                        mMessageReceiver,
                        intentFilter
                )
    }

    /**
     * Paired with registerReceiver.
     */
    private fun unregisterReceiver() {
        // The platform throws IllegalArgumentException when the receiver is not currently
        // registered. This is logged rather than crashing onStop.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error unregistering receiver: ${e.localizedMessage}")
        }
    }
    // endregion

    // region interface overrides
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Throws if no non-empty list has been displayed yet, because mTouchHelper is assigned
        // only in displayClipContent.
        mTouchHelper.startDrag(viewHolder)
    }

    /**
     * Called by the adapter once its list is empty, for example after the last clip is removed in
     * edit mode.
     */
    override fun onFavouriteShowListEmpty() {
        displayEmptyView()
    }

    /**
     * The reverse of displayEmptyView: the list is shown again and the empty container hidden.
     */
    override fun onFavouriteShowListUndo() {
        requireView()
                .findViewById<RecyclerView>(R.id.rv_fav_content)
                .setVisibility(View.VISIBLE)
        requireView()
                .findViewById<RelativeLayout>(R.id.empty_view_container)
                .setVisibility(View.GONE)
    }

    /**
     * The isAdded check drops clicks that arrive after the fragment has been detached. The host
     * activity is cast to PersonalizationActivity, so any other host throws ClassCastException.
     */
    override fun onOpenClipClicked(clipId: String, featuredPosition: String) {
        if (isAdded) {
            // The extras carry the clip id and the analytics feature name and position for the
            // clip details screen.
            val clipDetailsBundle =
                    Bundle().apply {
                        putString("program_clip_clip_id", clipId)
                        putString(
                                "clip_details_feature_name",
                                AnalyticsValues.FeatureName.CAROUSEL.value
                        )
                        putString(
                                "clip_details_feature_position",
                                featuredPosition
                        )
                    }
            // Flush pending bookmark changes before opening the clip
            onPause()
            (activity as PersonalizationActivity).openClipDetails(clipDetailsBundle)
        }
    }

    /**
     * Builds the show-details extras, including the podcast flag, and hands them to the host
     * activity. Clicks after detachment are ignored here too.
     */
    override fun onOpenShowClicked(
            programId: String,
            networkId: String,
            featuredPosition: String,
            isPodcast: Boolean
    ) {
        if (isAdded) {
            val showDetailsBundle =
                    Bundle().apply {
                        putString("live_program_details_show_id", programId)
                        putString("live_program_details_network_id", networkId)
                        putString(
                                "program_details_feature_name",
                                AnalyticsValues.FeatureName.CAROUSEL.value
                        )
                        putString(
                                "program_details_feature_position",
                                featuredPosition
                        )
                        putBoolean(
                                "program_details_is_podcast",
                                isPodcast
                        )
                    }
            (activity as PersonalizationActivity).displayShowDetails(showDetailsBundle)
        }
    }

    /**
     * listPosition and featurePosition are passed through to the play intent only when new
     * playback is started.
     */
    override fun onPlayPauseClipClicked(
            clipId: String,
            showId: String,
            listPosition: Int,
            featurePosition: String
    ) {
        LOGD(TAG, "onPlayPauseClipClicked -- position: $listPosition ... clipID: $clipId")

        // The adapter's animation is switched off before the playback request is sent.
        mFavouriteClipAdapter.setShouldAnimate(false)

        // A clip already playing in the saved-for-later context is paused or resumed. A downloaded
        // clip or any other context goes to initiatePlayback, which itself pauses the clip if it
        // is playing.
        when (BindHelper.getClipContext(clipId)) {
            ProgramAudioPlaybackManager.AudioType.SAVED_FOR_LATER ->
                pauseResumeExistingPlayback(clipId)
            ProgramAudioPlaybackManager.AudioType.DOWNLOAD ->
                initiatePlayback(clipId, showId, listPosition, featurePosition)
            else -> initiatePlayback(clipId, showId, listPosition, featurePosition)
        }
    }

    /**
     * Sends the clip and its download metadata to the host's download service, then announces the
     * start for accessibility users.
     */
    override fun onDownloadClipClicked(
            clip: ProgramAudioStream,
            clipID: String,
            clipURL: String,
            filename: String,
            isPodcast: Boolean
    ) {
        LOGD(TAG, "onDownloadClipClicked")

        // Start service
        val bundle =
                Bundle().apply {
                    putParcelable("download_clip", clip)
                    putString("download_id", clipID)
                    putString("download_url", clipURL)
                    putString("download_filename", filename)
                    putBoolean("download_is_podcast", isPodcast)
                }
        (activity as ListenActivity).startDownloadService(bundle)

        // If the fragment has no context, the cast of null throws. This therefore requires the
        // fragment to be attached.
        val am: AccessibilityManager =
                context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The announcement is sent only when accessibility is enabled, and the text is fixed
        // English.
        if (am.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.apply {
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                text.add("Downloading clip")
            }
            am.sendAccessibilityEvent(event)
        }
    }

    override fun onSignInClicked() {
        LOGD(TAG, "onSignInClicked")
        // requireActivity throws if the fragment is detached when sign-in is tapped.
        userViewModel.openSignInCustomTab(requireActivity())
    }
    // endregion

    // region helper function for ui
    private fun displayEmptyView() {
        // The mirror of onFavouriteShowListUndo.
        LOGD(TAG, "display empty view...")
        requireView()
                .findViewById<RecyclerView>(R.id.rv_fav_content)
                .setVisibility(View.GONE)
        requireView()
                .findViewById<RelativeLayout>(R.id.empty_view_container)
                .setVisibility(View.VISIBLE)
    }

    /**
     * Fills the empty view's title, subtitle and icon with the bookmark-specific resources. This
     * is repeated on every resume.
     */
    private fun setEmptyListViews() {
        requireView()
                .findViewById<TextView>(R.id.tv_empty_title)
                .setText(resources.getString(R.string.personalization_saved_for_later_label))
        requireView()
                .findViewById<TextView>(R.id.tv_empty_subtitle)
                .setText(
                        resources.getString(
                                R.string.personalization_saved_for_later_empty_view_subtitle
                        )
                )
        requireView()
                .findViewById<ImageView>(R.id.iv_empty_image)
                .setImageDrawable(
                        ContextCompat.getDrawable(
                                CBCListenApplication.getContext(),
                                R.drawable.ic_bookmark
                        )
                )
    }

    /**
     * The adapter, layout manager and item animator setting are applied again on each call with a
     * non-empty list, not just once.
     */
    private fun displayClipContent() {
        if (mClipList.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_fav_content).setVisibility(View.VISIBLE)
            requireView()
                    .findViewById<RelativeLayout>(R.id.empty_view_container)
                    .setVisibility(View.GONE)

            // Image loading is tied to this fragment's lifecycle.
            mFavouriteClipAdapter.setGlideManager(GlideApp.with(this))
            requireView().findViewById<RecyclerView>(R.id.rv_fav_content)?.apply {
                adapter = mFavouriteClipAdapter
            }
            requireView().findViewById<RecyclerView>(R.id.rv_fav_content)?.apply {
                layoutManager =
                        LinearLayoutManager(
                                CBCListenApplication.getContext(),
                                RecyclerView.VERTICAL,
                                false
                        )
            }
            (requireView().findViewById<RecyclerView>(R.id.rv_fav_content)?.itemAnimator
                            as SimpleItemAnimator)
                    .supportsChangeAnimations = false

            // A new ItemTouchHelper is created and attached each time a non-empty list is shown,
            // after the previous one is detached.
            // mTouchHelper stays unassigned until then, so onStartDrag must not run before the
            // first non-empty list is displayed.
            if (::mTouchHelper.isInitialized) {
                mTouchHelper.attachToRecyclerView(null)
            }
            mTouchHelper =
                    ItemTouchHelper(
                            SimpleItemTouchHelperCallback(
                                    mFavouriteClipAdapter,
                                    CBCListenApplication.getContext()
                            )
                    )
            mTouchHelper.attachToRecyclerView(
                    requireView().findViewById(R.id.rv_fav_content)
            )
        } else {
            // An empty mClipList always ends here, whatever caused the call.
            displayEmptyView()
        }

        (activity as PersonalizationActivity).setShouldHide(mClipList.isEmpty())
        (activity as PersonalizationActivity).editVisibility(mClipList.isEmpty())
    }
    //endregion

    // region play clip helpers

    // Resume paused clip or pause playing clip
    private fun pauseResumeExistingPlayback(clipID: String) {
        // If the clip is neither playing nor paused, the intent is still sent, with no action set.
        LOGD(TAG, "pauseResume...")

        // The intent targets MediaService and is launched through the host's launchMediaService.
        val playIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)

        when {
            BindHelper.isClipPlaying(clipID) -> {
                playIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
            }
            BindHelper.isClipPaused(clipID) -> {
                playIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
            }
        }

        (activity as ListenActivity).launchMediaService(playIntent)
    }

    // Start playback of the clip, or pause it if it is already playing
    private fun initiatePlayback(
            clipID: String,
            showID: String,
            position: Int,
            featurePosition: String
    ) {
        LOGD(TAG, "initiate Playback of bookmarked")
        val playIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)

        // A clip that is already playing is paused, whatever context it was started from.
        if (BindHelper.isClipPlaying(clipID)) {
            playIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
        } else {

            // Otherwise a new playback request is built. It carries the clip, show, list position
            // and analytics position, and always uses the SAVED_FOR_LATER audio type, even when
            // reached from the DOWNLOAD context.
            playIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            playIntent.putExtra("clip_from_playlist", true)
            playIntent.putExtra(
                    "audio_clip_type",
                    ProgramAudioPlaybackManager.AudioType.SAVED_FOR_LATER
            )
            playIntent.putExtra("program_clip_clip_id", clipID)
            playIntent.putExtra("program_clip_show_id", showID)
            playIntent.putExtra("playlist_clip_position", position)
            playIntent.putExtra(
                    "player_stream_tracking_feature_position",
                    featurePosition
            )
        }

        // Logs the chosen action with the clip and show ids just before the intent is sent.
        LOGD(TAG, "action: ${playIntent.action}  -- clipId $clipID  -- show $showID")

        (activity as ListenActivity).launchMediaService(playIntent)
    }

    // endregion
}
