/*
 * Wraps the reminder list in a one-row outer RecyclerView whose single row is a vertical list with
 * its title hidden. That inner list is driven by the shared ReminderAdapter and gets an
 * ItemTouchHelper for swipes. On bind, this adapter registers itself as the inner adapter's
 * SwipeListener. A swipe at position n then comes back here, is mapped to the reminder at index n
 * of the current list, and is passed to the onRemove callback. Taking the item out of the data is
 * left to that callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.ListSwipeCallback
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData

class ReminderListAdapter(
    private val reminderAdapter: ReminderAdapter,
    private val onRemove: (reminderToDelete: ReminderViewData) -> Unit
) : RecyclerView.Adapter<ReminderListAdapter.ListViewHolder>(), ReminderAdapter.SwipeListener {

    override fun getItemCount() = 1 // We always have 1 here since it is just using 1 list to draw another list.

    inner class ListViewHolder(private val binding: ItemListVerticalWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The helper is kept so that a rebind can detach the previous one before attaching a new
         * one. Otherwise each bind would stack another helper on the same inner RecyclerView.
         */
        private var touchHelper: ItemTouchHelper? = null
        fun bind(adapter: ReminderAdapter) {
            binding.tvVerticalListTitle.setIsVisible(false) // There does not need to be a title for the list of reminder pages.

            binding.rvVerticalList.apply {
                this.adapter = adapter
                val swipeCallback = ListSwipeCallback(reminderAdapter, context = context)
                touchHelper?.attachToRecyclerView(null)
                touchHelper = ItemTouchHelper(swipeCallback).also { it.attachToRecyclerView(this) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = ItemListVerticalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Registered before the inner list is bound, since the listener in ReminderAdapter is
        // lateinit and must be set before any swipe arrives.
        reminderAdapter.setListener(this)
        holder.bind(reminderAdapter)
    }

    // Dragging is not handled here.
    override fun onDrag(viewHolder: RecyclerView.ViewHolder) = Unit

    /**
     * The check drops positions outside the current list: with 3 items, position 3 is ignored. The
     * inner call invokes the constructor's lambda, not this method, because its argument is a
     * ReminderViewData.
     */
    override fun onRemove(position: Int) {
        if (position < reminderAdapter.currentList.size) {
            onRemove(reminderAdapter.currentList[position])
        }
    }
}
