/*
 * Wraps a PlayHistoryAdapter in a single-row outer list whose row holds the inner RecyclerView
 * with its title hidden. Unlike the favourites wrapper, it keeps no title, does not collapse when
 * empty and adds no swipe handling.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.setIsVisible

class PlayHistoryListAdapter(
    private val playHistoryAdapter: PlayHistoryAdapter
) : RecyclerView.Adapter<PlayHistoryListAdapter.ListViewHolder>() {

    inner class ListViewHolder(
        private val binding: ItemListVerticalWithTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: PlayHistoryAdapter) {
            binding.apply {
                // The shared row layout includes a title view, which is hidden here because this
                // list shows no title.
                tvVerticalListTitle.setIsVisible(false)
                rvVerticalList.adapter = adapter
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ListViewHolder, index: Int) {
        viewHolder.bind(playHistoryAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding =
            ItemListVerticalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Always one row, which holds the whole play history list.
        return 1
    }
}
