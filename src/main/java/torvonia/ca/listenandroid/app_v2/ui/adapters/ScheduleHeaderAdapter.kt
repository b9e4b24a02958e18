/*
 * Single-row schedule header that shows a region and a date. The two tap callbacks go to the view
 * holder. updateHeader redraws row 0 only when either value changes.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemScheduleHeaderBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ScheduleHeaderViewHolder

class ScheduleHeaderAdapter(
    private val onRegion: () -> Unit,
    private val onDate: () -> Unit,
) : RecyclerView.Adapter<ScheduleHeaderViewHolder>() {
    /**
     * Both start empty, so the first bind shows blank text until updateHeader supplies values.
     */
    private var region = ""
    private var date = ""

    fun updateHeader(region: String, date: String) {
        // A change in either value rebinds the row. For example, the same region with a new date
        // still calls notifyItemChanged(0).
        if (this.region == region && this.date == date) return
        this.region = region
        this.date = date

        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleHeaderViewHolder {
        return ScheduleHeaderViewHolder(ItemScheduleHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false), onRegion, onDate)
    }

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: ScheduleHeaderViewHolder, position: Int) = holder.bind(region, date)
}
