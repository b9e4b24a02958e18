/*
 * Supplies a single header row that shows a show title above the reminder edit list, with a cancel
 * action passed into its view holder. The title starts empty and changes only through
 * updateHeader, which rebinds row 0.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemReminderEditHeaderBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ReminderEditHeaderViewHolder

class ReminderEditHeaderAdapter(
    private val onCancel: () -> Unit
) : RecyclerView.Adapter<ReminderEditHeaderViewHolder>() {

    private var showTitle = ""

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderEditHeaderViewHolder {
        val binding = ItemReminderEditHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReminderEditHeaderViewHolder(binding, onCancel)
    }

    override fun onBindViewHolder(holder: ReminderEditHeaderViewHolder, position: Int) {
        holder.bind(showTitle)
    }

    /**
     * An equal title returns early, so there is no rebind. For example, calling updateHeader("A")
     * twice notifies row 0 only once.
     */
    fun updateHeader(showTitle: String) {
        if (this.showTitle == showTitle) return
        this.showTitle = showTitle
        notifyItemChanged(0)
    }
}
