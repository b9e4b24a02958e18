package ule.android.cbc.ca.listenandroid.schedule.viewholder

import android.view.View
import android.widget.TextView
import ule.android.cbc.ca.listenandroid.R

/**
 * View holder for schedule header in RecyclerView for Full Schedule screen
 *
 * Param: itemView - an item view in recycler view
 */
class ScheduleHeaderViewHolder(itemView: View) : ScheduleBaseViewHolder(itemView) {

    /**
     * The layout must contain these ids, or building the holder throws a NullPointerException.
     */
    val locationLabel: TextView = itemView.findViewById(R.id.tv_schedule_location)

    val dateLabel: TextView = itemView.findViewById(R.id.tv_schedule_date)

    override fun onUnbind() {
        TODO("Not yet implemented")
    }
}
