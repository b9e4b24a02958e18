/*
 * Shows a list of Frequency entries, one row per entry, each drawn by
 * FrequencyFinderOptionViewHolder from an inflated item binding. Because it is a ListAdapter, each
 * submitted list is diffed against the previous one with FrequencyFinderOptionDiffCallback rather
 * than redrawn whole.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemFrequencyFinderOptionBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.FrequencyFinderOptionViewHolder
import torvonia.ca.listenandroid.data.database.entities.Frequency

class FrequencyFinderOptionAdapter() :
    ListAdapter<Frequency, FrequencyFinderOptionViewHolder>(FrequencyFinderOptionDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyFinderOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemFrequencyFinderOptionBinding.inflate(inflater, parent, false)
        return FrequencyFinderOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FrequencyFinderOptionViewHolder, position: Int) {
        // getItem reads from the list most recently submitted, and the holder fills its views from
        // that entry.
        getItem(position).also { option ->
            holder.bind(option)
        }
    }

    /**
     * Two entries are the same row when they are equal by equals, and unchanged when their name
     * matches, so a change to any other field does not rebind the row.
     */
    object FrequencyFinderOptionDiffCallback : DiffUtil.ItemCallback<Frequency>() {

        override fun areItemsTheSame(oldItem: Frequency, newItem: Frequency): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Frequency, newItem: Frequency): Boolean {
            return oldItem.name == newItem.name
        }
    }
}
