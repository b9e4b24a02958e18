/*
 * Fills the heading of the reminder selection list with the show's title, in both the description
 * and the cancel-all text. A click anywhere on the row calls onCancelReminder, so setListener must
 * come first.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersBaseViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersSelectionTitleViewHolder

class RemindersSelectionTitleBinder (private val showTitle : String): RemindersBaseViewBinder{
    private lateinit var listener: SelectionTitleClickListner
    fun setListener(listener: SelectionTitleClickListner){
        this.listener = listener
    }
    override fun bindView(viewHolder: RemindersBaseViewHolder) {
        if (viewHolder is RemindersSelectionTitleViewHolder){
            // The show title is passed as the format argument to both string resources.
            viewHolder.titleDescription.text = viewHolder.titleDescription.context.getString(R.string.local_reminder_selection_description,showTitle )
            viewHolder.cancelAll.text = viewHolder.cancelAll.context.getString(R.string.local_reminder_selection_cancel_all,showTitle)
            // The listener is set on the whole itemView, not only on cancelAll, so a tap anywhere
            // on the row cancels.
            viewHolder.itemView.setOnClickListener {
                listener.onCancelReminder()
            }
        }
    }
    interface SelectionTitleClickListner{
        fun onCancelReminder()
    }


}
