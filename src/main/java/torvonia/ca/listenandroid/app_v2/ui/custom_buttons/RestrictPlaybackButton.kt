/*
 * Shows one of four pre-inflated button layouts at a time (play, pause, loading or restricted),
 * picked from a ButtonState. Callers first call setMediaId and register the callbacks, then pass
 * each PlayerState to updateButtonState. updateButtonState works out the state and calls
 * refreshButton, which swaps the single child view. Clicks are routed by which binding is on
 * screen: play and pause go to the play/pause callback, and restricted goes to the sign-in
 * callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.custom_buttons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonLoadingBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonPauseBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonPlayBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonRestrictedWithTextBinding
import torvonia.ca.listenandroid.media.util.PlayerState

class RestrictPlaybackButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    private val tag = RestrictPlaybackButton::class.java.simpleName

    /**
     * When true and the user is not signed in, updateButtonState chooses RESTRICTED whatever the
     * player state is. It also turns the play and pause text red.
     */
    private var isExclusiveContent = false
    /**
     * Assigned by refreshButton during init, so onClick can always read it. onClick compares it
     * against the four binding fields.
     */
    private lateinit var currentButtonBinding: ViewBinding
    /**
     * Compared with the current media's id, or its parentId, in updateButtonState.
     */
    private var mediaId: String = ""

    /**
     * Each layout is inflated once without being attached, then added back as the child whenever
     * its state is chosen.
     */
    private lateinit var playButton: ItemButtonPlayBinding
    private lateinit var pauseButton: ItemButtonPauseBinding
    private lateinit var loadingButton: ItemButtonLoadingBinding
    private lateinit var restrictedButton: ItemButtonRestrictedWithTextBinding

    /**
     * Starts as PAUSED, so the play layout is shown after construction.
     */
    private var buttonState = ButtonState.PAUSED

    /**
     * Both callbacks stay null until set, and a click does nothing while its callback is null.
     */
    private var onPlayPauseAction: (() -> Unit)? = null
    private var onSignInAction: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)

        playButton = ItemButtonPlayBinding.inflate(inflater, this, false)
        pauseButton = ItemButtonPauseBinding.inflate(inflater, this, false)
        loadingButton = ItemButtonLoadingBinding.inflate(inflater, this, false)
        restrictedButton = ItemButtonRestrictedWithTextBinding.inflate(inflater, this, false)

        // Must run here so currentButtonBinding is initialised before any click reaches onClick.
        refreshButton()
    }

    private fun onPlayPauseClick() {
        if (onPlayPauseAction == null) return

        // Switches to LOADING before the callback runs, so the loading view replaces play/pause at
        // once. The real state only comes later through updateButtonState.
        buttonState = ButtonState.LOADING

        onPlayPauseAction?.invoke()
        refreshButton()
    }

    private fun onSignInClick() {
        if (onSignInAction == null) return

        onSignInAction?.invoke()
    }

    private fun refreshButton() {
        // Shows the opposite action: while PLAYING the pause layout is shown, and while PAUSED the
        // play layout is shown.
        currentButtonBinding = when (buttonState) {
            ButtonState.PLAYING -> pauseButton
            ButtonState.PAUSED -> playButton
            ButtonState.LOADING -> loadingButton
            ButtonState.RESTRICTED -> restrictedButton
        }

        // Removing all views first keeps exactly one child. The click listener is set again on
        // whichever root is now shown.
        removeAllViews()
        addView(currentButtonBinding.root)
        currentButtonBinding.root.setOnClickListener(this)
    }

    private fun tintPlayAndPauseButtonsRed(tintRed: Boolean) {
        // Uses the resource red for exclusive content and black otherwise.
        val color = if (tintRed) context.getColor(R.color.cbc_red) else Color.parseColor("#000000")
        playButton.ibPlay.setTextColor(color)
        pauseButton.ibPause.setTextColor(color)
    }

    override fun onClick(v: View?) {
        // loadingButton has no branch here, so taps during loading are ignored.
        when (currentButtonBinding) {
            playButton, pauseButton -> {
                onPlayPauseClick()
            }
            restrictedButton -> {
                onSignInClick()
            }
        }
    }

    /**
     * Only stores the values and sets the tint. The shown state does not change until
     * updateButtonState is next called.
     */
    fun setMediaId(mediaId: String, isExclusiveContent: Boolean = false) {
        this.mediaId = mediaId
        this.isExclusiveContent = isExclusiveContent

        tintPlayAndPauseButtonsRed(isExclusiveContent)
    }

    fun setOnPlayPauseAction(action: () -> Unit) {
        onPlayPauseAction = action
    }

    fun setOnSignInAction(action: () -> Unit) {
        onSignInAction = action
    }

    /**
     * @param respondToParentId compares [mediaId] with the current media's parentId instead of its id.
     */
    fun updateButtonState(playerState: PlayerState, isUserSignedIn: Boolean = false, respondToParentId: Boolean = false) {
        // This is null when there is no current media. Because mediaId is a non-null String,
        // matchesMediaId is then false.
        val updateButtonForMediaId = if (respondToParentId) {
            playerState.currentMedia?.parentId
        } else {
            playerState.currentMedia?.id
        }

        // update button state if it has the same id as the current playable or its parentId if respondToParentId is true
        val matchesMediaId = mediaId == updateButtonForMediaId

        // Example: mediaId "a" with current media "b" Ready and playing gives PAUSED, because only
        // the matching item shows PLAYING or LOADING. Exclusive content with a signed-out user
        // gives RESTRICTED, checked before any player state.
        buttonState = when {
            isExclusiveContent && !isUserSignedIn -> ButtonState.RESTRICTED
            else -> when (playerState) {
                is PlayerState.Error,
                is PlayerState.Idle,
                is PlayerState.Ended -> ButtonState.PAUSED
                is PlayerState.Buffering -> if (matchesMediaId) ButtonState.LOADING else ButtonState.PAUSED
                is PlayerState.Ready -> if (matchesMediaId && playerState.isPlaying) ButtonState.PLAYING else ButtonState.PAUSED
            }
        }

        refreshButton()
    }

    /**
     * The four states map one-to-one to the four bindings in refreshButton.
     */
    enum class ButtonState {
        PLAYING,
        PAUSED,
        LOADING,
        RESTRICTED,
    }
}
