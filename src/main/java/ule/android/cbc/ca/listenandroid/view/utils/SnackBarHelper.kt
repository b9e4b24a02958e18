/*
 * Builds and shows a Snackbar on the container. An indefinite one gets a Dismiss action, a caller
 * action is added when one is given, and bottom padding keeps the bar clear of the player sheet
 * when that sheet is visible.
 */
package ule.android.cbc.ca.listenandroid.view.utils

import android.view.View

import com.google.android.material.snackbar.Snackbar

import kotlin.jvm.JvmStatic

import ule.android.cbc.ca.listenandroid.R

object SnackBarHelper {
    @JvmStatic
    fun show(container: View, message: String, duration: Int, isPlayerVisible: Boolean,
             action: (() -> Unit)?, actionMessage: String?) {
        val snackBar = Snackbar.make(container, message, duration)
        if (duration == Snackbar.LENGTH_INDEFINITE) {
            snackBar.setAction(container.resources.getString(R.string.dismiss)) {
                dismissSnackBar(snackBar)
            }
        }
        // A Snackbar holds a single action, so a caller action set here replaces the Dismiss
        // action added for indefinite duration.
        if (actionMessage != null && action != null) {
            snackBar.setAction(actionMessage) { action() }
        }
        updateMargins(container, isPlayerVisible, snackBar)
        snackBar.show()
    }

    private fun updateMargins(parentLayout: View, showPlayer: Boolean, snackBar: Snackbar) {
        // The padding is the player sheet height, truncated to whole pixels, and is set only when
        // the player is visible.
        snackBar.view.setPadding(
            0, 0, 0,
            if (showPlayer) parentLayout.resources.getDimension(R.dimen.player_sheet_total_height).toInt() else 0
        )
    }

    private fun dismissSnackBar(snackBar: Snackbar?) {
        if (snackBar != null && snackBar.isShown) {
            snackBar.dismiss()
        }
    }
}
