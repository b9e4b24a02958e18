/*
 * Shows the user's downloaded clips in a reorderable list and sends their play, pause, download
 * and navigation actions on to the host activity and the media service. Each change in the
 * download count from ClipViewModel reloads the clips on an IO coroutine, turns them into
 * FavouriteClipBinder rows and hands them to FavouriteClipRecyclerAdapter on the main thread. A
 * broadcast receiver, live only between onStart and onStop, passes playback state and edit-mode
 * toggles to the adapter. Removals and edits queued in the adapter are written back through
 * ClipViewModel in onPause. The host activity is cast to PersonalizationActivity or ListenActivity
 * depending on the path, so it must satisfy whichever cast a path makes.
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
import ule.android.cbc.ca.listenandroid.membership.UserViewModel
import ule.android.cbc.ca.listenandroid.personalization.BindHelper
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
import ule.android.cbc.ca.listenandroid.program.viewmodel.ShowViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.view.utils.OnStartDragListener
import ule.android.cbc.ca.listenandroid.view.utils.SimpleItemTouchHelperCallback

/**
 * Acts as the adapter's click, row-binder and drag listener, so every row action comes back to one
 * of the override methods below.
 */
@AndroidEntryPoint
class PersonalizationDownloadedClipsFragment : Hilt_PersonalizationDownloadedClipsFragment(), FavouriteClipRecyclerAdapter.OnFavouriteClipClickListener, FavouriteClipBinder.ClickListener, OnStartDragListener {

    private val TAG = PersonalizationDownloadedClipsFragment::class.java.simpleName

    /**
     * Built only in onViewCreated when an activity is attached, which is why the observer and
     * receiver paths check isInitialized before using it.
     */
    private lateinit var mFavouriteClipAdapter: FavouriteClipRecyclerAdapter

    /**
     * Backing list handed to the adapter. setClipList puts the first binder in twice, so three
     * loaded clips give four entries here.
     */
    private val mClipList = ArrayList<FavouriteClipBinder>()
    /**
     * Replaced on each displayClipContent call. onStartDrag relies on it having been built there
     * first.
     */
    private lateinit var mTouchHelper: ItemTouchHelper
    private val mClipViewModel: ClipViewModel by viewModels()
    private val showViewModel: ShowViewModel by viewModels()
    /**
     * Scoped to the activity, so sign-in state is shared with the host rather than owned by this
     * fragment.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_personalization_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with an empty list and is filled later by setClipList when the first
        // download count arrives.
        activity?.let { activity ->
            mFavouriteClipAdapter = FavouriteClipRecyclerAdapter(
                activity,
                CBCListenApplication.getContext(),
                emptyList(),
                this,
                this,
                true
            )
            mFavouriteClipAdapter.setClipClickListener(this)
            // Only started once the adapter exists, so the state it pushes always has a target.
            observeUserState()
        }

        // Observe download count as it changes (on delete, addition)
        mClipViewModel.getDownloadCount().observe(viewLifecycleOwner) {
            // The clips are read synchronously inside the coroutine, so the work runs on IO and
            // only the UI update moves back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                val downloadedClips: List<PersonalizationClipAndShowData> = mClipViewModel.getDownloadedClips()
                val binderClipList = getBinders(downloadedClips)
                lifecycleScope.launch(Dispatchers.Main) {
                    // The load may finish after the fragment has lost its activity. In that case
                    // the result is dropped instead of touching views or casting a null activity.
                    if (activity != null) {
                        setClipList(binderClipList)
                    }
                }
            }
        }

    }

    private fun observeUserState() {
        userViewModel.getUserState().observe(viewLifecycleOwner) { state ->
            LogUtils.LOGD(TAG, "userState Changed: $state")
            if (::mFavouriteClipAdapter.isInitialized) {
                mFavouriteClipAdapter.updateState(state)
            }
        }
    }

    /**
     * The index comes from the source list, and entries with a null clip are skipped without
     * renumbering. For input [A, null, B], the binders get indexes 0 and 2, and those indexes also
     * feed the feature position.
     */
    private fun getBinders(personalizationData: List<PersonalizationClipAndShowData>): List<FavouriteClipBinder> {
        val list = mutableListOf<FavouriteClipBinder>()
        personalizationData.forEachIndexed { index, data ->
            data.clip?.let { clip ->
                val isPodcast = showViewModel.isPodcastSponsored(data.show?.programId!!)
                val featurePos = AnalyticsValues.FeaturedPositionItem.DOWNLOADS_N.value + index
                list.add(FavouriteClipBinder(data, index, featurePos, isPodcast))
            }
        }
        return list
    }

