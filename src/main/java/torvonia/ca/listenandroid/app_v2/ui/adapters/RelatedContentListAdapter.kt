/*
 * Puts the horizontal related-content list in a single titled row and keeps its scroll state when
 * the row is recycled. On recycle, the inner RecyclerView state is saved with getState. The next
 * bind reattaches the same inner adapter and restores that state. The row collapses to zero height
 * while the inner adapter has no items.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListHorizontalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.restoreState

class RelatedContentListAdapter(
    private val relatedContentAdapter: RelatedContentAdapter
) : RecyclerView.Adapter<RelatedContentListAdapter.ListViewHolder>() { // Wrapper class for the actual adapter displayed in the recycler view
    private var title = ""
    /**
     * Holds the inner list of the most recently bound row. onViewRecycled reads it to save the
     * state.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Stays null until the first recycle. It is passed to restoreState on every bind.
     */
    private var state: Parcelable? = null

    fun updateTitle(title: String) {
        if (this.title == title) return
        this.title = title
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        return ListViewHolder(ItemListHorizontalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(relatedContentAdapter)
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        // The state is captured before super so the inner list still holds its current scroll
        // position.
        recyclerView?.let { state = it.getState() }
        super.onViewRecycled(holder)
    }

    inner class ListViewHolder(private val binding: ItemListHorizontalWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: RelatedContentAdapter) {
            with(binding.llHorizontalListContainer) {
                // The item count is read only at bind time. A change in the inner list resizes
                // this row only after the row is rebound, for example by updateTitle calling
                // notifyItemChanged(0).
                if (adapter.itemCount == 0) {
                    layoutParams.height = 0
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            binding.tvHorizontalListTitle.text = title
            // This is stored before the adapter is attached, so a later recycle saves the state of
            // this exact list.
            recyclerView = binding.rvHorizontalList
            recyclerView!!.adapter = adapter
            recyclerView!!.restoreState(state)
        }
    }
}
