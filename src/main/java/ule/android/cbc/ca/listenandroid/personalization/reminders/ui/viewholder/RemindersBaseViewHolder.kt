package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * **RecyclerView.ViewHolder** for Reminders Items.
 *
 */
abstract class RemindersBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called when the view is unbound.
     */
    abstract fun onUnbind()
}
