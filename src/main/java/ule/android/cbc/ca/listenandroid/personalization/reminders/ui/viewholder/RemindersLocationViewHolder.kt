/*
 * Holds the single text view of a location heading row in the reminders list, with nothing to
 * release when the row is unbound.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder

import android.view.View
import android.widget.TextView

import com.nobexinc.torvonia.rc.R

/**
 * **RecyclerView.ViewHolder** for Reminders Locations.
 *
 */
class RemindersLocationViewHolder(itemView: View) : RemindersBaseViewHolder(itemView) {
    /**
     * Reminders Location view [TextView]
     */
    val location: TextView = itemView.findViewById(R.id.tvLocation)

    override fun onUnbind() {
        // no-op
    }
}
