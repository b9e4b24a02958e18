/*
 * Puts a location heading string into a RemindersLocationViewHolder. Holders of any other type are
 * left unchanged.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder

import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersBaseViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersLocationViewHolder

class RemindersLocationBinder(private val location : String) : RemindersBaseViewBinder {
    override fun bindView(viewHolder: RemindersBaseViewHolder) {
        if (viewHolder is RemindersLocationViewHolder){
           viewHolder.location.text = location
        }
    }
}
