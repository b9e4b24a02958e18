/*
 * Drives drag and swipe gestures for a RecyclerView through ItemTouchHelper. Title, category,
 * header and location rows get no movement at all. Every other row can be dragged up or down and
 * swiped toward the start edge. Moves and swipes are passed to an ItemTouchHelperAdapter as
 * binding adapter positions. Long-press dragging is off, so a drag begins only when code calls
 * startDrag on the helper. While a row is being actively swiped left, a red rounded area and a
 * delete icon are painted behind it.
 */
package ule.android.cbc.ca.listenandroid.view.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouriteCategoryViewHolder
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouritesTitleViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersLocationViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersTitleViewHolder
import ule.android.cbc.ca.listenandroid.personalization.ui.FavouriteClipRecyclerAdapter

class SimpleItemTouchHelperCallback(
        private val adapter: ItemTouchHelperAdapter,
        private val context: Context
) : ItemTouchHelper.Callback() {

    /**
     * With false here, the helper never starts a drag by itself.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * Despite the name, a true result blocks dragging as well as swiping, because getMovementFlags
     * returns 0 for these holders.
     */
    private fun isNotSwipeable(viewHolder: RecyclerView.ViewHolder): Boolean {
        return (viewHolder is FavouritesTitleViewHolder) or
                (viewHolder is FavouriteCategoryViewHolder) or
                (viewHolder is FavouriteClipRecyclerAdapter.HeaderViewHolder) or
                (viewHolder is RemindersTitleViewHolder) or
                (viewHolder is RemindersLocationViewHolder)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (isNotSwipeable(viewHolder)) {
            return 0
        }
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // START resolves to left in left-to-right layouts and to right in right-to-left ones.
        val swipeFlags = ItemTouchHelper.START

        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        // The method returns true whatever the adapter returns, so the helper treats every move as
        // accepted.
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition, viewHolder)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is passed on as it stands; RecyclerView reports NO_POSITION when the holder
        // has no bound position.
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        // Draw a red background with a delete icon behind the item while it is swiped to the left
        if (dX < 0 && isCurrentlyActive) {
            // Worked example: for a 100px row and a 24x24 icon, the icon top is top+38, the margin
            // is 76/3=25, and the icon spans from right-49 to right-25.
            val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
            val background = GradientDrawable()
            val backgroundCornerOffset = 16
            val itemView = viewHolder.itemView
            val itemHeight = itemView.bottom - itemView.top
            // If the drawable is missing, the sizes fall back to 0 so the bounds math still runs,
            // and the safe calls then skip the icon.
            val intrinsicWidth = deleteIcon?.intrinsicWidth ?: 0
            val intrinsicHeight = deleteIcon?.intrinsicHeight ?: 0
            val deleteIconTop = itemView.top + (itemHeight - intrinsicHeight) / 2
            val margin = (itemHeight - intrinsicHeight) / 3
            val deleteIconLeft = itemView.right - margin - intrinsicWidth
            val deleteIconRight = itemView.right - margin
            val deleteIconBottom = deleteIconTop + intrinsicHeight
            deleteIcon?.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
            // The half-margin dimension is truncated to pixels and then halved again with integer
            // division.
            val horizontalStandardMargin =
                    context.resources.getDimension(R.dimen.standard_listen_margin_half).toInt() / 2
            background.setColor(Color.RED)
            background.cornerRadius = backgroundCornerOffset.toFloat()
            // The left edge follows the finger. With dX=-200 and a margin of 8, the red area spans
            // from right-192 to right, while the icon stays pinned near the right edge.
            background.setBounds(itemView.right + dX.toInt() + horizontalStandardMargin,
                    itemView.top,
                    itemView.right,
                    itemView.bottom)
            // The helper draws from its decoration pass beneath the rows, so the row covers this
            // area except where it has slid away.
            background.draw(c)
            deleteIcon?.draw(c)

            // Super applies the dX translation, which is what actually moves the row.
            super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
            )
        } else {
            // Dragging, right swipes and the release animation (where isCurrentlyActive is false)
            // get only the default drawing, with no red area.
            super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
            )
        }
    }
}
