/*
 * Puts one titled vertical list in a single row, so an outer list can show a region list or an
 * empty-liked-region placeholder under a heading. The inner adapter is fixed when the class is
 * built. Only the title changes later: updateTitle stores it and redraws row 0, whose holder reads
 * the outer title field.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleBinding

class RegionListAdapter(
    private val regionAdapter: RegionAdapter? = null,
    private val emptyRegionAdapter: EmptyLikedRegionAdapter? = null
) : RecyclerView.Adapter<RegionListAdapter.ListViewHolder>() {
    private var title = ""

    /**
     * An unchanged title returns early, so no rebind happens. A new title rebinds row 0 through
     * notifyItemChanged.
     */
    fun updateTitle(title: String) {
        if (this.title == title) return
        this.title = title
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        return ListViewHolder(ItemListVerticalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // If both inner adapters are given, both binds run. The empty-region adapter is bound
        // last, so it stays on the inner list.
        regionAdapter?.let { holder.bind(it) }
        emptyRegionAdapter?.let { holder.bind(it) }
    }

    /**
     * This is an inner class, so bind can read the adapter's current title when the row is
     * rebound.
     */
    inner class ListViewHolder(private val binding: ItemListVerticalWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: RegionAdapter) {
            binding.tvVerticalListTitle.text = title
            binding.rvVerticalList.adapter = adapter
        }

        fun bind(adapter: EmptyLikedRegionAdapter) {
            binding.tvVerticalListTitle.text = title
            binding.rvVerticalList.adapter = adapter
        }
    }
}
