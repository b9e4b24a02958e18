/*
 * Large variant of the play/pause control with a fourth layout, a stop icon that replaces pause
 * when the current media is live. setButton stores the media id and action, and updateButtonState
 * records whether the current media is live and derives the state from the pushed player state.
 * refreshButton then attaches the matching binding as the only child. A tap on play, pause or stop
 * shows loading and calls the action until the next state update.
 */
package torvonia.ca.listenandroid.app_v2.ui.custom_buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonLoadingHeroBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonPauseHeroBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonPlayHeroBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonStopHeroBinding
import torvonia.ca.listenandroid.media.util.PlayerState

class PlaybackButtonTransparent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    private var playButton: ItemButtonPlayHeroBinding
    private var pauseButton: ItemButtonPauseHeroBinding
    private var stopButton: ItemButtonStopHeroBinding
    /**
     * All four bindings are inflated detached, and refreshButton adds only one at a time.
     */
    private var loadingButton: ItemButtonLoadingHeroBinding

    private var onPlayPauseAction: (() -> Unit)? = null
    private var mediaId: String = ""
    private var buttonState = ButtonState.PAUSED
    /**
     * Set on each accepted updateButtonState call and read only in refreshButton when the state is
     * PLAYING.
     */
    private var isLive = false

    init {
        LayoutInflater.from(context).apply {
            playButton = ItemButtonPlayHeroBinding.inflate(this, this@PlaybackButtonTransparent, false)
            pauseButton = ItemButtonPauseHeroBinding.inflate(this, this@PlaybackButtonTransparent, false)
            stopButton = ItemButtonStopHeroBinding.inflate(this, this@PlaybackButtonTransparent, false)
            loadingButton = ItemButtonLoadingHeroBinding.inflate(this, this@PlaybackButtonTransparent, false)
        }
        refreshButton()
    }

    private fun refreshButton() {
        val currentButtonBinding = when (buttonState) {
            ButtonState.PLAYING -> {
                // Example: a Ready, playing state for this item with isLive true shows stopButton;
                // the same state for on-demand media shows pauseButton.
                if (isLive) stopButton else pauseButton
            }
            ButtonState.PAUSED -> playButton
            ButtonState.LOADING -> loadingButton
        }
        currentButtonBinding.apply {
            refreshButtonState()
            root.setOnClickListener(this@PlaybackButtonTransparent)
        }
    }

    override fun onClick(view: View?) {
        // Clicks do nothing until setButton has supplied an action.
        onPlayPauseAction ?: return

        when (view) {
            // The stop layout triggers the same action as play and pause; the action itself
            // decides what the tap does.
            playButton.root, pauseButton.root, stopButton.root -> {
                buttonState = ButtonState.LOADING
                onPlayPauseAction?.invoke()
            }
        }

        refreshButton()
    }

    fun setButton(mediaId: String, onPlayPauseAction: () -> Unit) {
        this.mediaId = mediaId
        this.onPlayPauseAction = onPlayPauseAction
    }

    /**
    If currently playing state, update icon to pause etc.

    @param respondToParentId if true, compare against the parent id of the current media,
    otherwise against its own id
     */
    fun updateButtonState(playerState: PlayerState, respondToParentId: Boolean = false) {
        val currentMediaId = if (respondToParentId) playerState.currentMedia?.parentId else playerState.currentMedia?.id
        // Returns before isLive is touched, so a state without a matching id leaves both isLive
        // and the icon as they were.
        if (currentMediaId == null || mediaId.isBlank()) { return }

        // A null current media or a null isLive flag counts as not live.
        isLive = playerState.currentMedia?.isLive == true
        val isCurrentMedia = mediaId == currentMediaId
        // Only a buffering or playing current item moves away from PAUSED; any other item shows
        // play.
        buttonState = when (playerState) {
            is PlayerState.Idle -> ButtonState.PAUSED
            is PlayerState.Buffering ->  { if (isCurrentMedia) ButtonState.LOADING else ButtonState.PAUSED }
            is PlayerState.Ready -> { if (isCurrentMedia && playerState.isPlaying) ButtonState.PLAYING else ButtonState.PAUSED }
            is PlayerState.Ended -> ButtonState.PAUSED
            is PlayerState.Error -> ButtonState.PAUSED
        }

        refreshButton()
    }

    // Shows this binding's root as the only child view
    private fun ViewBinding.refreshButtonState() {
        removeAllViews()
        addView(root)
    }

    enum class ButtonState {
        PLAYING,
        PAUSED,
        LOADING
    }

    private val tag = PlaybackButtonTransparent::class.java.simpleName
}
