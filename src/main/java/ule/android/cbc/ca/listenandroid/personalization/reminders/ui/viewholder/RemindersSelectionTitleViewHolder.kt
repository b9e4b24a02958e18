/*
 * Holds the two text views of the reminders selection heading: a description line and a cancel-all
 * text.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder

import android.view.View
import android.widget.TextView

import ule.android.cbc.ca.listenandroid.R

/**
 * **RecyclerView.ViewHolder** for Reminders Selection Title.
 *
 */
class RemindersSelectionTitleViewHolder(itemView: View) : RemindersBaseViewHolder(itemView) {
    /**
     * Reminder select title [TextView]
     */
    val titleDescription: TextView = itemView.findViewById(R.id.tv_reminders_selection_description)

    /**
     * Only looked up here; this holder sets no listener or text on it.
     */
    val cancelAll: TextView = itemView.findViewById(R.id.tv_reminders_selection_cancel_all)

    override fun onUnbind() {
        TODO("Not yet implemented")
    }
}
