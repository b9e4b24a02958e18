/*
 * Lets a row start a drag itself, because the touch callback turns off long-press dragging.
 */
package ule.android.cbc.ca.listenandroid.view.utils

import androidx.recyclerview.widget.RecyclerView

interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
