/*
 * Keeps a play/stop image button, with an optional text label and progress bar, in step with
 * whether the live stream identified by streamId is loaded or playing in the app's media service.
 * The visual state lives in a four-value PlayerState. A tap changes it at once and notifies the
 * PlayListener, and player events then recompute it from the media service and network
 * availability. Views can be attached after construction through setPlayImageButton and
 * setProgressBar, and each refresh skips views that are not attached yet. Every state change is
 * followed by refreshProgressBar and refreshImageButton so the views match the field.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.breaking.PlayableEventReceiver
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * Binder provides view state for binding an image button to live audio
 */
abstract class PlayableImageForLiveBinder(private val streamId: String) : View.OnClickListener, PlayableEventReceiver {

    /**
     * LOADING and PLAYING both show the pause icon and count as playing, PAUSED and DISABLED show
     * the play icon, and only DISABLED dims the button and stops it taking clicks.
     */
    enum class PlayerState {LOADING, PAUSED, PLAYING, DISABLED}

    private val TAG = PlayableImageForLiveBinder::class.java.simpleName
    private var playImageRes = R.drawable.ic_listen_play_card_hero
    private var pauseImageRes = R.drawable.ic_listen_stop_card_hero
    private var listener: PlayListener? = null
    /**
     * Starts as PAUSED until the posted init task or a player event works out the real state.
     */
    private var state = PlayerState.PAUSED
    private lateinit var buttonDescriptionText: String
    /**
     * Set only in setPlayImageButton, which is why refreshImageButton checks isInitialized before
     * touching it.
     */
    private lateinit var playButton: ImageView
    private var playLabel: TextView? = null
    private var loading: ProgressBar? = null

    /**
     * Subscribe to play/pause button clicks
     */
    interface PlayListener {
        fun onPlayButtonClicked(streamId: String, isPlaying: Boolean)
    }

    init {
        // Posted to the main thread, so it runs after construction and touches views on the UI
        // thread. If no button is attached yet, the refresh does nothing and setPlayImageButton
        // later paints this state.
        AppExecutors.getInstance().mainThread().execute {
            // Either check is enough: a stream that is merely loaded in the live manager also
            // shows as PLAYING.
            state = if (clipLoadedInPlayer() || clipIsPlayingInPlayer()) PlayerState.PLAYING else PlayerState.PAUSED
            refreshImageButton()
        }
    }

    /**
     * Set play/pause button click listener
     */
    fun setPlayListener(playListener: PlayListener) {
        listener = playListener
    }

    /**
     * Call to set the play button after the view was created
     * @param playImageView Button with Toggle Image for play/pause
     * @param contentDescription Description of content (name of show)
     * @param playImage Override for an alternate icon
     * @param pauseImage Override for an alternate icon
     * @param label Shows the word of the button's state (Play or Stop)
     */
    fun setPlayImageButton(playImageView: ImageView,
                           contentDescription: String,
                           @DrawableRes playImage: Int? = null,
                           @DrawableRes pauseImage: Int? = null,
                           label: TextView? = null) {
        playButton = playImageView
        playLabel = label
        buttonDescriptionText = contentDescription
        if (playImage != null) {
            playImageRes = playImage
        }
        if (pauseImage != null) {
            pauseImageRes = pauseImage
        }
        // The current state is painted before clicks are wired, so the first frame already shows
        // the right icon.
        refreshImageButton()
        playButton.setOnClickListener(this)
    }

    private fun refreshImageButton() {
        if (::playButton.isInitialized) {
            playButton.let {playImageView ->
                playImageView.setImageResource(
                    when (state) {
                        PlayerState.LOADING -> pauseImageRes
                        PlayerState.PLAYING -> pauseImageRes
                        PlayerState.PAUSED -> playImageRes
                        PlayerState.DISABLED -> playImageRes
                    }
                )
                playImageView.alpha = when (state) {
                    PlayerState.LOADING -> 1.0f
                    PlayerState.PLAYING -> 1.0f
                    PlayerState.PAUSED -> 1.0f
                    PlayerState.DISABLED -> 0.33f
                }
                // Despite its name this is a Context, used only to look up strings.
                val resources = playImageView.context
                playImageView.contentDescription = when (state) {
                    PlayerState.LOADING,
                    PlayerState.PLAYING -> resources.getString(R.string.cd_action_pause)
                    PlayerState.PAUSED,
                    PlayerState.DISABLED -> resources.getString(R.string.cd_action_play) + buttonDescriptionText
                }
                // The label reads stop during LOADING as well as PLAYING, so a tap while loading
                // reads as a stop.
                playLabel?.setText(if (isInPlayingState()) R.string.cd_action_stop else R.string.cd_action_play)
                playImageView.isEnabled = state != PlayerState.DISABLED
            }
        }
    }

