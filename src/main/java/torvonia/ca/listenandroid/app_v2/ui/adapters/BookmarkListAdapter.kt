/*
 * Wraps the bookmark adapter in a single outer row holding a vertical list with its title hidden.
 * Swipe removals from that inner list come back here by position and are resolved against the
 * inner adapter's current list before onRemove is invoked with the Clip.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleBinding
import torvonia.ca.listenandroid.app_v2.util.ListSwipeCallback
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.Clip


class BookmarkListAdapter(
  private val bookmarkAdapter: BookmarkAdapter,
  private val onRemove: Function1<Clip, Unit>
) : RecyclerView.Adapter<BookmarkListAdapter.ListViewHolder>(), BookmarkAdapter.SwipeListener {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
    val binding = ItemListVerticalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ListViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return 1
  }

  override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
    // This is set on every bind so the inner adapter's lateinit listener is ready before the user
    // can swipe.
    bookmarkAdapter.setListener(this)
    holder.bind(bookmarkAdapter)
  }

  override fun onRemove(position: Int) {
    // Positions at or past the end of the current list, such as a stale index after the list
    // shrank, are dropped without a callback.
    if (position < bookmarkAdapter.currentList.size)
      onRemove.invoke(bookmarkAdapter.currentList[position])
  }

  override fun onDrag(viewHolder: RecyclerView.ViewHolder) {
  }

  inner class ListViewHolder(private val binding: ItemListVerticalWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    private var touchHelper: ItemTouchHelper? = null

    fun bind(adapter: BookmarkAdapter) {
      binding.tvVerticalListTitle.setIsVisible(false)
      binding.rvVerticalList.adapter = adapter
      // There is one helper per holder, so rebinding the row never attaches a second helper to the
      // same list.
      if (touchHelper == null) {
        val callback = ListSwipeCallback(bookmarkAdapter, binding.rvVerticalList.context)
        touchHelper = ItemTouchHelper(callback).also { it.attachToRecyclerView(binding.rvVerticalList) }
      }
    }
  }
}
