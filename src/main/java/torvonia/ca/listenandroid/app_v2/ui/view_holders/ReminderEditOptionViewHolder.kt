/*
 * Binds one row of a reminder location list, where each entry is either a header or a selectable
 * option. bind shows the view that matches the entry's kind, puts a check drawable at the end of
 * the option text when the row is selected, and sends the entry's locationKey to onClick on tap.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemReminderEditOptionBinding
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.ReminderEditOption

class ReminderEditOptionViewHolder(
    private val binding: ItemReminderEditOptionBinding,
    private val onClick: (locationKey: String) -> Unit
) : ViewHolder(binding.root) {

    fun bind(reminderEditOption: ReminderEditOption, isSelected: Boolean) {
        with(binding) {
            // Headers and options use separate text views. Each branch shows one view and hides
            // the other, and the divider appears only for options, so a reused row never mixes
            // both kinds.
            if (reminderEditOption.isHeader) {
                tvItemReminderEditOptionProvince.text = reminderEditOption.text
                vItemReminderEditDivider.setIsVisible(false)
                tvItemReminderEditOption.setIsVisible(false)
                tvItemReminderEditOptionProvince.setIsVisible(true)
            } else {
                tvItemReminderEditOption.text = reminderEditOption.text
                vItemReminderEditDivider.setIsVisible(true)
                tvItemReminderEditOption.setIsVisible(true)
                tvItemReminderEditOptionProvince.setIsVisible(false)
            }

            // The check is set or cleared on every bind, so a reused row never keeps a stale
            // check.
            if (isSelected) {
                tvItemReminderEditOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0)
            } else {
                tvItemReminderEditOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            // The listener is set only on the option view, which is hidden for headers.
            tvItemReminderEditOption.setOnClickListener {
                onClick(reminderEditOption.locationKey)
            }
        }
    }
}