    /**
     * Call to set the progressbar after the view was created
     */
    fun setProgressBar(playProgressBar: ProgressBar) {
        loading = playProgressBar
        refreshProgressBar()
    }

    private fun refreshProgressBar() {
        loading?.visibility = when (state) {
            PlayerState.LOADING -> View.VISIBLE
            PlayerState.PLAYING -> View.GONE
            PlayerState.PAUSED -> View.GONE
            PlayerState.DISABLED -> View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v == playButton) {
            // The listener gets the state from before the toggle. From PLAYING it receives true,
            // meaning the user asked to stop, and the state then becomes PAUSED.
            listener?.onPlayButtonClicked(streamId, isInPlayingState())
            playPauseClicked()
        }
    }

    private fun playPauseClicked() {
        // Align states
        when (state) {
            PlayerState.LOADING -> state = PlayerState.PAUSED
            PlayerState.PLAYING -> state = PlayerState.PAUSED
            // If the live manager already holds this stream, the button shows PLAYING at once.
            // Otherwise it shows LOADING with the progress bar until a player event settles the
            // state.
            PlayerState.PAUSED -> state = if (clipLoadedInPlayer()) PlayerState.PLAYING else PlayerState.LOADING
            // DISABLED is left as it is; the button is also disabled in that state, so this branch
            // is not normally reached by a tap.
            PlayerState.DISABLED -> {}
        }
        refreshProgressBar()
        refreshImageButton()
    }

    private fun isInPlayingState() : Boolean {
        // LOADING counts as playing so that a tap during loading is reported and handled as a
        // stop.
        return state == PlayerState.PLAYING || state == PlayerState.LOADING
    }

    private fun clipLoadedInPlayer(): Boolean {
        val mediaService = CBCListenApplication.getMediaService()
        // True whenever the live playback manager holds this stream id, whether or not audio is
        // actually playing.
        return (mediaService != null && mediaService.playbackManager is LivePlaybackManager && mediaService.currentAudioId == streamId )
    }

    private fun clipIsPlayingInPlayer(): Boolean {
        val mediaService = CBCListenApplication.getMediaService()
        return (mediaService != null && mediaService.playbackManager is LivePlaybackManager && mediaService.isAudioStreamPlaying(streamId))
    }

    private fun isNetworkAvailable(): Boolean {
        return NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())
    }

    override fun onPlayerEvent(playbackState: Int) {
        LogUtils.LOGD(TAG, "onPlayerEvent() State: $playbackState , IsClipPlaying?: ${clipIsPlayingInPlayer()}")
        // Codes 4 and 1 always reset to PAUSED, or to DISABLED when offline. Code 3 gives PLAYING
        // only if this stream is the one playing. Code 6 resets only when this stream is not
        // playing. Any other code leaves the state as it is, though the views are still refreshed.
        if (playbackState == 4 || playbackState == 1) {
            state = if (isNetworkAvailable()) PlayerState.PAUSED else PlayerState.DISABLED
        } else if (playbackState == 3 && clipIsPlayingInPlayer()) {
            state = PlayerState.PLAYING
        } else if (playbackState == 3 && !clipIsPlayingInPlayer()) {
            state = if (isNetworkAvailable()) PlayerState.PAUSED else PlayerState.DISABLED
        } else if (playbackState == 6 && !clipIsPlayingInPlayer()) {
            state = if (isNetworkAvailable()) PlayerState.PAUSED else PlayerState.DISABLED
        }
        refreshProgressBar()
        refreshImageButton()
    }
}
