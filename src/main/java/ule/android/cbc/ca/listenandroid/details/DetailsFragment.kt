/*
 * Shared base for screens that show program or playlist details. It fetches page content from a
 * fragment-scoped view model as lists of pairs and keeps one adapter whose favourite and reminder
 * rows are refreshed from coroutines in the fragment's lifecycle scope. Navigation and playback go
 * through the host ListenActivity, which the code casts to directly. Playback either toggles pause
 * and resume for the audio already active in the media service, or starts a new playlist and
 * decides from saved metadata whether to resume where it last stopped.
 */
package ule.android.cbc.ca.listenandroid.details

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment
import ule.android.cbc.ca.listenandroid.details.ui.adapter.DetailsPageParentAdapter
import ule.android.cbc.ca.listenandroid.details.ui.binder.DetailsBaseBinder
import ule.android.cbc.ca.listenandroid.membership.UserViewModel
import ule.android.cbc.ca.listenandroid.services.ESSManagerService
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ESSType

/**
 * Shared details page behaviour for programs and playlists
 * Owns the [DetailsPageParentAdapter] and the various shared actions
*/
@AndroidEntryPoint
abstract class DetailsFragment : Hilt_DetailsFragment() {

    private val TAG = DetailsFragment::class.java.simpleName

    /**
     * Scoped to this fragment, unlike userViewModel below, which is shared with every fragment of
     * the same activity.
     */
    private val detailsViewModel: DetailsViewModel by viewModels()
    protected val userViewModel: UserViewModel by activityViewModels()
    protected val detailsPageAdapter = DetailsPageParentAdapter()

    private var mCurrentPlaylistId: String? = null
    /**
     * Read once when the fragment is built and may be null, so each use goes through a safe call.
     */
    protected val mediaService: MediaService? = CBCListenApplication.getMediaService()


    /**
     * These suspend wrappers must be called from a coroutine; each returns the view model's list
     * unchanged.
     */
    protected suspend fun getProgramDetails(program: Program): List<Pair<Int, DetailsBaseBinder>> = detailsViewModel.getProgramDetails(program)
    protected suspend fun getPlaylistDetails(playlist: LineupPlaylist): List<Pair<Int, DetailsBaseBinder>> = detailsViewModel.getPlaylistDetails(playlist)
    protected suspend fun getClipDetails(clip: ProgramAudioStream, listPosition: Int): List<Pair<Int, DetailsBaseBinder>> = detailsViewModel.getClipDetails(clip, listPosition)

    protected fun refreshFavoriteIcon(fragment: Fragment) {
        // The lookup suspends, so the adapter update runs only after it finishes, and
        // lifecycleScope cancels both if the fragment's lifecycle is destroyed first.
        lifecycleScope.launch {
            val isFavorite = detailsViewModel.getIsFavorite(fragment)
            detailsPageAdapter.updateIsFavorite(isFavorite, fragment)
        }
    }

    protected fun sendESSData(fragment: Fragment, contentID: String, networkID: String?, type: ESSType) {
        lifecycleScope.launch {
            LOGD("DetailsFragment", "start ESS")
            // Favourite state is resolved before the intent is built, so the ESS payload carries
            // the current value.
            val isFavorite = detailsViewModel.getIsFavorite(fragment)

            val essIntent = Intent(requireContext(), ESSManagerService::class.java).apply {
                action = "ule.android.cbc.ca.listenandroid.essmanagerservice.send_to_ess"
                putExtra("ess_content_id", contentID)
                putExtra("ess_network_id", networkID)
                // The timestamp is taken after the favourite lookup returns, not at the moment the
                // method was called.
                putExtra("ess_timestamp", System.currentTimeMillis())
                putExtra("ess_type", type)
                putExtra("ess_favourite", isFavorite)
            }
            (requireActivity() as ListenActivity).startEssService(essIntent)
        }
    }

    protected fun refreshRemindersRow(fragment: Fragment) {
        lifecycleScope.launch {
            // Runs like refreshFavoriteIcon: the adapter row changes only after the suspended
            // lookup completes.
            val isReminderSet = detailsViewModel.getIsReminderSet(fragment)
            detailsPageAdapter.updateReminderIsSet(isReminderSet)
        }
    }

