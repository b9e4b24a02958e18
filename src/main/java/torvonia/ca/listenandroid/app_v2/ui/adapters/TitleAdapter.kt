/*
 * Shows a single title row. Setting title redraws that row only when the value changes, and each
 * bind passes the current title to the holder.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemTitleBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.TitleViewHolder

class TitleAdapter: RecyclerView.Adapter<TitleViewHolder>() {
    private var _title = ""

    /**
     * An equal value returns early, so no redraw is requested.
     */
    var title: String
        get() = _title
        set(value) {
            if(_title == value)
                return

            _title = value
            notifyItemChanged(0)
        }

    var positionInAdapter: Int = 0

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.bind(title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val binding = ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding)
    }

    /**
     * Always one row, so the title is at position 0, which the setter redraws.
     */
    override fun getItemCount() = 1
}
