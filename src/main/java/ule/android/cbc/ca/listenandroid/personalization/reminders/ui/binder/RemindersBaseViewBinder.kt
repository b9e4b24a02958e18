package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder

import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersBaseViewHolder

/**
 * Implementations act only on their own view holder type; any other holder is left unbound.
 */
interface RemindersBaseViewBinder {
    /**
     * Binds data to [RemindersBaseViewHolder]
     * @param viewHolder ViewHolder to which data is to be bound
     */
    fun bindView(viewHolder: RemindersBaseViewHolder)

    companion object{
        const val TITLE = 0
        const val LOCATION = 1
        const val REMINDER = 2
        const val REMINDER_SELECTION = 3
        const val REMINDER_SELECTION_TITLE = 4
    }
}
