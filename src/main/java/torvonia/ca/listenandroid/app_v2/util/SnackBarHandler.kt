package torvonia.ca.listenandroid.app_v2.util

import android.view.View
import E4.l
import S7.i_2

/**
 * SHORT, LONG and INDEFINITE each pass their value unchanged as the third argument of i_2.g.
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
        val snackbar = i_2.g(container, message, duration.value)
        when (duration) {
            SnackBarDuration.SHORT -> { }
            SnackBarDuration.LONG -> { }
            // Only INDEFINITE gets a "Dismiss" action. SHORT and LONG add nothing before the final
            // call.
            SnackBarDuration.INDEFINITE -> {
                snackbar.h("Dismiss") {
                    dismissSnackBar(snackbar)
                }
            }
        }
        snackbar.i()
    }

    /**
     * A null snackbar does nothing. a(3) runs only when the k check, made while holding
     * manager.b's lock, returns true.
     */
    private fun dismissSnackBar(snackBar: i_2?) {
        if (snackBar != null) {
            val manager: l = l.j()
            // Only dismiss when the snackbar is currently shown or queued
            val isShownOrQueued = synchronized(manager.b) {
                manager.k(snackBar.t)
            }
            if (isShownOrQueued) {
                snackBar.a(3)
            }
        }
    }
}
