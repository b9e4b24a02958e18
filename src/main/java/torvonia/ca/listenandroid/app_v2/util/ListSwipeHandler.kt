/*
 * Receives swipe-removal and drag-move positions from ListSwipeCallback as binding adapter
 * positions.
 */
package torvonia.ca.listenandroid.app_v2.util

import androidx.recyclerview.widget.RecyclerView

interface ListSwipeHandler {
    fun onItemRemoved(position: Int)

    fun onItemDragged(fromPosition: Int, toPosition: Int, holder: RecyclerView.ViewHolder): Boolean
}
