/*
 * Wraps a ClipCardAdapter in one titled vertical section whose container collapses to zero height
 * when it is hidden or the clip list is empty. Callers change the title and visibility through
 * setters that rebind the single row only when the value really changes.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleNoPaddingBinding

class PodcastClipCardListAdapter(
    private val adapter: ClipCardAdapter
) : RecyclerView.Adapter<PodcastClipCardListAdapter.ListViewHolder>() {
    override fun getItemCount() = 1

    private var title: String = ""
    private var isVisible: Boolean = true

    /**
     * Rebinding position 0 is what reapplies the height rule in bind, so a new visibility takes
     * effect only through this call or another rebind.
     */
    fun setIsVisible(isVisible: Boolean) {
        if (this.isVisible == isVisible) return

        this.isVisible = isVisible
        notifyItemChanged(0)
    }

    fun updateTitle(title: String) {
        if (this.title == title) return

        this.title = title
        notifyItemChanged(0)
    }

    inner class ListViewHolder(private val binding: ItemListVerticalWithTitleNoPaddingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: ClipCardAdapter) {
            binding.llVerticalListNoPaddingContainer.run {
                // With itemCount 3 and isVisible true the height is WRAP_CONTENT. With itemCount
                // 0, or with isVisible false, the height is 0, which hides the title as well.
                layoutParams.height = if (adapter.itemCount != 0 && isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }

            binding.tvVerticalListTitle.text = title
            binding.rvVerticalList.adapter = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder =
        ListViewHolder(ItemListVerticalWithTitleNoPaddingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) = holder.bind(adapter)
}
