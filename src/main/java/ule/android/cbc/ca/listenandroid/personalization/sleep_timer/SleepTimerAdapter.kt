/*
 * Shows each sleep timer option as a row and puts a check mark on the row whose minute value
 * matches the stored selection. updateList and updateSelectedValue each redraw all rows, but only
 * when their input differs from what is already stored. Row clicks go to the listener given
 * through setListener. That listener is lateinit, so it must be set before any row can be clicked.
 */
package ule.android.cbc.ca.listenandroid.personalization.sleep_timer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD

class SleepTimerAdapter : RecyclerView.Adapter<SleepTimerAdapter.SleepTimerViewHolder>() {

    interface OnTimerClickListener {
        fun onSleepTimerClicked(timer: SleepTimerValues, position: Int)
    }

    private val TAG = SleepTimerAdapter::class.java.simpleName

    private var timerValues: Array<SleepTimerValues> = emptyArray()

    /**
     * Stored as the enum's Int value rather than the enum itself, and compared with each row's
     * value when binding; starting at OFF means the Off row is checked until a selection arrives.
     */
    private var selectedValue = SleepTimerValues.OFF.value

    private lateinit var timerListener: OnTimerClickListener

    fun updateList(elements: Array<SleepTimerValues>) {
        // contentEquals compares element by element, so a new array holding the same options in
        // the same order causes no redraw.
        if (!timerValues.contentEquals(elements)) {
            LOGD(TAG, "updateData")
            timerValues = elements
            notifyDataSetChanged()
        }
    }

    fun updateSelectedValue(value: Int) {
        if (selectedValue != value) {
            LOGD(TAG, "updateSelectedValue")
            selectedValue = value
            // Every row is rebound because the check mark may move from any row to any other.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepTimerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_sleep_timer, parent, false)
        return SleepTimerViewHolder(view)
    }

    override fun onBindViewHolder(holder: SleepTimerViewHolder, position: Int) {
        val values = timerValues[position]
        val context = holder.timerValue.context
        // END_PROGRAM and OFF get fixed labels; every other option formats its minute count, e.g.
        // TIMER_15 passes "15" into sleep_timer_mins.
        when (values) {
            SleepTimerValues.END_PROGRAM -> {
                holder.timerValue.text = context.getString(R.string.sleep_timer_end_program)
            }
            SleepTimerValues.OFF -> {
                holder.timerValue.text = context.getString(R.string.label_off)
            }
            else -> {
                holder.timerValue.text =
                    context.getString(
                        R.string.sleep_timer_mins,
                        values.value.toString()
                    )
            }
        }

        // The enum values are all distinct, so at most one row shows the check mark at a time.
        holder.timerChecked.visibility = if (values.value != selectedValue) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The click hands back the option and the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            timerListener.onSleepTimerClicked(values, position)
        }
    }

    override fun getItemCount() = timerValues.size

    fun setListener(clickListener: OnTimerClickListener) {
        timerListener = clickListener
    }

    class SleepTimerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timerValue: TextView = itemView.findViewById(R.id.tv_sleep_timer_value)
        val timerChecked: ImageView = itemView.findViewById(R.id.iv_timer_value_checked)
    }
}
