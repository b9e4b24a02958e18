/*
 * Base class for search row holders, which reset their per-row state in onUnbind.
 */
package ule.android.cbc.ca.listenandroid.search.viewholder

import android.view.View

abstract class GlobalSearchViewHolder(view: View) {
    abstract fun onUnbind()
}
