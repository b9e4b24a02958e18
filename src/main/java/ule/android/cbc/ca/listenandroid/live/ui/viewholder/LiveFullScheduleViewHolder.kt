/*
 * Exposes the full-schedule row's text and its container for the binder to set up. Unbinding does
 * nothing, so any state set on them stays.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import ule.android.cbc.ca.listenandroid.R

class LiveFullScheduleViewHolder(itemView: View): LiveBaseViewHolder(itemView) {
    val fullScheduleText: TextView = itemView.findViewById(R.id.tv_live_full_schedule)
    val fullScheduleContainer: RelativeLayout = itemView.findViewById(R.id.rlLiveScheduleContainer)

    override fun onUnbind() {
        return
    }
}
