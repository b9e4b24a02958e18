package ule.android.cbc.ca.listenandroid.schedule.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base View holder for RecyclerView for Full Schedule screen
 *
 * Param: view - an item view in recycler view
 */
abstract class ScheduleBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Subclasses release per-item view state here before the holder is reused.
     */
    abstract fun onUnbind()
}
