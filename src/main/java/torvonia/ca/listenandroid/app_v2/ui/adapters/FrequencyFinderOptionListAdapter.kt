/*
 * Wraps a FrequencyFinderOptionAdapter in one outer row that shows a title above a vertical
 * RecyclerView. The outer adapter always reports a single item. Each bind writes the current title
 * and attaches the shared inner adapter to that row's list, so the list's contents are changed
 * only through the inner adapter.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleBinding

class FrequencyFinderOptionListAdapter(
    private val frequencyFinderOptionAdapter: FrequencyFinderOptionAdapter
) : RecyclerView.Adapter<FrequencyFinderOptionListAdapter.ListViewHolder>() {

    private var title: String = ""

    /**
     * An unchanged title returns early; otherwise the title is stored and position 0, the only
     * row, is rebound.
     */
    fun updateTitle(title: String) {
        if (this.title == title) return
        this.title = title
        notifyItemChanged(0)
    }

    // region Adapter functions

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemListVerticalWithTitleBinding.inflate(inflater, parent, false)
        return ListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(frequencyFinderOptionAdapter)
    }

    override fun getItemCount(): Int = 1

    // endregion

    inner class ListViewHolder(private val binding: ItemListVerticalWithTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads the outer adapter's title at bind time, so new text reaches the screen only after
         * updateTitle notifies.
         */
        fun bind(adapter: FrequencyFinderOptionAdapter) {
            binding.apply {
                tvVerticalListTitle.text = title
                rvVerticalList.adapter = adapter
            }
        }
    }
}
