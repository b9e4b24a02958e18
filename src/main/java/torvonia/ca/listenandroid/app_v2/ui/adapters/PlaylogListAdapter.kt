/*
 * Places a PlaylogAdapter in one outer row, with a title above a vertical list. The adapter keeps
 * the title, and updateTitle pushes a change to the row by rebinding position 0. Nothing about the
 * inner list's scroll state is saved.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleNoPaddingBinding

class PlaylogListAdapter(
    private val playlogAdapter: PlaylogAdapter
) : RecyclerView.Adapter<PlaylogListAdapter.ListViewHolder>() {

    /**
     * Starts empty, so the row shows no title until updateTitle sets one.
     */
    private var title: String = ""

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(playlogAdapter)
    }

    fun updateTitle(title: String) {
        // An unchanged title returns early and skips the rebind.
        if (this.title == title) return
        this.title = title
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = ItemListVerticalWithTitleNoPaddingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ListViewHolder(binding)
    }

    inner class ListViewHolder(
        private val binding: ItemListVerticalWithTitleNoPaddingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(adapter: PlaylogAdapter) {
            binding.tvVerticalListTitle.apply {
                text = title
            }
            binding.rvVerticalList.apply {
                // The same PlaylogAdapter instance is attached on every bind.
                this.adapter = adapter
            }
        }
    }

    override fun getItemCount(): Int {
        // Exactly one row: the titled vertical list.
        return 1
    }
}
