/*
 * Keeps the play/pause button, optional label and optional progress bar of one clip in step with a
 * four-value PlayerState. A click changes the state locally and tells the listener, while
 * onPlayerEvent resets it from the media service and the network check. Views arrive through
 * setPlayImageButton and setProgressBar. Each refresh method skips views that are not attached
 * yet, so the setters and player events can come in any order. The starting state is worked out in
 * a task handed to the main-thread executor.
 */
package ule.android.cbc.ca.listenandroid.breaking

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.exoplayer2.Player
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.LogUtils

abstract class PlayableImageButtonViewBinder(
    private val playableClipID: String
            ) : View.OnClickListener, PlayableEventReceiver {

    private var listener: PlayListener? = null
    private lateinit var loading: ProgressBar
    private var playImageRes = R.drawable.ic_listen_play_card
    private var pauseImageRes = R.drawable.ic_listen_pause_card
    private lateinit var contentDescriptionExt: String
    private lateinit var playButton: ImageView
    private var playLabel: TextView? = null
    /**
     * Every view update reads this state. It holds PAUSED until the init task has checked the
     * player.
     */
    private var state: PlayerState = PlayerState.PAUSED


    init {
            // The task is handed to the main-thread executor and reads the media service there.
            // When it runs, refreshImageButton redraws a button that is already attached, or does
            // nothing if none is.
            AppExecutors.getInstance().mainThread().execute {
                // A clip that is playing in the player starts as PLAYING; otherwise
                // PAUSED.
                state = if (!clipIsPlayingInPlayer())
                    PlayerState.PAUSED
                else
                    PlayerState.PLAYING

                refreshImageButton()
        }
    }

    interface PlayListener {
        fun onPlayButtonClicked(clipId : String, isPlaying : Boolean)
    }

    fun setPlayListener(playListener: PlayListener) {
        this.listener = playListener
    }

    /*
    Set display image either same for all modes or distinct for play mode vs pause mode;
    label, if given, shows the button's word (Play or Pause)
     */
    fun setPlayImageButton(
        playImageView: ImageView,
        contentDescription: String,
        playImage: Int?=null,
        pauseImage: Int?=null,
        label: TextView?=null) {

        playButton = playImageView
        playLabel = label
        // Appended only to the Play description, as in the PAUSED and DISABLED cases below.
        contentDescriptionExt = contentDescription

        // if arguments are non-null, overide the defaults
        if (playImage!=null)
            playImageRes = playImage

        if (pauseImage!=null)
            pauseImageRes = pauseImage

        refreshImageButton()
        // The click listener is set only after the first refresh, so the button already shows the
        // right image when it can be tapped.
        playButton.setOnClickListener(this)
    }

    private fun refreshImageButton() {
        // playButton is lateinit. Calls made before setPlayImageButton, such as from init or
        // player events, return without touching any view.
        if (this::playButton.isInitialized) {
            // LOADING shows the pause image because playback has already been requested. A second
            // tap while loading goes back to PAUSED.
            val imageRes =  when (state) {
                    PlayerState.LOADING -> pauseImageRes
                    PlayerState.PAUSED -> playImageRes
                    PlayerState.PLAYING -> pauseImageRes
                    PlayerState.DISABLED -> playImageRes
                }
            playButton.setImageResource(imageRes)
            // The label follows isInPlayingState, so it reads Pause in both LOADING and PLAYING.
            playLabel?.setText(if (isInPlayingState()) R.string.cd_action_pause else R.string.cd_action_play)

            val opacity = when (state) {
                PlayerState.LOADING -> 1.0f
                PlayerState.PAUSED -> 1.0f
                PlayerState.PLAYING -> 1.0f
                // Only DISABLED dims the button, to a third of full opacity.
                PlayerState.DISABLED -> 0.33f
            }
            playButton.alpha = opacity

            // Pause descriptions drop contentDescriptionExt. Play descriptions append it straight
            // after the string, with no separator added.
            val contentDesc = when (state) {
                PlayerState.LOADING ->  playButton.context.getString(R.string.cd_action_pause)
                PlayerState.PAUSED -> playButton.context.getString(R.string.cd_action_play) + contentDescriptionExt
                PlayerState.PLAYING -> playButton.context.getString(R.string.cd_action_pause)
                PlayerState.DISABLED -> playButton.context.getString(R.string.cd_action_play) + contentDescriptionExt
            }
            playButton.contentDescription = contentDesc

            val value = when (state) {
                PlayerState.LOADING -> true
                PlayerState.PAUSED -> true
                PlayerState.PLAYING -> true
                PlayerState.DISABLED -> false
            }
            // A DISABLED button takes no clicks, so playPauseClicked never sees that state from a
            // tap.
            playButton.isEnabled = value
        }
    }

    fun setProgressBar(playProgressBar: ProgressBar) {
        this.loading = playProgressBar
        refreshProgressBar()
    }

    private fun refreshProgressBar() {
        // loading is lateinit. Until setProgressBar is called, state changes leave the spinner
        // alone.
        if (this::loading.isInitialized) {
            val visibilityValue =  when (state) {
                PlayerState.LOADING -> View.VISIBLE
                PlayerState.PAUSED -> View.GONE
                PlayerState.PLAYING -> View.GONE
                PlayerState.DISABLED -> View.GONE
            }
            loading.visibility = visibilityValue
        }
    }

    override fun onClick(v: View?) {
        // Handles only the bound button, even if this listener is attached to other views.
        if (v == playButton) {
            // The listener gets the state from before the toggle. For example, true while LOADING
            // or PLAYING means the tap asks to pause.
            listener?.onPlayButtonClicked(playableClipID, isInPlayingState())
            playPauseClicked()
        }
    }

    private fun playPauseClicked() {
        // PAUSED goes to PLAYING when the service already holds this clip, as a resume. Otherwise
        // it goes to LOADING until a READY event finds the clip playing. LOADING and PLAYING both
        // go back to PAUSED, and DISABLED stays as it is.
        if (state == PlayerState.PAUSED) {
            state = if (clipLoadedInPlayer()) PlayerState.PLAYING else PlayerState.LOADING
        } else if (state == PlayerState.LOADING) {
            state = PlayerState.PAUSED
        } else if (state == PlayerState.PLAYING) {
            state = PlayerState.PAUSED
        }

        refreshProgressBar()
        refreshImageButton()
    }

    private fun isInPlayingState(): Boolean {
        // LOADING counts as playing, so labels and the listener treat a requested start as active.
        return state == PlayerState.PLAYING || state == PlayerState.LOADING
    }

    /**
     * Unlike clipIsPlayingInPlayer, this ignores isPlaying. A paused clip still loaded in a
     * ProgramAudioPlaybackManager counts.
     */
    private fun clipLoadedInPlayer(): Boolean {
        val service = CBCListenApplication.getMediaService()
        return (service != null
                && service.playbackManager is ProgramAudioPlaybackManager
                && service.currentAudioId == playableClipID)       // program stream item id
    }

    private fun clipIsPlayingInPlayer(): Boolean {
        val service = CBCListenApplication.getMediaService()
        return (service != null
                && service.isPlaying == true
                && service.playbackManager is ProgramAudioPlaybackManager
                && service.currentAudioId == playableClipID)       // program stream item id
    }

    private fun isNetworkAvailable(): Boolean {
        return NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())
    }

    /*
    Update the button state from player and connection events
     */
    override fun onPlayerEvent(playbackState: Int) {

        LogUtils.LOGD(TAG, "Playable element received even from player " + playbackState)
        when (playbackState) {

            Player.STATE_IDLE,
            Player.STATE_ENDED -> {
                // When playback stops or ends, the button waits as PAUSED. With no network it is
                // DISABLED instead.
                state = if (!isNetworkAvailable()) PlayerState.DISABLED else PlayerState.PAUSED
            }
            Player.STATE_READY -> {
                // READY is the only event that sets PLAYING. It also ends LOADING once this clip
                // is the one playing.
                if (clipIsPlayingInPlayer()) {
                    state = PlayerState.PLAYING
                } else {
                    state = if (!isNetworkAvailable()) PlayerState.DISABLED else PlayerState.PAUSED
                }
            }
            // A connection change leaves a playing clip alone and only picks between PAUSED and
            // DISABLED for the others.
            PlayableEventReceiver.CONNECTION_CHANGED -> {
                if (!clipIsPlayingInPlayer()) {
                    state = if (!isNetworkAvailable()) PlayerState.DISABLED else PlayerState.PAUSED
                }
            }
        }

        // Both views are refreshed after every event, including codes not matched above, which
        // leave state unchanged.
        refreshProgressBar()
        refreshImageButton()
    }

    companion object {
        private const val TAG = "PlayableImageButtonViewBinder"
    }

    enum class PlayerState { LOADING, PAUSED, PLAYING, DISABLED }
}
