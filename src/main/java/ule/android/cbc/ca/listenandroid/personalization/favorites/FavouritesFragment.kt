/*
 * Shows the user's favourite live streams, shows, podcasts and playlists in a reorderable,
 * swipe-to-dismiss list and starts, pauses, resumes or stops their audio through MediaService
 * intents. The list comes from a FavouritesViewModel shared with the host activity. An empty list
 * swaps the RecyclerView for an empty-state container. Edit mode and UI refreshes arrive as local
 * broadcasts, and the receiver is only registered while the fragment is resumed. Item clicks come
 * back through the ClickListener and DragListener callbacks and are sent on to
 * PersonalizationActivity, which the fragment assumes is its host.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.databinding.FragmentFavouritesBinding
import ule.android.cbc.ca.listenandroid.personalization.favorites.adapter.FavouritesAdapter
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouriteItemBinder
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouritesBaseBinder
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.DialogHelper
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent
import ule.android.cbc.ca.listenandroid.view.utils.SimpleItemTouchHelperCallback
import ule.android.cbc.ca.listenandroid.view.utils.SnackBarHelper

@AndroidEntryPoint
class FavouritesFragment :
    Hilt_FavouritesFragment(),
    FavouriteItemBinder.ClickListener,
    FavouritesAdapter.DragListener {
    private val TAG = FavouritesFragment::class.simpleName

    private var _binding: FragmentFavouritesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var sharedPrefs: SharedPreferencesHelper

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for
     * FavouritesViewModel gets this instance and its LiveData.
     */
    private val favouritesViewModel: FavouritesViewModel by activityViewModels()
    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Created with the fragment rather than the view, so it keeps its items and edit state across
     * view re-creation.
     */
    private val favouritesAdapter = FavouritesAdapter()
    /**
     * Id of the playlist last requested from onPlaylistPlayControlClicked; an empty string means
     * no request is pending.
     */
    private var mCurrentPlaylistId = ""

    /**
     * Handles the two actions registered in registerBroadcastReceivers; any other action is
     * ignored.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.action?.let {
                // A missing "edit_enabled" extra reads as false, which ends edit mode and may save
                // a changed order.
                when (intent.action) {
                    "action_update_ui" -> favouritesAdapter.refreshViews()
                    "action_edit_clicked" -> editList(
                        intent.getBooleanExtra("edit_enabled", false)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavouritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerView()
        // Nothing is posted while there are no favourites, so the page starts out empty.
        displayEmptyMessage()
        trackPageLoaded()
        // Observing with viewLifecycleOwner stops updates at onDestroyView, before the binding is
        // cleared.
        favouritesViewModel.favouriteViews.observe(viewLifecycleOwner) {
            updateList(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; the fragment itself and its adapter can outlive the view.
        _binding = null
    }

    override fun onResume() {
        // Registration is paired with unregistration in onPause, so broadcasts are only handled
        // while resumed.
        registerBroadcastReceivers()
        super.onResume()
    }

    override fun onPause() {
        unregisterBroadcastReceivers()
        super.onPause()
    }

    private fun setRecyclerView() {
        binding.rvFavouritesList.adapter = favouritesAdapter
        binding.rvFavouritesList.layoutManager = LinearLayoutManager(requireContext())
        // The callback gets the adapter so swipe and move gestures reach it directly.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(
            favouritesAdapter,
            requireContext()
        )
        // touchHelper is lateinit and must be assigned here before the adapter can call
        // onStartDrag.
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.rvFavouritesList)
        favouritesAdapter.setDragListener(this)
        favouritesAdapter.setFavouriteItemsListener(this)
    }

    private fun updateList(newList: List<Pair<Int, FavouritesBaseBinder>>) {
        // On an empty list the adapter keeps its previous items; they are hidden because the
        // RecyclerView is set to GONE.
        if (newList.isEmpty()) {
            displayEmptyMessage()
        } else {
            hideEmptyMessage()
            favouritesAdapter.updateViews(newList)
        }
    }

    /**
     * Passes true to both activity calls, while hideEmptyMessage passes false; the cast fails if
     * the host is not a PersonalizationActivity.
     */
    private fun displayEmptyMessage() {
        binding.clEmptyContainer.visibility = View.VISIBLE
        binding.rvFavouritesList.visibility = View.GONE
        (activity as PersonalizationActivity).setShouldHide(true)
        (activity as PersonalizationActivity).editVisibility(true)
    }

    private fun hideEmptyMessage() {
        binding.clEmptyContainer.visibility = View.GONE
        binding.rvFavouritesList.visibility = View.VISIBLE
        (activity as PersonalizationActivity).setShouldHide(false)
        (activity as PersonalizationActivity).editVisibility(false)
    }

    /**
     * The order is saved only when edit mode is switched off and the adapter reports a change.
     * Positions are written into the items first, and then the three lists go to the view model.
     */
    private fun editList(editEnabled: Boolean) {
        favouritesAdapter.setEditEnabled(editEnabled)
        if (favouritesAdapter.orderHasChanged() && !editEnabled) {
            LOGD(TAG, "Order Changed! updateListOrder ")
            favouritesAdapter.updateFavouriteItemsPositions()
            favouritesViewModel.updateFavourites(
                favouritesAdapter.favouriteStations,
                favouritesAdapter.favouriteShowsAndPodcasts,
                favouritesAdapter.favouritePlaylists
            )
        }
    }

    /**
     * The favourite is deleted at once. The snackbar's undo action passes only the favourite's
     * type to the view model, not the item.
     */
    private fun deleteFavourite(favouriteItem: FavouriteItemBinder) {
        LOGD(TAG, "deleteFavourite ${favouriteItem.getFavouriteType()}")
        favouritesViewModel.deleteFavourite(favouriteItem)
        val snackView: View =
            requireActivity().findViewById(R.id.snack_position)
        val undoResponse: String = requireContext().resources.getString(R.string.undo)
        // Anchored to the activity's R.id.snack_position view; the player-visible flag is passed
        // so the helper can place the bar.
        SnackBarHelper.show(
            snackView,
            undoResponse,
            BaseTransientBottomBar.LENGTH_LONG,
            CBCListenApplication.getPlayerVisible(),
            { favouritesViewModel.undoDelete(favouriteItem.getFavouriteType()) },
            requireContext().resources.getString(R.string.undo)
        )
    }

    /**
     * Reports a page load tagged with the favourites page title and subsection and the page
     * content type.
     */
    private fun trackPageLoaded() {
        LOGD(TAG, "trackPageLoaded")
        val listenAnalyticsContent = ListenAnalyticsContent(
            AnalyticsValues.ContentPageTitles.FAVOURITES.value
        )
        listenAnalyticsContent.subsection1 = AnalyticsValues.ContentSubsection1.FAVOURITES.value
        listenAnalyticsContent.type = AnalyticsValues.ContentType.PAGE.value
        ListenAnalytics.trackPageLoaded(listenAnalyticsContent)
    }

    /**
     * True only when a service exists, reports this stream as playing, and is currently driven by
     * a LivePlaybackManager; a live stream id alone is not enough.
     */
    private fun isStreamPlaying(streamID: String): Boolean {
        val mediaService = CBCListenApplication.getMediaService() ?: return false
        return mediaService.isAudioStreamPlaying(streamID) &&
            mediaService.getPlaybackManager() is LivePlaybackManager
    }

    /**
     * Requires a ProgramAudioPlaybackManager whose current show id equals programId; any other
     * manager gives false.
     */
    private fun isShowPlaying(programId: String): Boolean {
        val mediaService = CBCListenApplication.getMediaService() ?: return false
        val playbackManager = mediaService.getPlaybackManager()
        return mediaService.isPlaying && playbackManager is ProgramAudioPlaybackManager &&
            playbackManager.getCurrentShowID() == programId
    }

    /**
     * Mirrors isShowPlaying but checks the paused flag, so a show can't be both playing and paused
     * here.
     */
    private fun isShowPaused(programId: String): Boolean {
        val mediaService = CBCListenApplication.getMediaService() ?: return false
        val playbackManager = mediaService.getPlaybackManager()
        return mediaService.isPaused && playbackManager is ProgramAudioPlaybackManager &&
            playbackManager.getCurrentShowID() == programId
    }

    /**
     * Builds a play or stop intent with the stream, network, title and feature-position extras. If
     * not playing and not the paused current audio it plays; otherwise it stops. For example, a
     * paused stream whose title equals currentAudioId gets the stop action.
     */
    private fun playLiveStream(live: Live, featuredPosition: String) {
        val mediaService = CBCListenApplication.getMediaService()
        val title = live.liveStream.title
        val streamId = live.liveStream.streamId
        val streamPlaying = isStreamPlaying(streamId)

        val bundle = Bundle()
        bundle.putString("stream_id", live.liveStream.streamId)
        bundle.putString("network_id", live.networkInfo.networkId)
        bundle.putString("live_active_stream_title", title)
        bundle.putString("player_stream_tracking_feature_position", featuredPosition)

        val intent = Intent(requireContext().applicationContext, MediaService::class.java)
        intent.putExtras(bundle)

        // Stop instead of play when this stream is already the current, paused audio
        val isCurrent = mediaService != null && mediaService.playbackState == PlaybackStateCompat.STATE_PAUSED &&
            title.isNotEmpty() &&
            title == mediaService.currentAudioId
        if (!streamPlaying && !isCurrent) {
            intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream"
        } else {
            intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.stop"
        }
        (activity as PersonalizationActivity).launchMediaService(intent)
    }

    /**
     * Starts a playlist at index 0. It sets the retrieve flag when the stored last-played metadata
     * names the same playlist, compared case-insensitively. For example, stored id "ABC" and
     * argument "abc" give true.
     */
    private fun launchMediaService(lineupPlaylistID: String, featurePosition: String) {
        val playlistJsonMetaData = sharedPrefs.getString("last_played_json_metadata", "")
        var retrieveLastPlayedPosition = false

        // An empty or malformed stored string, or one without the key, throws a JSONException; the
        // flag then stays false and the error is only logged.
        try {
            retrieveLastPlayedPosition = lineupPlaylistID.equals(
                JSONObject(
                    playlistJsonMetaData
                ).getString("music_active_playlist_id"),
                ignoreCase = true
            )
        } catch (e: JSONException) {
            LOGE(TAG, e.localizedMessage)
        }

        val bundle = Bundle()
        bundle.putString("music_lineup_playlist_id", lineupPlaylistID)

        val intent = Intent(requireContext(), MediaService::class.java)
        intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.playlist"
        intent.putExtras(bundle)
        intent.putExtra("music_playlist_index", 0)
        intent.putExtra("music_playlist_retrieve", retrieveLastPlayedPosition)
        intent.putExtra("player_stream_tracking_feature_position", featurePosition)
        (activity as PersonalizationActivity).launchMediaService(intent)
        // When not resuming, the current playback manager, if any, is told to drop its pending
        // resume from the last played position.
        if (!retrieveLastPlayedPosition) {
            CBCListenApplication.getMediaService()?.let { mediaService ->
                mediaService.getPlaybackManager()?.cancelResumeFromLastPlayedPosition()
            }
        }
    }

    private fun registerBroadcastReceivers() {
        val intentFilter = IntentFilter().also {
            it.addAction("action_edit_clicked")
            it.addAction("action_update_ui")
        }

        // Registers a copy of the filter holding both actions.
        requireContext().registerReceiver(mMessageReceiver, IntentFilter(intentFilter))
    }

    private fun unregisterBroadcastReceivers() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // catching it keeps onPause from crashing.
        try {
            requireContext().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LOGE(TAG, "Error unregistering receiver: ${e.localizedMessage}")
        }
    }

    /**
     * Opens show details. The title string depends on isPodcast, and the feature name is always
     * CAROUSEL.
     */
    override fun onFavouriteShowClicked(
        showId: String,
        networkId: String,
        featurePosition: String,
        isPodcast: Boolean
    ) {
        LOGD(TAG, "onFavouriteShowClicked")
        val bundle = Bundle()
        bundle.putString("live_program_details_show_id", showId)
        bundle.putString("live_program_details_network_id", networkId)
        bundle.putString(
            "program_details_title",
            if (isPodcast) {
                getString(R.string.podcast_page_title)
            } else {
                getString(R.string.on_demand_label)
            }
        )
        bundle.putString("program_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        bundle.putString("program_details_feature_position", featurePosition)
        bundle.putBoolean("program_details_is_podcast", isPodcast)
        (activity as PersonalizationActivity).displayShowDetails(bundle)
    }

    /**
     * Checks in this order: a live stream plays or stops through playLiveStream; a playing show is
     * paused; a paused show is resumed; any other show has its first clip fetched and played. If
     * both arguments are null, nothing happens.
     */
    override fun onShowPlayControlClicked(
        liveStream: LiveAndProgramInformation?,
        show: Show?,
        isLive: Boolean,
        isPodcast: Boolean,
        featurePosition: String
    ) {
        LOGD(TAG, "onShowPlayControlClicked")
        liveStream?.live?.let {
            playLiveStream(it, featurePosition)
        } ?: run {
            // This intent is only used for the pause and resume cases; the clip playback builds
            // its own.
            val intent = Intent(requireContext(), MediaService::class.java)
            show?.let {
                if (isShowPlaying(it.programId)) {
                    intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                    (activity as PersonalizationActivity).launchMediaService(intent)
                    return
                }
                if (isShowPaused(it.programId)) {
                    intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
                    (activity as PersonalizationActivity).launchMediaService(intent)
                    return
                }
            }
            show?.let { showItem ->
                lifecycleScope.launch {
                    // Shows with at least one episode ask for an episode; for example episodeCount
                    // 0 asks for "Segment".
                    val style = if (showItem.episodeCount > 0) "Episode" else "Segment"
                    val clipId: String? = favouritesViewModel.getFirstClipId(
                        style,
                        1,
                        "1",
                        showItem.programId,
                        isPodcast
                    )
                    // When no clip id comes back, no intent is sent and the tap has no effect.
                    clipId?.let {
                        val intent = Intent(requireContext(), MediaService::class.java)
                        intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
                        intent.putExtra("program_clip_clip_id", clipId)
                        intent.putExtra("program_clip_show_id", showItem.programId)
                        intent.putExtra("clip_from_podcast", isPodcast)
                        intent.putExtra("clip_from_playlist", isPodcast)
                        // Playback starts at position 0 in list order.
                        intent.putExtra("playlist_clip_position", 0)
                        intent.putExtra("podcast_clip_list_reversed", false)
                        intent.putExtra(
                            "audio_clip_type",
                            if (isPodcast) {
                                ProgramAudioPlaybackManager.AudioType.PODCAST
                            } else {
                                ProgramAudioPlaybackManager.AudioType.ON_DEMAND
                            }
                        )
                        intent.putExtra("player_stream_tracking_feature_position", featurePosition)
                        (activity as PersonalizationActivity).launchMediaService(intent)
                    }
                }
            }
        }
    }

    /**
     * Opens the playlist details screen with the CAROUSEL feature name and the given position.
     */
    override fun onFavouritePlaylistClicked(playlistId: String, featurePosition: String) {
        LOGD(TAG, "onFavouritePlaylistClicked")
        val bundle = Bundle()
        bundle.putString("music_lineup_playlist_id", playlistId)
        bundle.putString("music_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        bundle.putString("music_details_feature_position", featurePosition)
        (activity as PersonalizationActivity).displayMusicDetails(bundle)
    }

    /**
     * Does nothing when no media service exists. The cancel flag is cleared first so that only the
     * repeated-tap case below sets it.
     */
    override fun onPlaylistPlayControlClicked(playlistId: String, featurePosition: String) {
        LOGD(TAG, "onPlaylistPlayControlClicked")
        val intent: Intent

        val mediaService = CBCListenApplication.getMediaService()
        mediaService?.let {
            it.setCancelRequest(false)
            // Example: tapping A while B plays launches A and records A as pending. Tapping A
            // again before it becomes current cancels it. Tapping it after it became current
            // toggles pause and resume.
            if (playlistId == it.currentAudioId) {
                // Means that the current playing item is the same as the playlist chosen, therefore
                // change from play to pause, and vice versa.
                intent = Intent(requireContext(), MediaService::class.java)
                intent.action = if (it.isPlaying) {
                    "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                } else {
                    "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
                }
                (activity as PersonalizationActivity).launchMediaService(intent)
                mCurrentPlaylistId = playlistId
            } else {
                if (playlistId == mCurrentPlaylistId) {
                    // A repeated request for the pending playlist cancels it
                    it.setCancelRequest(true)
                    // This fragment's own receiver picks the broadcast up and refreshes the
                    // adapter views, so the item's control reflects the cancel.
                    intent = Intent("action_update_ui")
                    requireContext().sendBroadcast(intent)
                    mCurrentPlaylistId = ""
                } else {
                    // The favourite playlist's id is different to what is playing
                    launchMediaService(playlistId, featurePosition)
                    mCurrentPlaylistId = playlistId
                }
            }
        }
    }

    /**
     * A swipe dismissal deletes the favourite and offers undo.
     */
    override fun onItemDismissed(favouriteItem: FavouriteItemBinder) {
        LOGD(TAG, "onItemDismissed")
        deleteFavourite(favouriteItem)
    }

    /**
     * Called by the adapter, for example from a drag handle, to start a manual drag through the
     * helper attached in setRecyclerView.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }
}
