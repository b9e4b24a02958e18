/*
 * Fills the schedule header row with the chosen location and date, and forwards taps on either
 * label to a listener. The date arrives as a yyyyMMdd string and is compared with today in the
 * same pattern. It is then shown as Today or as a weekday-month-day label. setListener must run
 * before the labels are tapped, because the listener is lateinit.
 */
package ule.android.cbc.ca.listenandroid.schedule.binder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.schedule.viewholder.ScheduleBaseViewHolder
import ule.android.cbc.ca.listenandroid.schedule.viewholder.ScheduleHeaderViewHolder

class ScheduleHeaderViewBinder(val networkId: String, val location: String, val date: String) : ScheduleBaseViewBinder {
    /**
     * Stays uninitialized until setListener is called; a tap before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHeaderListener: ScheduleHeaderClickListener

    companion object {
        private val TAG = ScheduleHeaderViewBinder::class.simpleName
    }
    fun setListener (clickListener : ScheduleHeaderClickListener) {
        this.mHeaderListener = clickListener
    }
    override fun bindView(viewHolder: ScheduleBaseViewHolder) {
        if (viewHolder is ScheduleHeaderViewHolder) {
            // set location
            viewHolder.locationLabel.text = viewHolder.itemView.context.getString(R.string.schedule_label_with_arrow, location)

            // set date
            // format for incoming date
            val inSimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

            // format for outgoing date
            val outSimpleDateFormat = SimpleDateFormat("EEEE, MMM dd", Locale.getDefault())

            // get today's date
            val date = Calendar.getInstance().time
            // Uses this.date, the yyyyMMdd constructor argument, because the local date above
            // holds the current time; a string that does not match the pattern makes parse throw
            // ParseException.
            val incomingDate:Date? = inSimpleDateFormat.parse(this.date)
            if (incomingDate != null) {
                // Formatting both sides as yyyyMMdd drops the time of day, so any moment today
                // counts as a match.
                val isToday = inSimpleDateFormat.format(date) == inSimpleDateFormat.format(incomingDate)
                if (isToday) {
                    viewHolder.dateLabel.text =
                        viewHolder.itemView.context.getString(R.string.schedule_label_with_arrow, "Today")
                } else {
                    // The weekday and month names come from the default locale, giving a full
                    // weekday name, a short month name and a two-digit day.
                    viewHolder.dateLabel.text =
                        viewHolder.itemView.context.getString(R.string.schedule_label_with_arrow, outSimpleDateFormat.format(incomingDate))
                }

                // Both click listeners are attached only inside this branch, after the date has
                // been parsed.
                viewHolder.locationLabel.setOnClickListener {
                    this.mHeaderListener.onLocationChangeClick(networkId)
                }

                viewHolder.dateLabel.setOnClickListener {
                    this.mHeaderListener.onDateChangeClick()
                }
            }

        }
    }
    interface ScheduleHeaderClickListener {
        fun onLocationChangeClick(networkId: String)
        fun onDateChangeClick()
    }
}
