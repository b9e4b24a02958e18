/*
 * Receives drag moves and swipe dismissals, by adapter position, from the touch callback.
 */
package ule.android.cbc.ca.listenandroid.view.utils

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int, holder: RecyclerView.ViewHolder): Boolean

    fun onItemDismiss(position: Int)
}
