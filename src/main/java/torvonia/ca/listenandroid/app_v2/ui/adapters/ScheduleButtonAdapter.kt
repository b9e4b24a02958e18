/*
 * Single-row adapter that shows a schedule button for a network id. Clicks go to onClick through
 * the view holder, and updateNetworkId redraws row 0 when the id changes.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemScheduleButtonBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ScheduleButtonViewHolder

class ScheduleButtonAdapter(
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ScheduleButtonViewHolder>() {
    /**
     * Starts at 1, so the row binds with 1 before any update. Calling updateNetworkId(1) first
     * causes no redraw.
     */
    private var networkId = 1

    fun updateNetworkId(networkId: Int) {
        if (this.networkId == networkId) return
        this.networkId = networkId
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleButtonViewHolder {
        return ScheduleButtonViewHolder(ItemScheduleButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: ScheduleButtonViewHolder, position: Int) {
        holder.bind(networkId)
    }
}
