/*
 * Common contract for schedule rows: each binder fills a holder, and the constants identify the
 * three row kinds.
 */
package ule.android.cbc.ca.listenandroid.schedule.binder

import ule.android.cbc.ca.listenandroid.schedule.viewholder.ScheduleBaseViewHolder

interface ScheduleBaseViewBinder {
    companion object {
        const val HEADER = 0
        const val SCHEDULE_SHOW = 1
        const val SCHEDULE_LOCATION = 2
    }
    fun bindView(viewHolder: ScheduleBaseViewHolder)
}
