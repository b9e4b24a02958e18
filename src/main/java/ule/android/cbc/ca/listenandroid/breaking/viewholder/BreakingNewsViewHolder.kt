package ule.android.cbc.ca.listenandroid.breaking.viewholder

import android.view.View

/**
 * The view is not kept here, so each subclass holds its own reference.
 */
abstract class BreakingNewsViewHolder(view: View) {

    /**
     * Cleans up the views when the holder is unbound
     */
    abstract fun onUnbind()
}
