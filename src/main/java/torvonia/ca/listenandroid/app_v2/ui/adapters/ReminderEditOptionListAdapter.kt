package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.setIsVisible

/**
 * Wraps ReminderEditOptionAdapter in one row that holds a vertical list, so the options can sit as
 * a single row of an outer list.
 */
class ReminderEditOptionListAdapter(
    private val reminderEditOptionAdapter: ReminderEditOptionAdapter
) : RecyclerView.Adapter<ReminderEditOptionListAdapter.ListViewHolder>() {
    override fun getItemCount() = 1 // Always one since it's just a list of lists containing 1 list.

    inner class ListViewHolder(private val binding: ItemListVerticalWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: ReminderEditOptionAdapter) {
            binding.tvVerticalListTitle.setIsVisible(false) // There does not need to be a title for the list of reminder option pages.

            binding.rvVerticalList.apply {
                // The same inner adapter instance is set on every bind, so its items and selection
                // survive the row being rebound.
                this.adapter = adapter
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = ItemListVerticalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(reminderEditOptionAdapter)
    }
}
