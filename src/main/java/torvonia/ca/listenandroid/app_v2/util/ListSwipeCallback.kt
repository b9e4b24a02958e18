/*
 * Handles drag-to-reorder and swipe-to-delete for a RecyclerView through ItemTouchHelper, sending
 * positions to a ListSwipeHandler. Vertical moves call onItemDragged and a swipe toward the start
 * edge calls onItemRemoved. While a row is being swiped left, a red rounded background and a
 * delete icon are painted behind it. Long-press dragging is off, so a drag begins only when
 * ItemTouchHelper.startDrag is called.
 */
package torvonia.ca.listenandroid.app_v2.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R

class ListSwipeCallback(private val adapter: ListSwipeHandler, private val context: Context) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val iconResId = R.drawable.ic_delete
        // Only a leftward offset (negative dX) while the user is still touching the row gets the
        // delete background. After release, the settling animation is drawn without it.
        if (dX < 0 && isCurrentlyActive) {

            val deleteIcon = ContextCompat.getDrawable(context, iconResId)
            val background = GradientDrawable()

            val itemView: View = viewHolder.itemView
            val itemHeight = itemView.bottom - itemView.top
            val intrinsicWidth = deleteIcon?.intrinsicWidth ?: 0
            val intrinsicHeight = deleteIcon?.intrinsicHeight ?: 0
            // The icon is centred vertically and inset from the right edge by a third of the
            // leftover height. For a 120px row and a 24px icon, top is row top + 48 and the margin
            // is 32, so the icon spans right-56 to right-32.
            val iconTop: Int = itemView.top + (itemHeight - intrinsicHeight) / 2
            val iconMargin: Int = (itemHeight - intrinsicHeight) / 3
            val iconLeft: Int = itemView.right - iconMargin - intrinsicWidth
            val iconRight: Int = itemView.right - iconMargin
            val iconBottom: Int = iconTop + intrinsicHeight
            deleteIcon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)

            val backgroundMargin: Int = context.resources.getDimension(R.dimen.marginDefault).toInt() / 2

            background.apply {
                setColor(Color.RED)
                cornerRadius = 16f
                // The background starts at right + dX (dX is negative) plus half the default
                // margin. It therefore widens as the swipe goes on and fills the gap the row has
                // left.
                setBounds(itemView.right + dX.toInt() + backgroundMargin, itemView.top, itemView.right, itemView.bottom)
            }
            background.draw(c)
            deleteIcon?.draw(c)
            // Background and icon are drawn before super, so the translated row is painted over
            // them.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returns true to ItemTouchHelper and ignores the Boolean that onItemDragged returns.
        adapter.onItemDragged(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition, viewHolder)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemRemoved(viewHolder.bindingAdapterPosition)
    }
}
