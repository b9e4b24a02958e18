/*
 * Hosts a HighlightHorizontalAdapter inside one outer row that shows a title above a horizontal,
 * snapping RecyclerView. The outer adapter keeps the title, a visibility flag and the inner list's
 * saved scroll state. Changes to the title or the flag rebind position 0. The scroll state is
 * captured when the row is recycled and each time the snap callback fires. It is then handed back
 * to the inner list on the next bind, so the scroll position survives rebinding.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListHorizontalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.makeItSnap
import torvonia.ca.listenandroid.app_v2.util.restoreState

class HighlightHorizontalListAdapter(
    private val highlightHorizontalAdapter: HighlightHorizontalAdapter
) : RecyclerView.Adapter<HighlightHorizontalListAdapter.ListViewHolder>() {

    private var title: String = ""
    private var isVisible: Boolean = true
    /**
     * Set to the row's inner list on the first bind; until then it is uninitialized, which
     * onViewRecycled checks before reading state.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Null until a state is first captured, so the first bind passes null to restoreState.
     */
    private var state: Parcelable? = null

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

    // region Adapter functions

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemListHorizontalWithTitleBinding.inflate(inflater, parent, false)
        return ListViewHolder(binding)
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        // Saves the inner list's state before the row is recycled, and is skipped if no bind has
        // happened yet.
        if (::recyclerView.isInitialized) state = recyclerView.getState()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(highlightHorizontalAdapter)
    }

    override fun getItemCount(): Int = 1

    // endregion

    inner class ListViewHolder(private val binding: ItemListHorizontalWithTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(adapter: HighlightHorizontalAdapter) {
            binding.apply {
                // Hiding collapses the container to zero height rather than removing the row, so
                // getItemCount stays 1 either way.
                if (!isVisible) {
                    llHorizontalListContainer.layoutParams.height = 0
                } else {
                    llHorizontalListContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                tvHorizontalListTitle.text = title
                recyclerView = rvHorizontalList
                // Remember the scroll state whenever the snap callback fires
                recyclerView.makeItSnap {
                    state = recyclerView.getState()
                }
                // The inner adapter is attached before the saved state is restored, and the same
                // adapter instance is reused on every bind.
                recyclerView.adapter = adapter
                recyclerView.restoreState(state)
            }
        }
    }
}
