/*
 * Shows a list of ReminderViewData rows in a RecyclerView. Each row gets a ReminderViewHolder,
 * which sends taps to onClick. As a ListSwipeHandler, it turns down drags and passes the position
 * of each swiped-away row to a SwipeListener. That listener has to be set through setListener
 * before any swipe reaches onItemRemoved. The listener gets only the position, and looking up the
 * matching reminder is its job.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemReminderBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ReminderViewHolder
import torvonia.ca.listenandroid.app_v2.util.ListSwipeHandler
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData

class ReminderAdapter(
    private val onClick: (reminderViewData: ReminderViewData) -> Unit
) : ListAdapter<ReminderViewData, ReminderViewHolder>(
    ReminderDiffCallback
),
    ListSwipeHandler {

    /**
     * This is lateinit, so reading it before setListener has run throws
     * UninitializedPropertyAccessException, which makes setListener a precondition for
     * onItemRemoved.
     */
    private lateinit var listener: SwipeListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val binding = ItemReminderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReminderViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val reminderViewData = getItem(position)
        holder.bind(reminderViewData)
    }

    /**
     * submitList uses these checks to work out row changes. areContentsTheSame is consulted only
     * for pairs that areItemsTheSame has already matched through equals.
     */
    object ReminderDiffCallback : DiffUtil.ItemCallback<ReminderViewData>() {
        override fun areItemsTheSame(oldItem: ReminderViewData, newItem: ReminderViewData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ReminderViewData, newItem: ReminderViewData): Boolean {
            return oldItem.reminder.showId == newItem.reminder.showId
        }
    }

    /**
     * This always reports false, so no drag reordering is applied through this adapter.
     */
    override fun onItemDragged(fromPosition: Int, toPosition: Int, holder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onItemRemoved(position: Int) {
        listener.onRemove(position)
    }

    /**
     * This runs as the holder goes to the recycle pool: unbind runs first, then the base
     * behaviour.
     */
    override fun onViewRecycled(holder: ReminderViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    fun setListener(swipeListener: SwipeListener) {
        this.listener = swipeListener
    }

    interface SwipeListener {
        fun onRemove(position: Int)
        fun onDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
