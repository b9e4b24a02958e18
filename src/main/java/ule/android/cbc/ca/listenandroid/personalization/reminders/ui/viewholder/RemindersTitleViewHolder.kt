/*
 * Holds the text views of a reminders title row, looked up from the item view; unbinding does
 * nothing, so their text stays until the row is bound again.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder

import android.view.View
import android.widget.TextView

import ule.android.cbc.ca.listenandroid.R

/**
 * **RecyclerView.ViewHolder** for Reminders Title.
 *
 */
class RemindersTitleViewHolder(itemView: View) : RemindersBaseViewHolder(itemView) {
    /**
     * Reminder title [TextView]
     */
    val title: TextView = itemView.findViewById(R.id.tv_reminders_subtitle)
    val subtitle: TextView = itemView.findViewById(R.id.tv_reminders_subtitle)

    override fun onUnbind() {
        // no-op
    }
}
