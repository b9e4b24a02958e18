/*
 * Shows a schedule button whose label depends on the network id, and passes that id back through
 * onClick when the button is tapped.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemScheduleButtonBinding

class ScheduleButtonViewHolder(
    private val binding: ItemScheduleButtonBinding,
    private val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(networkId: Int) {
        val context = binding.tvScheduleButtonTitle.context
        // Only networkId 1 gets the "read" label; any other id, including 0 or a negative one,
        // gets the "watch" label.
        binding.tvScheduleButtonTitle.text = if (networkId == 1) {
            context.getString(R.string.network_button_grid_name_read)
        } else {
            context.getString(R.string.network_button_grid_name_watch)
        }

        binding.clScheduleButton.setOnClickListener {
            buttonClicked(this, networkId, it)
        }
    }

    private fun buttonClicked(viewHolder: ScheduleButtonViewHolder, networkId: Int, view: View) = viewHolder.onClick(networkId)
}
