package torvonia.ca.listenandroid.app_v2.ui.custom_buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonDownloadBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonDownloadedBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonLoadingBinding

/**
 * Holds three pre-inflated layouts and attaches only the one matching buttonState, so switching
 * state never re-inflates anything.
 */
class DownloadButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    private val TAG = "DownloadButton"

    private val downloadButton: ItemButtonDownloadBinding
    private val downloadedButton: ItemButtonDownloadedBinding
    private val loadingButton: ItemButtonLoadingBinding

    private var onDownloadAction: (() -> Unit)? = null
    /**
     * -1 means no clip has been set; updateButtonState ignores every call until setClipId gives a
     * different value.
     */
    private var clipId: Int = -1
    private var buttonState: ButtonState = ButtonState.NOT_DOWNLOADED

    enum class ButtonState {
        NOT_DOWNLOADED,
        DOWNLOADED,
        DOWNLOADING,
    }

    init {
        val inflater = LayoutInflater.from(context)

        //create the buttons
        downloadButton = ItemButtonDownloadBinding.inflate(inflater, this, false)
        // Inflated with attachToParent false; refreshButton alone decides which layout is
        // attached.
        downloadedButton = ItemButtonDownloadedBinding.inflate(inflater, this, false)
        loadingButton = ItemButtonLoadingBinding.inflate(inflater, this, false)

        // Runs once here so the not-downloaded layout is visible before any state update arrives.
        refreshButton()
    }

    private fun refreshButton() {
        //get the currently selected button
        val button = when(buttonState) {
            ButtonState.NOT_DOWNLOADED -> downloadButton
            ButtonState.DOWNLOADED -> downloadedButton
            ButtonState.DOWNLOADING -> loadingButton
        }

        //remove any previous views and add in the selected view
        removeAllViews()
        // Only one child at a time; the listener is set again on every refresh.
        addView(button.root)

        //notify the view that it should start listening for clicks
        button.root.setOnClickListener(this)
    }

    //if the view is clicked
    override fun onClick(view: View?) {
        // With no action registered, clicks do nothing, not even a refresh.
        val onDownload = onDownloadAction ?: return
        val clicked = view

        //if the clicked view is the download button
        if (clicked == downloadButton.root) {
            //update the button state
            buttonState = ButtonState.DOWNLOADING
            //register that we want to download
            onDownload()
        }
        //update the button
        refreshButton()
    }

    fun setOnClickAction(action: () -> Unit) {
        onDownloadAction = action
    }

    fun updateButtonState(downloaded: Boolean) {
        // Until a clip id is set, the button stays in NOT_DOWNLOADED whatever is passed.
        if (clipId == -1) return
        buttonState = if (downloaded) {
            ButtonState.DOWNLOADED
        } else {
            ButtonState.NOT_DOWNLOADED
        }
        refreshButton()
    }

    fun setClipId(clipId: Int) {
        this.clipId = clipId
    }
}
