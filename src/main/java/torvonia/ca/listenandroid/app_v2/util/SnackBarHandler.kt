package torvonia.ca.listenandroid.app_v2.util

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * SHORT, LONG and INDEFINITE each pass their value unchanged as the third argument of Snackbar.make.
 */
object SnackBarHandler {
    enum class SnackBarDuration(val value: Int) {
        SHORT(-1),
        LONG(0),
        INDEFINITE(-2)
    }

    /**
     * Creates a SnackBar and displays it.
     * @param container The container view (e.g., layout or RecyclerView)
     * @param message The SnackBar message
     * @param duration The length of time to show the SnackBar
     */
    fun show(container: View, message: String, duration: SnackBarDuration) {
        val snackbar = Snackbar.make(container, message, duration.value)
        when (duration) {
            SnackBarDuration.SHORT -> { }
            SnackBarDuration.LONG -> { }
            // Only INDEFINITE gets a "Dismiss" action. SHORT and LONG add nothing before the final
            // call.
            SnackBarDuration.INDEFINITE -> {
                snackbar.setAction("Dismiss") {
                    dismissSnackBar(snackbar)
                }
            }
        }
        snackbar.show()
    }

    /**
     * A null snackbar does nothing; dismiss runs only when the snackbar is shown or queued.
     */
    private fun dismissSnackBar(snackBar: Snackbar?) {
        if (snackBar != null) {
            // Only dismiss when the snackbar is currently shown or queued
            val isShownOrQueued = snackBar.isShownOrQueued
            if (isShownOrQueued) {
                snackBar.dismiss()
            }
        }
    }
}
