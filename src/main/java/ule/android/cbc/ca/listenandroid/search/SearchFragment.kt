/*
 * Handles taps on program search results through SearchShowListener. A playback tap pauses,
 * resumes or starts audio by sending intents to MediaService. A program tap hides the keyboard and
 * opens the program's details in ListenActivity. A program counts as playing or paused only when
 * the application's MediaService has a ProgramAudioPlaybackManager whose current show matches the
 * tapped id. Otherwise the first clip is fetched through ClipViewModel before a play intent is
 * sent. The public PODCAST_MODE flag switches both the clip query and the audio type to podcast.
 */
package ule.android.cbc.ca.listenandroid.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.program.viewmodel.ClipViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

@AndroidEntryPoint
abstract class SearchFragment  : Hilt_SearchFragment(),
    SearchShowListener {
    /**
     * Fragment-scoped view model, used only to look up the first clip when new playback has to
     * start.
     */
    private val clipViewModel: ClipViewModel by viewModels()
    val mDisposable = CompositeDisposable()
    /**
     * Passed to the clip query; when true, the play intent carries the PODCAST audio type and
     * extra playlist keys.
     */
    var PODCAST_MODE = false

    /**
     * Returns true only if a media service exists, it is playing, and its manager is a
     * ProgramAudioPlaybackManager whose current show id equals programId; any other manager type
     * yields false.
     */
    private fun isProgramPlaying(programId: String?): Boolean {
        val mediaService: MediaService? = CBCListenApplication.getMediaService()
        if (mediaService != null) {
            val playbackManager = mediaService.playbackManager
            return if (mediaService.isPlaying) {
                if (playbackManager is ProgramAudioPlaybackManager) {
                    playbackManager.getCurrentShowID() == programId
                } else {
                    false
                }
            } else {
                false
            }
        }
        return false
    }

    /**
     * Uses the same checks as isProgramPlaying but against isPaused, so a paused show is resumed
     * rather than restarted.
     */
    private fun isProgramPaused(programId: String?): Boolean {
        val mediaService: MediaService? = CBCListenApplication.getMediaService()
        if (mediaService != null) {
            val playbackManager = mediaService.playbackManager
            return if (mediaService.isPaused) {
                if (playbackManager is ProgramAudioPlaybackManager) {
                    playbackManager.getCurrentShowID() == programId
                } else {
                    false
                }
            } else {
                false
            }
        }
        return false
    }

    /**
     * Checks in order: pause if this program is playing, resume if it is paused, otherwise fetch
     * and play its first clip. Because the playing check comes first, a repeat tap on the current
     * program toggles it.
     */
    override fun onProgramPlaybackClicked(
        programId: String,
        onlySegments: Boolean,
        featurePosition: String
    ) {
        val intent = Intent(context, MediaService::class.java)
        if (isProgramPlaying(programId)) {
            intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
            CBCListenApplication.getApplication().startService(intent)
        } else if (isProgramPaused(programId)) {
            intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
            CBCListenApplication.getApplication().startService(intent)
        } else {
            intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
            // The clip lookup suspends, so it runs in lifecycleScope; if that scope is cancelled
            // first, no play intent is sent.
            lifecycleScope.launch {
                // onlySegments selects segment clips, otherwise episodes.
                val clipType = if (onlySegments) "Segment" else "Episode"
                val clipId = clipViewModel.getClipsAndReturnFirst(clipType, 1, "1", programId, PODCAST_MODE)
                var clipIndex = 0 // Need to get a clipIndex
                // A null id means no clip was found, and nothing is started.
                if (clipId != null) {
                    val intent = Intent(context, MediaService::class.java)
                    intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio"
                    val bundle = Bundle()
                    // These extras identify the show, the clip and its index for MediaService;
                    // featurePosition travels along for stream tracking.
                    bundle.putString("program_clip_clip_type", "all_clips")
                    bundle.putString("program_clip_clip_id", clipId)
                    bundle.putString("program_clip_show_id", programId)
                    bundle.putInt("program_clip_index", clipIndex)
                    bundle.putString("player_stream_tracking_feature_position", featurePosition)
                    var clipType: ProgramAudioPlaybackManager.AudioType? = ProgramAudioPlaybackManager.AudioType.ON_DEMAND
                    // In podcast mode the clip is also marked as coming from a playlist in
                    // unreversed order, at position clipIndex.
                    if (PODCAST_MODE) {
                        clipType = ProgramAudioPlaybackManager.AudioType.PODCAST
                        bundle.putBoolean("clip_from_playlist", true)
                        bundle.putBoolean("podcast_clip_list_reversed", false)
                        bundle.putInt("playlist_clip_position", clipIndex)
                        bundle.putInt("program_clip_index", clipIndex)
                    }
                    intent.putExtras(bundle)
                    // The audio type goes directly on the intent, after the bundle has been merged
                    // in.
                    intent.putExtra("audio_clip_type", clipType)
                    CBCListenApplication.getApplication().startService(intent)
                }
            }
        }
    }

    /**
     * Does nothing while the fragment has no activity. The host must be a ListenActivity, because
     * the cast below throws otherwise.
     */
    override fun onProgramClicked(
        showID: String,
        networkID: String,
        featurePosition: String,
        isPodcast: Boolean
    ) {
        activity?.let { activity ->
            (activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)

            val bundle = Bundle()
            bundle.putString(
                "live_program_details_show_id", showID
            )
            bundle.putString(
                "live_program_details_network_id", networkID
            )
            // The feature name is always CAROUSEL here, whichever result was tapped.
            bundle.putString(
                "program_details_feature_name",
                AnalyticsValues.FeatureName.CAROUSEL.value
            )
            bundle.putBoolean(
                "program_details_is_podcast", isPodcast
            )
            bundle.putString("program_details_feature_position", featurePosition)
            (activity as ListenActivity).openProgramDetails(bundle)
        }
    }
}
