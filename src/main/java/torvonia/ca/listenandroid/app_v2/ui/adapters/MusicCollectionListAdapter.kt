/*
 * Wraps a MusicCollectionAdapter in a single titled row that holds a horizontal RecyclerView. The
 * inner list's scroll position is kept in this outer adapter, so it outlives the view holder. It
 * is saved whenever the scroll state changes and whenever the row is recycled. It is restored each
 * time the row is bound again.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemListHorizontalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.onScrollStateChanged
import torvonia.ca.listenandroid.app_v2.util.restoreState

class MusicCollectionListAdapter(
    private val musicCollectionAdapter: MusicCollectionAdapter
) : RecyclerView.Adapter<MusicCollectionListAdapter.ListViewHolder>() {

    /**
     * Last saved state of the inner list; it stays null until the first save.
     */
    private var state: Parcelable? = null

    /**
     * Set only in bind, so every use before the first bind must check isInitialized.
     */
    private lateinit var recyclerView: RecyclerView

    inner class ListViewHolder(
        private val binding: ItemListHorizontalWithTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind attaches the same shared inner adapter to the freshly bound horizontal list.
         */
        fun bind(adapter: MusicCollectionAdapter) {
            binding.tvHorizontalListTitle.apply {
                text = context.getString(R.string.title_all_music_collection)
            }

            // This must be assigned before the scroll callback is registered, because saveState
            // reads this field.
            recyclerView = binding.rvHorizontalList

            recyclerView.adapter = adapter

            // The state is saved on every scroll-state change, so an unexpected recycle still
            // leaves a recent position.
            recyclerView.onScrollStateChanged {
                saveState() // Save state whenever scrolled
            }

            // Restore the state
            recyclerView.restoreState(state)
        }
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(musicCollectionAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder
        = ListViewHolder(
            ItemListHorizontalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * There is exactly one row, which hosts the whole inner list.
     */
    override fun getItemCount(): Int = 1

    override fun onViewRecycled(holder: ListViewHolder) {
        // A holder can be recycled before any bind has set the lateinit field, so the check
        // prevents an uninitialized access.
        if(this::recyclerView.isInitialized) saveState()
        super.onViewRecycled(holder)
    }

    /**
     * Save the current recycler view state.
     */
    private fun saveState() {
        state = recyclerView.getState()
    }
}
