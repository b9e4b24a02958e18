/*
 * Wraps a FavouriteAdapter in a one-row outer list that shows a title above the inner RecyclerView
 * and collapses to zero height when the inner list is empty. On bind it registers itself as the
 * inner adapter's touch listener and attaches swipe handling once per row view. A swipe removal
 * comes back as a position, which is turned into the FavouriteItem at that position and handed to
 * the onRemove callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.util.ListSwipeCallback

class FavouriteListAdapter(
    private val favouriteAdapter: FavouriteAdapter,
    private val onRemove: (FavouriteItem) -> Unit
) : RecyclerView.Adapter<FavouriteListAdapter.ListViewHolder>(), FavouriteAdapter.FavouriteTouchListener {

    /**
     * Shown in the single row, and stays empty until updateTitle is called.
     */
    private var title = ""

    inner class ListViewHolder(
        private val binding: ItemListVerticalWithTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Guards against adding a second ItemTouchHelper to the same inner RecyclerView when the
         * row is bound again.
         */
        private var swipeAttached = false
        fun bind(adapter: FavouriteAdapter) {
            binding.apply {
                // hide the FavouriteList if there are no items in it
                llVerticalListContainer.layoutParams.height = if (adapter.itemCount == 0) 0
                else ViewGroup.LayoutParams.WRAP_CONTENT
                tvVerticalListTitle.text = title
                rvVerticalList.adapter = adapter
                // attach the swipeable item touch helper once per row view
                if (!swipeAttached) {
                    val swipeCallback = ListSwipeCallback(favouriteAdapter, rvVerticalList.context)
                    val itemTouchHelper = ItemTouchHelper(swipeCallback)
                    itemTouchHelper.attachToRecyclerView(rvVerticalList)
                    swipeAttached = true
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ListViewHolder, index: Int) {
        // Registered on every bind, so the inner adapter's lateinit listener is set before any
        // swipe can reach it.
        favouriteAdapter.setFavouriteTouchListener(this)
        viewHolder.bind(favouriteAdapter)
    }

    override fun onDrag(viewHolder: RecyclerView.ViewHolder) {

    }

    override fun onRemove(position: Int) {
        // The bounds check drops removals for positions past the end of the current list, e.g. a
        // swipe at position 3 arriving after the list has shrunk to 3 items.
        if (position < favouriteAdapter.currentList.size) onRemove(favouriteAdapter.currentList[position])
    }

    fun updateTitle(title: String) {
        if (this.title == title) return

        this.title = title
        // Only row 0 exists, so rebinding that row is enough to show the new title.
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding =
            ItemListVerticalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Always one row, because the whole favourites list lives inside it.
        return 1
    }
}
