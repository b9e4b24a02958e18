/*
 * Wraps a PlaylogMetadataAdapter in a single titled vertical list row, so the nested list can sit
 * as one section inside a parent RecyclerView. The title is held here and pushed to that row
 * through updateTitle.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleNoPaddingBinding

class PlaylogMetadataListAdapter(
    private val playlogMetadataAdapter: PlaylogMetadataAdapter
) : RecyclerView.Adapter<PlaylogMetadataListAdapter.ListViewHolder>() {
    /**
     * There is always exactly one row, at position 0, and it holds both the title and the nested
     * list.
     */
    override fun getItemCount() = 1

    private var title: String = ""

    fun updateTitle(title: String) {
        // Returning early on an unchanged title avoids a needless rebind of position 0.
        if (this.title == title) return;

        this.title = title
        notifyItemChanged(0)
    }

    inner class ListViewHolder(private val binding: ItemListVerticalWithTitleNoPaddingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: PlaylogMetadataAdapter) {
            binding.tvVerticalListTitle.text = title
            binding.rvVerticalList.adapter = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder =
        ListViewHolder(ItemListVerticalWithTitleNoPaddingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) = holder.bind(playlogMetadataAdapter)
}
