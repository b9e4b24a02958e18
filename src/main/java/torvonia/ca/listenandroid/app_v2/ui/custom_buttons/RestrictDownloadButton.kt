/*
 * Download control for a clip that can also be restricted. For exclusive content and a signed-out
 * user it shows a restricted layout, and a tap there asks the user to sign in instead of
 * downloading. setClipId stores the id and exclusivity and tints the download icons.
 * updateButtonState chooses restricted, downloaded or not-downloaded, and refreshButton attaches
 * the chosen binding and remembers it in currentButtonBinding. onClick routes by that remembered
 * binding, and updateButtonState ignores calls while the id is CLIP_ID_NONE.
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
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonDownloadBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonDownloadedBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonLoadingBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonRestrictedBinding

class RestrictDownloadButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    private var restrictedButton: ItemButtonRestrictedBinding
    private var downloadButton: ItemButtonDownloadBinding
    private var downloadedButton: ItemButtonDownloadedBinding
    private var loadingButton: ItemButtonLoadingBinding
    /**
     * Assigned in refreshButton, which init runs, so it is set before any click can be handled.
     */
    private lateinit var currentButtonBinding: ViewBinding

    private var onDownloadAction: (() -> Unit)? = null
    private var onSignInAction: (() -> Unit)? = null
    private var clipId = CLIP_ID_NONE
    private var isExclusiveContent = false
    private var buttonState = ButtonState.NOT_DOWNLOADED

    init {
        LayoutInflater.from(context).apply {
            downloadButton = ItemButtonDownloadBinding.inflate(this, this@RestrictDownloadButton, false)
            downloadedButton = ItemButtonDownloadedBinding.inflate(this, this@RestrictDownloadButton, false)
            loadingButton = ItemButtonLoadingBinding.inflate(this, this@RestrictDownloadButton, false)
            restrictedButton = ItemButtonRestrictedBinding.inflate(this, this@RestrictDownloadButton, false)
        }
        refreshButton()
    }

    private fun onDownloadClick() {
        // Without a download action, the tap is ignored and the state stays NOT_DOWNLOADED.
        onDownloadAction ?: return
        // Shows loading at once; only a later updateButtonState call moves the button to
        // downloaded or back.
        buttonState = ButtonState.DOWNLOADING
        onDownloadAction?.invoke()
        refreshButton()
    }

    private fun onSignInClick() {
        onSignInAction ?: return
        onSignInAction?.invoke()
    }

    private fun refreshButton() {
        currentButtonBinding = when (buttonState) {
            ButtonState.NOT_DOWNLOADED -> downloadButton
            ButtonState.DOWNLOADED -> downloadedButton
            ButtonState.DOWNLOADING -> loadingButton
            ButtonState.RESTRICTED -> restrictedButton
        }
        currentButtonBinding.apply {
            refreshButtonState()
            root.setOnClickListener(this@RestrictDownloadButton)
        }
    }

    override fun onClick(v: View?) {
        // Routes by which binding is shown, not by the clicked view; taps on the downloaded or
        // loading layout do nothing.
        when (currentButtonBinding) {
            restrictedButton -> onSignInClick()
            downloadButton -> onDownloadClick()
        }
    }

    fun setClipId(clipId: Int, isExclusiveContent: Boolean = false) {
        this.clipId = clipId
        this.isExclusiveContent = isExclusiveContent
        // Tinting happens here, so exclusivity changes the icon color even before the next state
        // update.
        tintDownloadButtonRed(isExclusiveContent)
    }

    private fun tintDownloadButtonRed(tintRed: Boolean) {
        // Exclusive clips get the red color resource and all others get opaque black; the download
        // and downloaded icons share the same color.
        val downloadButtonColor = if (tintRed) context.getColor(R.color.cbc_red) else Color.parseColor("#000000")
        downloadButton.ibDownload.setColorFilter(downloadButtonColor)
        downloadedButton.ibDownloaded.setColorFilter(downloadButtonColor)
    }

    fun setOnDownloadAction(action: () -> Unit) { onDownloadAction = action }

    fun setOnSignInAction(action: () -> Unit) { onSignInAction = action }

    /**
     * isUserSignedIn defaults to false, so exclusive clips stay restricted unless the caller
     * passes true.
     */
    fun updateButtonState(isDownloaded: Boolean, isUserSignedIn: Boolean = false) {
        if (clipId == CLIP_ID_NONE) { return }
        // The restriction check runs first, so it wins over the download status. Example:
        // isExclusiveContent true, isUserSignedIn false and isDownloaded true gives RESTRICTED,
        // not DOWNLOADED.
        buttonState = when {
            isExclusiveContent && !isUserSignedIn -> ButtonState.RESTRICTED
            isDownloaded -> ButtonState.DOWNLOADED
            else -> ButtonState.NOT_DOWNLOADED
        }

        refreshButton()
    }

    // Shows this binding's root as the only child view
    private fun ViewBinding.refreshButtonState() {
        removeAllViews()
        addView(root)
    }

    companion object {
        const val CLIP_ID_NONE = -1
    }

    enum class ButtonState {
        NOT_DOWNLOADED,
        DOWNLOADED,
        DOWNLOADING,
        RESTRICTED
    }

    private val tag = RestrictDownloadButton::class.java.simpleName
}
