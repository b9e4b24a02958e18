/*
 * Wraps a LiveHeroAdapter in a single outer row that holds a nested RecyclerView set up through
 * makeItSnap. The nested list's state is saved on each snap and when the outer row is recycled,
 * then restored on the next bind, so the scroll position can carry across rebinds. Each snap also
 * reports its position to onScrolled.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemLiveHeroListBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.makeItSnap
import torvonia.ca.listenandroid.app_v2.util.restoreState

class LiveHeroListAdapter(
    private val liveHeroAdapter: LiveHeroAdapter,
    private val onScrolled: (position: Int) -> Unit
) : RecyclerView.Adapter<LiveHeroListAdapter.ListViewHolder>() {

    /**
     * Set on bind; until then, scrollToPosition does nothing and no state is saved on recycle.
     */
    private var recyclerView: RecyclerView? = null

    private var state: Parcelable? = null

    fun scrollToPosition(position: Int) {
        recyclerView?.let {
            // Skips the call when there are fewer than position + 1 items. For example,
            // position 2 needs at least 3.
            if (liveHeroAdapter.itemCount < position + 1) return
            it.smoothScrollToPosition(position)
        }
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(liveHeroAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ListViewHolder {
        val binding = ItemLiveHeroListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding)
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        recyclerView?.let { state = it.getState() }
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = 1

    inner class ListViewHolder(
        private val binding: ItemLiveHeroListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: LiveHeroAdapter) {
            binding.liveHeroListRecyclerView.apply {
                recyclerView = this
                // The !! holds because recyclerView was assigned just above.
                makeItSnap { position -> onScrolled(position); state = recyclerView!!.getState() }
                this.adapter = adapter
                // Restoring comes after the adapter is attached; on the first bind, state is still
                // null.
                restoreState(state)
            }
        }
    }

}
