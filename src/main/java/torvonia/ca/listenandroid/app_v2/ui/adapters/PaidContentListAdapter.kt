/*
 * Hosts a PodcastAdapter in a single row that collapses to zero height when the inner adapter has
 * no items. The inner list's scroll state is stored on this outer adapter, saved on scroll-state
 * changes and on recycle, and restored on bind. Callers use refreshView to rebind that row, which
 * re-checks the item count and restores the saved state.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemListPaidContentBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.onScrollStateChanged
import torvonia.ca.listenandroid.app_v2.util.restoreState

class PaidContentListAdapter(
    private val paidContentAdapter: PodcastAdapter,
    private val onInfoClicked: () -> Unit
) : RecyclerView.Adapter<PaidContentListAdapter.ListViewHolder>() {

    /**
     * Holds the inner list's saved scroll state across rebinds and recycles; it is null before the
     * first save.
     */
    private var state: Parcelable? = null

    /**
     * Assigned only in bind, so it is checked with isInitialized in onViewRecycled.
     */
    private lateinit var recyclerView: RecyclerView

    inner class ListViewHolder(
        private val binding: ItemListPaidContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(adapter: PodcastAdapter) {

            // Collapse the container when there is no paid content
            val paidContentListContainer = binding.llPaidContentListContainer
            // The item count is read at bind time. An inner list that becomes empty or non-empty
            // later stays at its old height until refreshView rebinds the row.
            if(adapter.itemCount == 0)
                paidContentListContainer.layoutParams.height = 0
            else
                paidContentListContainer.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT

            // A click on the title calls onInfoClicked, which takes no arguments.
            binding.tvPaidContentList.setOnClickListener { onInfoClicked() }

            recyclerView = binding.rvPaidContentHorizontalList

            recyclerView.adapter = adapter

            // Save and restore state
            recyclerView.onScrollStateChanged { saveState() }

            // The state is restored only after the adapter is attached, so the restore applies to
            // the inner list as populated now.
            recyclerView.restoreState(state)
        }
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        // Recycling can happen before any bind, so the check avoids touching an unset lateinit
        // field.
        if(this::recyclerView.isInitialized) saveState()
        super.onViewRecycled(holder)
    }

    /**
     * Save the current recycler view state.
     */
    private fun saveState() {
        state = recyclerView.getState()
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(paidContentAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder
        = ListViewHolder(
            ItemListPaidContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * One row always exists; an empty inner list hides it through height 0 instead of removing it.
     */
    override fun getItemCount(): Int = 1

    /**
     * This rebinds row 0 and runs bind again, recomputing the container height from the inner
     * adapter's current count.
     */
    fun refreshView() {
        notifyItemChanged(0)
    }
}
