/*
 * Asks the view model whether the current show is favourited, then removes or adds it, and
 * announces the new state if accessibility is enabled; mShowId and mShowInfo must be non-null.
 */
package ule.android.cbc.ca.listenandroid.player.view

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import ule.android.cbc.ca.listenandroid.R

internal fun LivePlayerFragment.checkFavouriteStatus() {
    // Toggles the favourite state of the current show
    mShowViewModel.isShowFavourited(mShowId!!) { isFavourited ->
        if (isFavourited) {
            // The removal call takes a list of IDs, so the single show ID is wrapped in a
            // one-element list.
            val showIds: MutableList<String> = ArrayList()
            showIds.add(mShowId!!)
            mShowViewModel.removeShowFromFavourites(showIds, mShowInfo!!.originalPodcast)
        } else {
            mShowViewModel.addShowToFavourites(
                mShowId!!,
                mShowInfo!!.networkId,
                mShowInfo!!.originalPodcast
            )
        }
        val accessibilityManager =
            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val event =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            // isFavourited is the state before the toggle, so a removed show announces the add
            // label and a newly added one the favourited label.
            val labelId = if (isFavourited) {
                R.string.add_to_favourites_label
            } else {
                R.string.is_favourited_label
            }
            event.text.add(getString(labelId))
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
