/*
 * A title-row binder whose bindView leaves whatever holder it receives untouched.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder

import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersBaseViewHolder

class RemindersTitleBinder() : RemindersBaseViewBinder{
    override fun bindView(viewHolder: RemindersBaseViewHolder) {
        // no op.
    }

}
