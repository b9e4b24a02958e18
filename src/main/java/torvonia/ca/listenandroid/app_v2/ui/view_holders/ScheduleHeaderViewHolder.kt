/*
 * Shows the chosen region and date in a schedule header. Its two buttons call onRegion and onDate,
 * which take no arguments, so the owner must already hold the current values.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemScheduleHeaderBinding

class ScheduleHeaderViewHolder(
    private val binding: ItemScheduleHeaderBinding,
    private val onRegion: () -> Unit,
    private val onDate: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(region: String, date: String) {
        binding.tvScheduleRegion.text = region
        binding.tvScheduleDate.text = date

        // The listeners are set again on each bind, replacing those from an earlier bind of a
        // recycled holder.
        binding.clScheduleRegionButton.setOnClickListener { regionClicked(this, it) }
        binding.clScheduleDayButton.setOnClickListener { dateClicked(this, it) }
    }

    private fun regionClicked(viewHolder: ScheduleHeaderViewHolder, view: View) = viewHolder.onRegion()
    private fun dateClicked(viewHolder: ScheduleHeaderViewHolder, view: View) = viewHolder.onDate()
}