    /**
     * Open show details for the given parameters
     */
    protected fun openShowDetails(showId: String, networkId: String, isPodcast: Boolean) {
        LOGD(TAG, "onRecommendedShowItemClicked")
        val programDetails = Bundle()
        programDetails.putString("live_program_details_show_id", showId)
        programDetails.putString("live_program_details_network_id", networkId)
        // The feature name is always the carousel value, whichever caller opens the details.
        programDetails.putString("program_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        programDetails.putBoolean("program_details_is_podcast", isPodcast)
        (activity as ListenActivity).openProgramDetails(programDetails)
    }

    /**
     *  Open playlist details for the given id
     */
    protected fun openPlaylistDetails(playlistId: String, featurePosition: String) {
        LOGD(TAG, "onRecommendedPlaylistItemClicked")
        val playlistDetails = Bundle()
        playlistDetails.putString("music_lineup_playlist_id", playlistId)
        // The feature name is fixed to the carousel value here too; only the position comes from
        // the caller.
        playlistDetails.putString("music_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
        playlistDetails.putString("music_details_feature_position", featurePosition)

        (activity as ListenActivity).addFragment(PlaylistDetailsFragment().apply { arguments = playlistDetails }, "music_details_fragment_tag")
    }

    protected fun playPlaylist(playlistId: String) {
        // Without a network the tap is ignored entirely: nothing is paused, resumed or started.
        if (NetworkHelper.getInstance().isNetworkAvailable(context)) {
            //If the requested playlist is the current audio, toggle between pause and resume
            val currentActiveAudioId = mediaService?.currentAudioId
            // With active audio "p1", tapping "p1" while it plays sends pause, and tapping it
            // again sends resume. Tapping "p2" starts p2 as a new playlist. If mediaService is
            // null, the current id is null and never matches, so a new playlist is always started.
            if (playlistId == currentActiveAudioId) {
                val intent = Intent(CBCListenApplication.getContext(), MediaService::class.java)

                // Pause if playing, resume if paused.
                val action = if (mediaService?.isPlaying() == true) {
                    "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                } else {
                    "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
                }
                // The intent carries only an action and no playlist extras, because the service
                // already holds this audio.
                intent.action = action
                (activity as ListenActivity).launchMediaService(intent)
                mCurrentPlaylistId = playlistId
            } else {
                //starts the new playlist
                launchMediaService(playlistId)
                mCurrentPlaylistId = playlistId
            }
        }
    }

    /**
     * Launches the media service
     * @param id: The id of the playlist to be played
     */
    private fun launchMediaService(id: String) {
        val lastPlayedJsonMetadata: String? = CBCListenApplication.getSharedPreferences().getString(
            "last_played_json_metadata",
            ""
        )
        var retrieveLastPlayed = false
        try {
            // Case-insensitive: a stored "ABC" matches a requested "abc". If the stored metadata
            // is not valid JSON or lacks the key, the exception is caught and the flag stays
            // false, so the playlist starts fresh.
            retrieveLastPlayed = id.equals(JSONObject(lastPlayedJsonMetadata).getString("music_active_playlist_id"), true)
        } catch (e: JSONException) {
            LOGE(TAG, e.localizedMessage)
        }
        val intent = Bundle()
        intent.putString("music_lineup_playlist_id", id)

        // The application context is used so the intent does not hold a reference to this
        // fragment's context.
        val launchMediaServiceIntent = Intent(requireContext().applicationContext, MediaService::class.java)
        launchMediaServiceIntent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.playlist"
        launchMediaServiceIntent.putExtras(intent)
        // Playback always begins at index 0; the retrieve flag lets the service resume the
        // last-played position instead.
        launchMediaServiceIntent.putExtra("music_playlist_index", 0)
        launchMediaServiceIntent.putExtra("music_playlist_retrieve", retrieveLastPlayed)
        launchMediaServiceIntent.putExtra("player_stream_tracking_feature_position", "show_details_page")
        (activity as ListenActivity).launchMediaService(launchMediaServiceIntent)
        // When this playlist is not the last one played, any pending resume is cancelled so the
        // service does not restore a position saved for different audio.
        if (!retrieveLastPlayed) {
            //if service playback manager exists cancel resuming from last played position if there old data
            if (mediaService?.playbackManager != null) {
                // mediaService is a read-only property, so the null check above allows this call
                // without a safe-call operator.
                mediaService.playbackManager.cancelResumeFromLastPlayedPosition()
            }
        }
    }
}
