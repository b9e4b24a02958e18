/*
 * Fills one reminder row from a ReminderViewData and sends taps on its card to the onClick
 * callback passed in by the adapter; unbind sets the image view's drawable to null.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemReminderBinding
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.fromSnakeCase
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData

class ReminderViewHolder(
    private val binding: ItemReminderBinding,
    private val onClick: (ReminderViewData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(reminderData: ReminderViewData) {
        binding.apply {
            tvItemReminderTitle.text = reminderData.show.title
            // A blank hosts string hides the host line with GONE, so it takes no space; holders
            // are reused, so both branches set the visibility.
            if (reminderData.show.hosts.isNotBlank()) {
                tvItemReminderHost.visibility = View.VISIBLE
                tvItemReminderHost.text = reminderData.show.hosts
            } else {
                tvItemReminderHost.visibility = View.GONE
            }

            tvItemReminderDate.text = TimeUtil.getPrettyWeekDateAndTime(reminderData.reminder.timestampMs)
            // The location key is converted from snake case before it is inserted into the
            // location_separator format string.
            val host = reminderData.reminder.locationKey.fromSnakeCase()
            tvItemReminderLocation.text = tvItemReminderLocation.context.getString(R.string.location_separator, host)
            ivItemReminderImage.loadImageWithGlide(reminderData.show.image)
            cvItemReminderContainer.setOnClickListener {
                onClick(reminderData)
            }
        }
    }

    fun unbind() {
        binding.ivItemReminderImage.setImageDrawable(null)
    }
}
