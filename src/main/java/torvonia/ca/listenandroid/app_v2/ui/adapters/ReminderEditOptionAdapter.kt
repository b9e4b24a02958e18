/*
 * Lists ReminderEditOption entries and binds each one as selected when its locationKey matches
 * selectedLocationKey. The view holder turns taps into onClick calls with a location key. The
 * selection that is shown changes only through updateSelectedLocation, while changes to the
 * options themselves go through submitList and the DiffUtil callback below.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemReminderEditOptionBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ReminderEditOptionViewHolder
import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption

class ReminderEditOptionAdapter(
    private val onClick: (locationKey: String) -> Unit
) : ListAdapter<ReminderEditOption, ReminderEditOptionViewHolder>(
    ReminderEditOptionDiffCallback
) {
    /**
     * On bind, this is compared with each option's locationKey, and only exact string equality
     * marks a row as selected.
     */
    private var selectedLocationKey = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderEditOptionViewHolder {
        val binding = ItemReminderEditOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReminderEditOptionViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ReminderEditOptionViewHolder, position: Int) {
        val reminderViewData = getItem(position)
        holder.bind(reminderViewData, reminderViewData.locationKey == selectedLocationKey)
    }

    object ReminderEditOptionDiffCallback : DiffUtil.ItemCallback<ReminderEditOption>() {
        override fun areItemsTheSame(
            oldItem: ReminderEditOption,
            newItem: ReminderEditOption
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ReminderEditOption,
            newItem: ReminderEditOption
        ): Boolean {
            // Only text and locationKey are compared, so a change in any other field of an option
            // does not count as a content change here.
            return oldItem.text == newItem.text && oldItem.locationKey == newItem.locationKey
        }
    }

    /**
     * Rebinds every row, which covers both the previously selected row and the new one without
     * tracking their positions. An unchanged key returns before any refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedLocation(locationKey: String) {
        if (selectedLocationKey == locationKey) return
        selectedLocationKey = locationKey
        notifyDataSetChanged()
    }
}
