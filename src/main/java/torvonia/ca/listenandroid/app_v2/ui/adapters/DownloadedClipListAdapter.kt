/*
 * Hosts the downloaded-clip adapter inside one outer row whose title is hidden, and turns swipe
 * positions from that inner list into Clip callbacks. Each bind re-registers this class as the
 * inner adapter's swipe listener and, once per holder, attaches a swipe helper driven by the inner
 * adapter.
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


class DownloadedClipListAdapter(
  private val downloadedClipAdapter: DownloadedClipAdapter,
  private val onRemove: Function1<Clip, Unit>
) : RecyclerView.Adapter<DownloadedClipListAdapter.ListViewHolder>(), DownloadedClipAdapter.SwipeListener {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
    val binding = ItemListVerticalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ListViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return 1
  }

  override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
    // This must run before any swipe, because the inner adapter's listener is lateinit.
    downloadedClipAdapter.setListener(this)
    holder.bind(downloadedClipAdapter)
  }

  override fun onRemove(position: Int) {
    // An index at or beyond the current list size is ignored. For example, position 4 on a list of
    // 4 clips fires nothing.
    if (position < downloadedClipAdapter.currentList.size)
      onRemove.invoke(downloadedClipAdapter.currentList[position])
  }

  override fun onDrag(viewHolder: RecyclerView.ViewHolder) {
  }

  inner class ListViewHolder(private val binding: ItemListVerticalWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    private var touchHelper: ItemTouchHelper? = null

    fun bind(adapter: DownloadedClipAdapter) {
      binding.tvVerticalListTitle.setIsVisible(false)
      binding.rvVerticalList.adapter = adapter
      // This guard keeps rebinds from stacking a second helper on the same list.
      if (touchHelper == null) {
        val callback = ListSwipeCallback(downloadedClipAdapter, binding.rvVerticalList.context)
        touchHelper = ItemTouchHelper(callback).also { it.attachToRecyclerView(binding.rvVerticalList) }
      }
    }
  }
}
