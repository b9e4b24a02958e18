/*
 * Wraps the given ShowAdapter in a single outer row that holds a title and a horizontal
 * RecyclerView. The nested list's scroll state is saved whenever its scroll state changes and when
 * the outer row is recycled. It is restored on every bind, so the horizontal position survives
 * rebinding. updateTitle redraws only that one row.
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

class ShowListAdapter(private val showAdapter: ShowAdapter): RecyclerView.Adapter<ShowListAdapter.ListViewHolder>() {
    private var title = ""
    /**
     * The last saved scroll state of the nested list, or null before any save.
     */
    private var state: Parcelable? = null
    /**
     * Set on the first bind, so code that runs before then must check isInitialized.
     */
    private lateinit var recyclerView: RecyclerView

    fun updateTitle(title: String) {
        if(this.title == title)
            return

        this.title = title
        // The adapter always has exactly one item, so position 0 is the title row.
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        return holder.bind(showAdapter)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = ItemListHorizontalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ListViewHolder(binding)
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        // Recycling can happen before any bind has set recyclerView, so the check avoids reading
        // an uninitialized lateinit.
        if(::recyclerView.isInitialized)
            this.state = recyclerView.getState()

        super.onViewRecycled(holder)
    }

    override fun getItemCount() = 1

    inner class ListViewHolder(private val binding : ItemListHorizontalWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: ShowAdapter) {
            binding.tvHorizontalListTitle.text = title

            // Each bind stores the holder's nested list, so the saved state always comes from the
            // list currently shown.
            recyclerView = binding.rvHorizontalList
            recyclerView.adapter = adapter
            // Save the scroll position whenever scrolling state changes
            recyclerView.onScrollStateChanged { state = recyclerView.getState() }

            // Applied after the adapter is attached, so the restored position refers to the newly
            // bound items.
            recyclerView.restoreState(state)
        }
    }
}
