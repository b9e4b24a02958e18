/*
 * Shows reminder selection choices as a flat list of (view type, binder) pairs, with LOCATION rows
 * as sticky section headers and selection and selection title rows between them. The Int in each
 * pair chooses the layout and holder in onCreateViewHolder, and its binder fills the holder in
 * onBindViewHolder. Before a selection row binds, its binder receives the selection click listener
 * and the selected stream id; before a title row binds, its binder receives the title click
 * listener. These three values are lateinit, so their setters must run before updateSelectionList
 * adds rows of the matching type.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersBaseViewBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersSelectionBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersSelectionTitleBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersBaseViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersLocationViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersSelectionTitleViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersSelectionViewHolder
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.view.utils.StickyItemDecoration

class RemindersSelectionAdapter : RecyclerView.Adapter<RemindersBaseViewHolder>(),
    StickyItemDecoration.StickyHeaderInterface {

    /**
     * The index in this list is the adapter position, and the Int is a view type constant from
     * RemindersBaseViewBinder.
     */
    private var remindersSelectionList = listOf<Pair<Int, RemindersBaseViewBinder>>()
    private lateinit var reminderSelectionTitleClickListener:
            RemindersSelectionTitleBinder.SelectionTitleClickListner
    private lateinit var reminderSelectionClickListener: RemindersSelectionBinder.SelectionClickListener
    /**
     * Handed to each selection binder as it is bound. Changing it does not notify the adapter, so
     * rows already on screen keep the old value until they are bound again.
     */
    private lateinit var remindersSelectedStreamId: String

    fun setSelectionClickListener(listener: RemindersSelectionBinder.SelectionClickListener) {
        this.reminderSelectionClickListener = listener
    }

    fun setSelectionTitleClickListener(listener: RemindersSelectionTitleBinder.SelectionTitleClickListner) {
        this.reminderSelectionTitleClickListener = listener
    }

    fun setSelectedStreamId(streamId: String) {
        LogUtils.LOGD("RemindersSelection", "streamID: $streamId")
        this.remindersSelectedStreamId = streamId
    }

    fun updateSelectionList(selectionList: List<Pair<Int, RemindersBaseViewBinder>>) {
        // No equality check is made, so each call, even with the same list, rebinds every row
        // through notifyDataSetChanged.
        this.remindersSelectionList = selectionList
        notifyDataSetChanged()
    }

    /**
     * onCreateViewHolder will determine type of ViewHolder to create like Location/Title/Selection Cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemindersBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType; any other value, such as TITLE or REMINDER, throws
        // here.
        return when (viewType) {
            RemindersBaseViewBinder.LOCATION -> {
                val view = inflater.inflate(R.layout.item_reminders_location, parent, false)
                RemindersLocationViewHolder(view)
            }
            RemindersBaseViewBinder.REMINDER_SELECTION -> {
                val view = inflater.inflate(R.layout.item_reminders_selection, parent, false)
                RemindersSelectionViewHolder(view)
            }
            RemindersBaseViewBinder.REMINDER_SELECTION_TITLE -> {
                val view = inflater.inflate(R.layout.item_reminders_selection_title, parent, false)
                RemindersSelectionTitleViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Unsupported view type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return remindersSelectionList[position].first
    }

    override fun getItemCount(): Int {
        return remindersSelectionList.size
    }

    /**
     * Attaches listeners and the selected stream id where needed, then binds the cell content.
     */
    override fun onBindViewHolder(holder: RemindersBaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            RemindersBaseViewBinder.REMINDER_SELECTION -> {
                // The cast requires every REMINDER_SELECTION pair to carry a
                // RemindersSelectionBinder; otherwise a ClassCastException is thrown.
                val selectionBinder = remindersSelectionList[position].second as RemindersSelectionBinder
                selectionBinder.setListener(reminderSelectionClickListener)
                val selectionIdBinder =  remindersSelectionList[position].second as RemindersSelectionBinder
                // The current id is passed on every bind, so rows bound after setSelectedStreamId
                // receive the new value.
                selectionIdBinder.setSelectedStreamId(remindersSelectedStreamId)
            }
            RemindersBaseViewBinder.REMINDER_SELECTION_TITLE -> {
                // The same rule holds here: REMINDER_SELECTION_TITLE pairs must carry a
                // RemindersSelectionTitleBinder.
                val selectionTitleBinder = remindersSelectionList[position].second as RemindersSelectionTitleBinder
                selectionTitleBinder.setListener(reminderSelectionTitleClickListener)
            }
        }
        // Runs for every row type; LOCATION rows get no listener and are only bound.
        remindersSelectionList[position].second.bindView(holder)
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // Only LOCATION rows count as headers for StickyItemDecoration.
        return getItemViewType(itemPosition) == RemindersBaseViewBinder.LOCATION
    }

    /**
     * This will return layout XML used to create Location header.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        // -1 is returned for any non-LOCATION position.
        return if (getItemViewType(headerPosition) == RemindersBaseViewBinder.LOCATION) {
            R.layout.item_reminders_location
        } else -1
    }

    /**
     * This will return header position for which we are looking to create header.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPosition = itemPosition
        // Walks upward to the nearest LOCATION row. Example: with types [LOCATION,
        // REMINDER_SELECTION_TITLE, REMINDER_SELECTION, LOCATION, REMINDER_SELECTION], item 4
        // checks 4, then 3, and returns 3. With no LOCATION row at or above the item, the index is
        // clamped to 0, and 0 is returned whatever its type.
        while (getItemViewType(itemPosition) != RemindersBaseViewBinder.LOCATION) {
            itemPosition--
            if (itemPosition < 0) {
                itemPosition = 0
                break
            }
        }
        return itemPosition
    }

    /**
     * This will provide header(Location) data to be shown in sticky header.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        if (header == null) return
        if (remindersSelectionList[headerPosition].first == RemindersBaseViewBinder.LOCATION) {
            // A new holder wraps the header view on each call, so the LOCATION binder fills the
            // sticky copy the same way it fills its regular row.
            val headerHolder = RemindersLocationViewHolder(header)
            remindersSelectionList[headerPosition].second.bindView(headerHolder)
        }
    }
}
