/*
 * Wraps a PlaylistHeroAdapter in a single outer row that holds a title and a horizontal inner list
 * that snaps. This adapter keeps the title and a visibility flag and pushes changes to the row
 * with notifyItemChanged(0). The inner list's state is captured with getState when the row is
 * recycled and after each snap. It is handed back through restoreState on the next bind, so the
 * position in the inner list carries over when the row is rebound.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListHorizontalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.makeItSnap
import torvonia.ca.listenandroid.app_v2.util.restoreState

class PlaylistHeroListAdapter(
    private val playlistHeroAdapter: PlaylistHeroAdapter
) : RecyclerView.Adapter<PlaylistHeroListAdapter.ListViewHolder>() {

    /**
     * When false, the row is collapsed to height 0 instead of removed, so getItemCount stays 1.
     */
    private var isVisible: Boolean = true
    private var title: String = ""
    /**
     * Points at the inner list of the row bound most recently, and is set only inside bind.
     */
    private lateinit var recyclerView: RecyclerView
    private var state: Parcelable? = null

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(playlistHeroAdapter)
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        // The isInitialized check avoids an UninitializedPropertyAccessException when no row has
        // been bound yet.
        if (::recyclerView.isInitialized) {
            recyclerView.apply {
                state = getState()
            }
        }
        super.onViewRecycled(holder)
    }

    fun setIsVisible(isVisible: Boolean) {
        if (this.isVisible == isVisible) return
        this.isVisible = isVisible
        // The adapter only has position 0, so this rebinds its one row, which reapplies height and
        // title.
        notifyItemChanged(0)
    }

    fun updateTitle(title: String) {
        if (this.title == title) return
        this.title = title
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = ItemListHorizontalWithTitleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ListViewHolder(binding)
    }

    inner class ListViewHolder(
        private val binding: ItemListHorizontalWithTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(adapter: PlaylistHeroAdapter) {
            binding.llHorizontalListContainer.apply {
                if (!isVisible) {
                    // A height of 0 hides the row while it stays in the outer list; WRAP_CONTENT
                    // below brings it back.
                    layoutParams.height = 0
                } else {
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                }
            }
            binding.tvHorizontalListTitle.apply {
                text = title
            }
            recyclerView = binding.rvHorizontalList
            recyclerView.apply {
                // The callback ignores the snap position and just stores the current state, so a
                // later rebind restores the state as of the last snap.
                makeItSnap { snapPosition ->
                    state = recyclerView.getState()
                }
                this.adapter = adapter
                // Runs after the hero adapter is attached, so the saved state is applied to the
                // list that now holds the cards.
                restoreState(state)
            }
        }
    }

    override fun getItemCount(): Int {
        // Always one row: the titled horizontal list.
        return 1
    }
}
