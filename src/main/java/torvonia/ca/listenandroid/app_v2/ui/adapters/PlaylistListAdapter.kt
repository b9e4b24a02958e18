/*
 * Wraps a PlaylistAdapter in one outer row that holds a horizontal list, and keeps that list's
 * state across rebinds. The state is saved with getState when the row is recycled and restored
 * with restoreState on the next bind. Unlike the hero list, it has no title, no visibility flag
 * and no snap callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListHorizontalBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.restoreState

class PlaylistListAdapter(
    private val playlistAdapter: PlaylistAdapter
) : RecyclerView.Adapter<PlaylistListAdapter.ListViewHolder>() {

    /**
     * Set on each bind to the current row's inner list; the recycle hook checks isInitialized
     * before reading it.
     */
    private lateinit var recyclerView: RecyclerView
    private var state: Parcelable? = null

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(playlistAdapter)
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        if (::recyclerView.isInitialized) {
            recyclerView.apply {
                // Saved before super so the state is taken while the inner list is still attached
                // to this row.
                state = getState()
            }
        }
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = ItemListHorizontalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ListViewHolder(binding)
    }

    inner class ListViewHolder(
        private val binding: ItemListHorizontalBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(adapter: PlaylistAdapter) {
            recyclerView = binding.rvHorizontalList
            recyclerView.apply {
                this.adapter = adapter
                // The state is null until the first recycle, and from then on holds the last saved
                // state.
                restoreState(state)
            }
        }
    }

    override fun getItemCount(): Int {
        // One row only, which carries the whole playlist list.
        return 1
    }
}