    private fun setClipList(clipList: List<FavouriteClipBinder>) {
        mClipList.clear()
        if (clipList.isNotEmpty()) {
            mClipList.add(0, clipList[0])
        }
        mClipList.addAll(clipList)

        mFavouriteClipAdapter.setClipList(mClipList)
        // Uses the incoming list, not mClipList, so the duplicated first entry is not passed
        // twice. Clips with a null clip or ID contribute an empty string.
        mFavouriteClipAdapter.updateDownloadedClipsIcons(clipList.map { it.getData().clip?.clipID ?: "" })

        displayClipContent()
    }

    // Broadcast Receiver that notifies when the playback UI should update or edit mode was toggled
    private val mMessageReceiver = object : BroadcastReceiver() {
        // Intents without an action are ignored, so handleIntentAction always receives an action
        // to switch on.
        override fun onReceive(context: Context, intent: Intent?) {
            LogUtils.LOGD(TAG, "received!")
            if (intent != null && intent.action != null) {
                handleIntentAction(intent)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.LOGD(TAG, "onStart")
        registerReceiver()
    }

    /**
     * Runs after the view exists, so requireView calls are valid. If loading has not finished,
     * mClipList is still empty and the empty view shows until setClipList runs.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.LOGD(TAG, "onResume")
        val title = AnalyticsValues.ContentPageTitles.DOWNLOADS.value
        val section = AnalyticsValues.ContentSubsection1.DOWNLOADS.value
        val content = ListenAnalyticsContent(title)
        content.subsection1 = section
        content.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(content)
        setEmptyListViews()
        displayClipContent()
    }

    /**
     * Flushes the adapter's pending removals and edits. onOpenClipClicked also calls this
     * directly, so the changes are saved before the clip detail screen opens.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.LOGD(TAG, "onPause")
        // remove clips marked for removal
        if (!mFavouriteClipAdapter.clipListToRemove.isEmpty()) {
            val removeList = mFavouriteClipAdapter.clipListToRemove
            mClipViewModel.removeDownloadedClips(removeList, requireContext())
        }
        // update changed clip data
        val updateList = mFavouriteClipAdapter.clipListToUpdate.map { it.getData() }
        mClipViewModel.updateDownloadedClips(updateList)
    }

    override fun onStop() {
        super.onStop()
        LogUtils.LOGD(TAG, "onStop")
        unregisterReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.LOGD(TAG, "onDestroy")
    }

    /**
     * Only two actions are handled. A missing playback-state extra reaches the adapter as -1, and
     * a missing edit flag turns editing off.
     */
    private fun handleIntentAction(intent: Intent) {
        LogUtils.LOGD(TAG, "handleIntentAction " + intent.action)
        when (intent.action) {
            "action_update_ui" ->
                if (::mFavouriteClipAdapter.isInitialized) {
                    val playbackState = intent.getIntExtra("player_playback_state", -1)
                    mFavouriteClipAdapter.refreshClipPlayControls(playbackState)
                }

            "action_edit_clicked" ->
                if (::mFavouriteClipAdapter.isInitialized) {
                    val editing = intent.getBooleanExtra("edit_enabled", false)
                    mFavouriteClipAdapter.setEditEnabled(editing)
                }
        }

    }

    /**
     * Must stay in step with the actions matched in handleIntentAction. An action added in one
     * place but not the other is never delivered or never handled.
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_update_ui")
        intentFilter.addAction("action_edit_clicked")
        // Registered on the application context, so the receiver is not tied to the view. It stays
        // registered until onStop.
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, intentFilter)

    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. That
     * exception is logged so onStop cannot crash on it.
     */
    private fun unregisterReceiver() {
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (ex: IllegalArgumentException) {
            LogUtils.LOGE(TAG, "Error unregistering receiver: " + ex.localizedMessage)
        }

    }

    /**
     * Valid only after displayClipContent has created and attached mTouchHelper for a non-empty
     * list.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mTouchHelper.startDrag(viewHolder)
    }

    /**
     * Called by the adapter when its last row is removed, so the empty state appears without a
     * reload.
     */
    override fun onFavouriteShowListEmpty() {
        displayEmptyView()
    }

    /**
     * Reverses displayEmptyView when the adapter restores a removed row.
     */
    override fun onFavouriteShowListUndo() {
        requireView().findViewById<RecyclerView>(R.id.rv_fav_content).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.empty_view_container).visibility = View.GONE
    }

    /**
     * The isAdded check stops a late click from reaching a detached fragment. The bundle keys are
     * the ones the clip details screen reads.
     */
    override fun onOpenClipClicked(clipId: String, featuredPosition: String) {
        if (isAdded) {
            val originInfo = Bundle()
            originInfo.putString("program_clip_clip_id", clipId)
            originInfo.putString(
                "clip_details_feature_name",
                AnalyticsValues.FeatureName.CAROUSEL.value
            )
            originInfo.putString(
                "clip_details_feature_position",
                featuredPosition
            )
            onPause()
            (activity as PersonalizationActivity).openClipDetails(originInfo)
        }
    }

    /**
     * The podcast flag is passed through from the row's binder and goes out with the show and
     * network IDs.
     */
    override fun onOpenShowClicked(
        programId: String,
        networkId: String,
        featuredPosition: String,
        isPodcast: Boolean
    ) {
        if (isAdded) {
            val originInfo = Bundle()
            originInfo.putString("live_program_details_show_id", programId)
            originInfo.putString("live_program_details_network_id", networkId)
            originInfo.putString("program_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
            originInfo.putString("program_details_feature_position", featuredPosition)
            originInfo.putBoolean("program_details_is_podcast", isPodcast)
            (activity as PersonalizationActivity).displayShowDetails(originInfo)
        }
    }

    /**
     * Row animations are turned off before playback changes, so the state update does not animate
     * the row. A clip already loaded as a download is toggled in place. Every other context,
     * including saved-for-later, starts fresh playback as a download.
     */
    override fun onPlayPauseClipClicked(clipId: String, showId: String, listPosition: Int, featurePosition: String) {
        LogUtils.LOGD(TAG, "onPlayPauseClipClicked -- position: $listPosition ... clipID: $clipId")
        mFavouriteClipAdapter.setShouldAnimate(false)
        val clipContext = BindHelper.getClipContext(clipId)
        when (clipContext) {
            ProgramAudioPlaybackManager.AudioType.SAVED_FOR_LATER -> initiatePlayback(clipId, showId, listPosition, featurePosition)
            ProgramAudioPlaybackManager.AudioType.DOWNLOAD -> pauseResumeExistingPlayback(clipId)
            else -> initiatePlayback(clipId, showId, listPosition, featurePosition)
        }
    }

    /**
     * Hands the clip and its URL and filename to the host's download service. When accessibility
     * is enabled, it also announces the start so screen-reader users get feedback without a
     * visible change.
     */
    override fun onDownloadClipClicked(clip: ProgramAudioStream, clipID: String, clipURL: String, filename: String, isPodcast: Boolean) {
        LogUtils.LOGD(TAG, "onDownloadClipClicked")
        val downloadBundle = Bundle()
        downloadBundle.putParcelable("download_clip", clip)
        downloadBundle.putString("download_id", clipID)
        downloadBundle.putString("download_url", clipURL)
        downloadBundle.putString("download_filename", filename)
        downloadBundle.putBoolean("download_is_podcast", isPodcast)
        (activity as ListenActivity).startDownloadService(downloadBundle)

        val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (am.isEnabled) {
            val accessibilityEvent = AccessibilityEvent.obtain()
            accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            accessibilityEvent.text.add("Downloading clip")
            am.sendAccessibilityEvent(accessibilityEvent)
        }
    }



    override fun onSignInClicked() {
        LogUtils.LOGD(TAG, "onSignInClicked")
        userViewModel.openSignInCustomTab(requireActivity())
    }

    private fun displayEmptyView() {
        LogUtils.LOGD(TAG, "display empty view...")
        requireView().findViewById<RecyclerView>(R.id.rv_fav_content).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.empty_view_container).visibility = View.VISIBLE
    }

    /**
     * Fills the shared empty-state layout with the downloads title, subtitle and a white-tinted
     * download icon. It is called on every resume.
     */
    private fun setEmptyListViews() {
        requireView().findViewById<TextView>(R.id.tv_empty_title).text = resources.getString(R.string.personalization_downloads_header)
        requireView().findViewById<TextView>(R.id.tv_empty_subtitle).text = resources.getString(R.string.personalization_download_empty_view_subtitle)
        requireView().findViewById<ImageView>(R.id.iv_empty_image).setImageDrawable(
            ContextCompat.getDrawable(
                CBCListenApplication.getContext(),
                R.drawable.ic_download
            )
        )
        requireView().findViewById<ImageView>(R.id.iv_empty_image).setColorFilter(
            ContextCompat.getColor(CBCListenApplication.getContext(), R.color.colorWhite)
        )
    }

    /**
     * Rebuilds the list wiring on each call because it runs both on resume and after every reload.
     * The adapter, layout manager and touch helper are reattached to the same RecyclerView.
     */
    private fun displayClipContent() {
        if (mClipList.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_fav_content).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.empty_view_container).visibility = View.GONE
            mFavouriteClipAdapter.setGlideManager(GlideApp.with(this))

            val rv = requireView().findViewById<RecyclerView?>(R.id.rv_fav_content)
            rv?.adapter = mFavouriteClipAdapter
            val rvb = requireView().findViewById<RecyclerView?>(R.id.rv_fav_content)
            rvb?.layoutManager = LinearLayoutManager(CBCListenApplication.getContext(), RecyclerView.VERTICAL, false)
            val animator = requireView().findViewById<RecyclerView?>(R.id.rv_fav_content)?.itemAnimator
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
            // Detaches the previous helper before creating a new one, so only one ItemTouchHelper
            // handles swipes and drags on the list.
            if (::mTouchHelper.isInitialized) {
                mTouchHelper.attachToRecyclerView(null)
            }
            val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(mFavouriteClipAdapter, CBCListenApplication.getContext())
            mTouchHelper = ItemTouchHelper(callback)
            mTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_fav_content))
        } else {
            // In both branches, the host is then told whether the list is empty so it can adjust
            // its own controls.
            displayEmptyView()
        }
        (activity as PersonalizationActivity).setShouldHide(mClipList.isEmpty())
        (activity as PersonalizationActivity).editVisibility(mClipList.isEmpty())

    }

    /**
     * Sends pause if the clip is playing and resume if it is paused. If it is neither, the intent
     * goes to the media service with no action set.
     */
    private fun pauseResumeExistingPlayback(clipID: String) {
        LogUtils.LOGD(TAG, "pauseResume...")
        val playbackControlIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)
        if (BindHelper.isClipPlaying(clipID)) {
            playbackControlIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
        } else if (BindHelper.isClipPaused(clipID)) {
            playbackControlIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
        }

        (activity as ListenActivity).launchMediaService(playbackControlIntent)
    }

    /**
     * A clip that is already playing is paused instead of restarted. Otherwise the intent carries
     * the clip, show, list position and feature position, marked as download playback from a
     * playlist.
     */
    private fun initiatePlayback(clipID: String, showID: String, position: Int, featurePosition: String) {
        LogUtils.LOGD(TAG, "initiate Playback for downloads")
        val playbackControlIntent = Intent(CBCListenApplication.getContext(), MediaService::class.java)

        if (BindHelper.isClipPlaying(clipID)) {
            playbackControlIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
        } else {
            playbackControlIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            playbackControlIntent.putExtra("clip_from_playlist", true)
            playbackControlIntent.putExtra("audio_clip_type", ProgramAudioPlaybackManager.AudioType.DOWNLOAD)
            playbackControlIntent.putExtra("program_clip_clip_id", clipID)
            playbackControlIntent.putExtra("program_clip_show_id", showID)
            playbackControlIntent.putExtra("playlist_clip_position", position)
            playbackControlIntent.putExtra("player_stream_tracking_feature_position", featurePosition)
        }
        LogUtils.LOGD(TAG, "action: " + playbackControlIntent.action + "  -- clipId " + clipID + "  -- show " + showID)
        (activity as ListenActivity).launchMediaService(playbackControlIntent)
    }
}
