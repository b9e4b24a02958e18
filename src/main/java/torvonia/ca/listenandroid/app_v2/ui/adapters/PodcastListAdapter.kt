/*
 * Hosts a PodcastAdapter inside one titled horizontal section and keeps that section's scroll
 * state across rebinds and recycling. Each bind stores the inner RecyclerView in a field and
 * registers a scroll listener that saves state. It then restores the last saved state.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListHorizontalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.onScrollStateChanged
import torvonia.ca.listenandroid.app_v2.util.restoreState

class PodcastListAdapter(
    private val essentialPodcastAdapter: PodcastAdapter
) : RecyclerView.Adapter<PodcastListAdapter.ListViewHolder>() {
    override fun getItemCount() = 1

    /**
     * Set on every bind and read by the scroll listener and onViewRecycled, which checks
     * isInitialized first.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the last value from getState. It is null until the first save and is passed to
     * restoreState on every bind.
     */
    private var state: Parcelable? = null
    private var title = ""
    private var isVisible: Boolean = true

    inner class ListViewHolder(private val binding: ItemListHorizontalWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: PodcastAdapter) {
            binding.llHorizontalListContainer.run {
                layoutParams.height = if (adapter.itemCount != 0 && isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }

            binding.tvHorizontalListTitle.text = title

            recyclerView = binding.rvHorizontalList.apply {
                this.adapter = adapter
                onScrollStateChanged { this@PodcastListAdapter.state = this@PodcastListAdapter.recyclerView.getState() }
            }
            // Runs after the adapter is attached, so a rebind caused by setIsVisible or
            // updateTitle brings back the state saved before it.
            recyclerView.restoreState(state)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder =
        ListViewHolder(ItemListHorizontalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) = holder.bind(essentialPodcastAdapter)

    override fun onViewRecycled(holder: ListViewHolder) {
        // Saves here too, because the listener saves only when the scroll state changes.
        if (this::recyclerView.isInitialized) state = recyclerView.getState()
        super.onViewRecycled(holder)
    }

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
}
