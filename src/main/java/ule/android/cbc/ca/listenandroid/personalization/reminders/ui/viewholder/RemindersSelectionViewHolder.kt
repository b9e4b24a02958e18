/*
 * Holds a selectable reminder row, made of a location title tinted with the primary
 * personalization color and an icon that marks the selection.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import ule.android.cbc.ca.listenandroid.R

/**
 * **RecyclerView.ViewHolder** for Reminders Selection.
 *
 */
class RemindersSelectionViewHolder(itemView: View) : RemindersBaseViewHolder(itemView) {
    /**
     * Reminders Selection view [TextView]
     */
    val title: TextView = itemView.findViewById(R.id.tv_reminder_selection_location)

    /**
     * Only looked up here; whether the icon is shown, and which image it carries, is left to the
     * code that binds the row.
     */
    val reminderSelectionIcon: ImageView = itemView.findViewById(R.id.iv_reminder_selected_icon)

    init {
        title.setTextColor(ContextCompat.getColor(title.context, R.color.personalizationColorPrimary))
    }

    /**
     * Nothing is released, so the icon keeps its last image until the row is bound again.
     */
    override fun onUnbind() {}
}
