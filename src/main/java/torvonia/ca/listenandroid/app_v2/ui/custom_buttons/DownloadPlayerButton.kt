/*
 * Shows one of three inflated layouts for a clip's download control. The host sets the state with
 * updateButtonState, and a click on the download layout moves it to DOWNLOADING. All three
 * bindings are inflated once in init and only swapped in and out of this layout by refreshButton,
 * which must run after every state change. setClipId has to come before updateButtonState, which
 * ignores calls while the id is CLIP_ID_NONE, and setOnClickAction has to come before clicks take
 * effect.
 */
package torvonia.ca.listenandroid.app_v2.ui.custom_buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonDownloadPlayerBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonDownloadedPlayerBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonLoadingPlayerBinding

class DownloadPlayerButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    /**
     * Inflated with attachToRoot false, so none is a child until refreshButton adds it.
     */
    private var downloadButton: ItemButtonDownloadPlayerBinding
    private var downloadedButton: ItemButtonDownloadedPlayerBinding
    private var loadingButton: ItemButtonLoadingPlayerBinding

    private var onDownloadAction: (() -> Unit)? = null
    /**
     * Only compared with CLIP_ID_NONE; any other value lets updateButtonState apply.
     */
    private var clipId = CLIP_ID_NONE
    private var buttonState = ButtonState.NOT_DOWNLOADED

    init {
        LayoutInflater.from(context).apply {
            downloadButton = ItemButtonDownloadPlayerBinding.inflate(this, this@DownloadPlayerButton, false)
            downloadedButton = ItemButtonDownloadedPlayerBinding.inflate(this, this@DownloadPlayerButton, false)
            loadingButton = ItemButtonLoadingPlayerBinding.inflate(this, this@DownloadPlayerButton, false)
        }
        refreshButton()
    }

    private fun refreshButton() {
        // Maps the state to one binding, e.g. DOWNLOADED picks downloadedButton; the previous
        // child is removed first, so only one layout is attached at a time.
        val currentButtonBinding = when (buttonState) {
            ButtonState.NOT_DOWNLOADED -> downloadButton
            ButtonState.DOWNLOADED -> downloadedButton
            ButtonState.DOWNLOADING -> loadingButton
        }
        currentButtonBinding.apply {
            refreshButtonState()
            root.setOnClickListener(this@DownloadPlayerButton)
        }
    }

    override fun onClick(view: View?) {
        // With no action set, clicks are ignored entirely and the state stays as it was.
        onDownloadAction ?: return

        // Only the download layout changes state; clicks on the downloaded or loading layout fall
        // through and just redraw the same layout.
        when (view) {
            downloadButton.root -> {
                buttonState = ButtonState.DOWNLOADING
                onDownloadAction?.invoke()
            }
        }

        refreshButton()
    }

    fun setClipId(clipId: Int) { this.clipId = clipId }

    fun setOnClickAction(action: () -> Unit) { onDownloadAction = action }

    fun updateButtonState(isDownloaded: Boolean) {
        // Before setClipId is called, updates are dropped and the button keeps its current layout.
        if (clipId == CLIP_ID_NONE) { return }
        buttonState = if (isDownloaded) { ButtonState.DOWNLOADED } else { ButtonState.NOT_DOWNLOADED }

        refreshButton()
    }

    // Shows this binding's root as the only child view
    private fun ViewBinding.refreshButtonState() {
        removeAllViews()
        addView(root)
    }

    companion object { const val CLIP_ID_NONE = -1 }

    enum class ButtonState {
        NOT_DOWNLOADED,
        DOWNLOADED,
        DOWNLOADING
    }

    private val tag = DownloadPlayerButton::class.java.simpleName
}
