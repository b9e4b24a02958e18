/*
 * Shows a mixed list of schedule headers and show rows in a RecyclerView, where each entry pairs a
 * view-type code with a binder that fills in its holder. Callers set both listeners, then pass a
 * list to updateScheduleList. The adapter picks a layout and holder class from the code. When a
 * row is bound, the adapter first gives the binder the matching listener and then calls bindView.
 */
package ule.android.cbc.ca.listenandroid.schedule.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleBaseViewBinder
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleHeaderViewBinder
import ule.android.cbc.ca.listenandroid.schedule.binder.ScheduleItemViewBinder
import ule.android.cbc.ca.listenandroid.schedule.viewholder.ScheduleBaseViewHolder
import ule.android.cbc.ca.listenandroid.schedule.viewholder.ScheduleHeaderViewHolder
import ule.android.cbc.ca.listenandroid.schedule.viewholder.ScheduleItemViewHolder

/**
 * Adapter for the full schedule screen
 */
class FullScheduleAdapter : RecyclerView.Adapter<ScheduleBaseViewHolder>() {
    /**
     * The first value of each pair is the view type that getItemViewType returns. It must match
     * the class of the second value, because onBindViewHolder casts the binder based on that code.
     */
    private var mScheduleList: List<Pair<Int, ScheduleBaseViewBinder>> = emptyList()

    /**
     * Both listeners must be set before the first row of their kind is bound. Reading an unset
     * lateinit property throws.
     */
    private lateinit var mHeaderClickListener: ScheduleHeaderViewBinder.ScheduleHeaderClickListener
    private lateinit var mItemClickListener: ScheduleItemViewBinder.ScheduleItemListener

    fun setHeaderClickListener(headerListener: ScheduleHeaderViewBinder.ScheduleHeaderClickListener) {
        mHeaderClickListener = headerListener
    }

    fun setItemClickListener(itemListener: ScheduleItemViewBinder.ScheduleItemListener) {
        mItemClickListener = itemListener
    }

    fun updateScheduleList(scheduleList: List<Pair<Int, ScheduleBaseViewBinder>>) {
        mScheduleList = scheduleList
        // The whole list is replaced and every visible row is rebound; no per-item changes are
        // computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code other than HEADER or SCHEDULE_SHOW throws, so every list entry must use one of
        // these two.
        return when (viewType) {
            ScheduleBaseViewBinder.HEADER -> {
                // Schedule Header
                val view = inflater.inflate(R.layout.item_schedule_header, parent, false)
                ScheduleHeaderViewHolder(view)
            }

            ScheduleBaseViewBinder.SCHEDULE_SHOW -> {
                // Schedule Item
                val view = inflater.inflate(R.layout.item_up_next, parent, false)
                ScheduleItemViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    override fun getItemCount(): Int {
        return mScheduleList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mScheduleList[position].first
    }

    override fun onBindViewHolder(
        holder: ScheduleBaseViewHolder,
        position: Int
    ) {
        // The listener is attached to the binder before bindView runs below, which happens for
        // every row type.
        when (getItemViewType(position)) {
            ScheduleBaseViewBinder.HEADER -> {
                // If a HEADER code is paired with a binder of another class, this cast throws
                // ClassCastException.
                val headerViewBinder = mScheduleList[position].second as ScheduleHeaderViewBinder
                headerViewBinder.setListener(mHeaderClickListener)
            }

            ScheduleBaseViewBinder.SCHEDULE_SHOW -> {
                val scheduleItemViewBinder = mScheduleList[position].second as ScheduleItemViewBinder
                scheduleItemViewBinder.setScheduleItemListener(mItemClickListener)
            }
        }
        mScheduleList[position].second.bindView(holder)
    }
}
