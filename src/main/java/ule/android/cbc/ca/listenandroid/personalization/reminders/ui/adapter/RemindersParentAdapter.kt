/*
 * Shows a flat list of (view type, binder) pairs in a RecyclerView: the Int in each pair picks the
 * layout and view holder, and the binder fills that holder. updateData replaces the whole list.
 * The view type at each position also drives the sticky header interface, where LOCATION rows are
 * headers and each row's header is the nearest LOCATION row at or above it. Reminder rows get the
 * click listener at bind time, while swipe dismissals go to the drag listener; both listeners are
 * lateinit, so they must be set before those events happen.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersBaseViewBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder.RemindersItemBinder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersBaseViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersItemViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersLocationViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersTitleViewHolder
import ule.android.cbc.ca.listenandroid.view.utils.ItemTouchHelperAdapter
import ule.android.cbc.ca.listenandroid.view.utils.StickyItemDecoration

/**
 * This is the adapter to hold All User defined Reminders.
 * This holds Title, Location and Reminder Item cells.
 */
class RemindersParentAdapter : RecyclerView.Adapter<RemindersBaseViewHolder>(),
    StickyItemDecoration.StickyHeaderInterface, ItemTouchHelperAdapter {

    /**
     * Each pair holds a view type constant from RemindersBaseViewBinder and that row's binder; the
     * index in this list is the adapter position.
     */
    private var elementsList = listOf<Pair<Int, RemindersBaseViewBinder>>()
    /**
     * Read only when a REMINDER row is bound, so setReminderListener must run before such a row
     * appears, or the lateinit access throws.
     */
    private lateinit var reminderListener: RemindersItemBinder.ClickListener
    /**
     * Read only in onItemDismiss, so setDragListener must run before any swipe dismissal.
     */
    private lateinit var dragListener: DragListener

    interface DragListener {
        fun onItemDismissed(position: Int)
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Lists are compared element by element, so passing a list equal to the current one skips the
     * refresh; any other list replaces it and rebinds every row through notifyDataSetChanged.
     */
    fun updateData(elementsList: List<Pair<Int, RemindersBaseViewBinder>>) {
        if (this.elementsList == elementsList) return
        this.elementsList = elementsList
        notifyDataSetChanged()
    }

    fun setReminderListener(clickListener: RemindersItemBinder.ClickListener) {
        this.reminderListener = clickListener
    }

    fun setDragListener(dragListener: DragListener) {
        this.dragListener = dragListener
    }

    /**
     * onCreateViewHolder will determine type of ViewHolder to create like Title/Location/Reminder item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemindersBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the first value of a pair, as returned by getItemViewType; any value other
        // than these three throws.
        return when (viewType) {
            RemindersBaseViewBinder.TITLE -> {
                val view = inflater.inflate(R.layout.item_reminders_title, parent, false)
                RemindersTitleViewHolder(view)
            }
            RemindersBaseViewBinder.LOCATION -> {
                val view = inflater.inflate(R.layout.item_reminders_location, parent, false)
                RemindersLocationViewHolder(view)
            }
            RemindersBaseViewBinder.REMINDER -> {
                val view = inflater.inflate(R.layout.item_reminders_item, parent, false)
                RemindersItemViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Unsupported view type")
            }
        }
    }

    /**
     * Attaches the reminder listener to reminder items, then binds the cell content.
     */
    override fun onBindViewHolder(holder: RemindersBaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            RemindersBaseViewBinder.REMINDER -> {
                // The cast holds only while every pair typed REMINDER carries a
                // RemindersItemBinder; otherwise a ClassCastException is thrown.
                val reminderBinder = elementsList[position].second as RemindersItemBinder
                // The listener is set on every bind, before bindView, so the binder always has it
                // when it fills the holder.
                reminderBinder.setListener(reminderListener)
            }
        }
        elementsList[position].second.bindView(holder)
    }

    /**
     * This will return type of ViewHolder available at a given position in list.
     */
    override fun getItemViewType(position: Int): Int {
        return elementsList[position].first
    }

    override fun getItemCount(): Int {
        return elementsList.size
    }

    override fun onViewRecycled(holder: RemindersBaseViewHolder) {
        // onUnbind runs on the holder before RecyclerView reuses it for another position.
        holder.onUnbind()
        super.onViewRecycled(holder)
    }

    override fun isHeader(itemPosition: Int): Boolean {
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
        // Walks upward to the nearest LOCATION row. Example: with types [LOCATION, REMINDER,
        // REMINDER], itemPosition 2 checks 2, then 1, then 0, and returns 0. If no LOCATION row
        // lies at or above the item, the index drops below zero, is clamped to 0 and the loop
        // stops, so 0 is returned whatever its type.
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
        if (elementsList[headerPosition].first == RemindersBaseViewBinder.LOCATION) {
            // A new holder wraps the header view on each call, so the LOCATION binder at that
            // position fills the sticky copy the same way it fills a regular row.
            val headerHolder = RemindersLocationViewHolder(header)
            elementsList[headerPosition].second.bindView(headerHolder)
        }
    }

    /**
     * Forwards an item dismissal to the drag listener.
     */
    override fun onItemDismiss(position: Int) {
        // The position is passed on unchanged.
        dragListener.onItemDismissed(position)
    }

    /**
     * Moving items is not supported.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int, holder : RecyclerView.ViewHolder): Boolean {
        return false
    }
}
