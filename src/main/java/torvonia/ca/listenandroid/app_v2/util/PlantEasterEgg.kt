package torvonia.ca.listenandroid.app_v2.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView

/**
 * Plant an easter egg.
 *
 * Binds a per-[TextView] click listener which calls [showCopyableMessageDialog] after several
 * clicks with copyable debug info.
 */
class PlantEasterEgg {

    /** How many times to click the view until the easter egg is activated. */
    private var clickCount: Int = 0
    companion object {
        private const val N_CLICKS = 10
    }

    /** Copies [text] to clipboard. */
    private fun copyToClipBoard(activity: Activity, text: String) {

        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(
                ClipData.newPlainText(
                    "Copied Text",
                    text
                )
            )
    }

    /**
     * Shows an [AlertDialogHandler] with copyable text [text].
     *
     * Requires [activity].
     * */
    private fun showCopyableMessageDialog(activity: Activity, text: String) {
        // Resetting here lets another N_CLICKS clicks reopen the dialog.
        clickCount = 0

        AlertDialogHandler(
            activity
        ).showCopyableMessageDialog(text) {
            copyToClipBoard(activity, text)
        }
    }

    /** Binds [showCopyableMessageDialog] to [textView] after [N_CLICKS] clicks on [textView]. */
    fun invoke(
        activity: Activity,
        textView: TextView,
        versionCode: Int,
        deviceUuid: String,
        cbcPlusId: String
    ) {
        // Built once when bound, so later changes to these values are not shown.
        val debugDataString =
            "vCode: $versionCode | dId: ${deviceUuid} | cId -> ${cbcPlusId}"

        // One counter serves every TextView bound by this instance, so clicks on different views
        // add up.
        textView.setOnClickListener {
            clickCount += 1

            // An exact match fires once, and the reset makes it fire again on each later tenth
            // click.
            if (clickCount == N_CLICKS) {
                showCopyableMessageDialog(
                    activity,
                    text = debugDataString)
            }
        }
    }
}
