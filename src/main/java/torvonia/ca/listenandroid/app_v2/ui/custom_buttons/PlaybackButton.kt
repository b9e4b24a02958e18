/*
 * Play/pause control for one media item that shows a play, pause or loading layout and follows
 * player state pushed in by the host. setButton stores the item's id and the click action.
 * updateButtonState compares that id with the current media of a PlayerState to pick the state,
 * and refreshButton swaps the matching inflated binding into this layout. A click on play or pause
 * shows loading at once and calls the action, and the next updateButtonState call decides the
 * final icon.
 */
package torvonia.ca.listenandroid.app_v2.ui.custom_buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonLoadingBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonPauseBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonPlayBinding
import torvonia.ca.listenandroid.media.util.PlayerState

class PlaybackButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    private var playButton: ItemButtonPlayBinding
    private var pauseButton: ItemButtonPauseBinding
    private var loadingButton: ItemButtonLoadingBinding

    private var onPlayPauseAction: (() -> Unit)? = null
    /**
     * Blank until setButton runs; while blank, updateButtonState does nothing.
     */
    private var mediaId: String = ""
    /**
     * Starts as PAUSED, so the play layout is shown before any player state arrives.
     */
    private var buttonState = ButtonState.PAUSED

    init {
        LayoutInflater.from(context).apply {
            playButton = ItemButtonPlayBinding.inflate(this, this@PlaybackButton, false)
            pauseButton = ItemButtonPauseBinding.inflate(this, this@PlaybackButton, false)
            loadingButton = ItemButtonLoadingBinding.inflate(this, this@PlaybackButton, false)
        }
        refreshButton()
    }

    private fun refreshButton() {
        val currentButtonBinding = when (buttonState) {
            // PLAYING shows the pause layout and PAUSED shows the play layout, so each state shows
            // what a tap would do next.
            ButtonState.PLAYING -> pauseButton
            ButtonState.PAUSED -> playButton
            ButtonState.LOADING -> loadingButton
        }
        currentButtonBinding.apply {
            refreshButtonState()
            root.setOnClickListener(this@PlaybackButton)
        }
    }

    override fun onClick(view: View?) {
        // Without an action from setButton, clicks change nothing.
        onPlayPauseAction ?: return

        when (view) {
            playButton.root, pauseButton.root -> {
                // Loading stays visible until the host reports the new player state through
                // updateButtonState.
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
        // Example: with respondToParentId true, a playing item whose parentId equals this mediaId
        // makes this button show pause.
        val currentMediaId = if (respondToParentId) playerState.currentMedia?.parentId else playerState.currentMedia?.id
        // With no matching id from the player or no id set here, the button keeps its last state.
        if (currentMediaId == null || mediaId.isBlank()) { return }

        val isCurrentMedia = mediaId == currentMediaId
        // Only the current item can show loading or pause; every other item, and every Idle, Ended
        // or Error state, shows play.
        buttonState = when (playerState) {
            is PlayerState.Idle -> ButtonState.PAUSED
            is PlayerState.Buffering -> { if (isCurrentMedia) ButtonState.LOADING else ButtonState.PAUSED }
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

    private val tag = PlaybackButton::class.java.simpleName
}
