/*
 * Binds the header of a reminder edit list: it fills a message and a cancel label, both formatted
 * with the show title, and forwards taps on the cancel label to onCancel.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemReminderEditHeaderBinding

class ReminderEditHeaderViewHolder(private val binding: ItemReminderEditHeaderBinding, private val onCancel: () -> Unit) : ViewHolder(binding.root) {

    fun bind(showTitle: String) {
        val context = binding.tvReminderEditMessage.context
        binding.tvReminderEditMessage.text = context.getString(R.string.reminder_edit_message, showTitle)
        binding.tvReminderEditCancel.text = context.getString(R.string.reminder_cancel_message, showTitle)
        binding.tvReminderEditCancel.setOnClickListener {
            onCancel()
        }
    }
}
