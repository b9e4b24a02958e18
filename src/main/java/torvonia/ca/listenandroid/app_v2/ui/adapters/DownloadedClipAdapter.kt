/*
 * Shows downloaded clips in a RecyclerView using the same row holder as bookmarks, with every row
 * bound as downloaded and signed in. Only the player state is tracked, and pushing it through
 * updatePlayButtons redraws all rows when it changes. Swipe removals are forwarded by position to
 * a SwipeListener that setListener must install first.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil

import torvonia.ca.listenandroid.app_v2.databinding.ItemClipLibraryBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ClipLibraryViewHolder
import torvonia.ca.listenandroid.app_v2.util.ListSwipeHandler
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState


class DownloadedClipAdapter(
  private val onClick: (Int, Clip) -> Unit,
  private val onPlayPause: (Int, Clip) -> Unit
): ListAdapter<Clip, ClipLibraryViewHolder>(DownloadedClipDiffCallback), ListSwipeHandler {
  private var playerState: PlayerState = PlayerState.Idle(null)

  interface SwipeListener {
    fun onRemove(position: Int)

    fun onDrag(holder: RecyclerView.ViewHolder)
  }

  /**
   * Because this is lateinit, a swipe before setListener makes onItemRemoved throw.
   */
  private lateinit var listener: SwipeListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipLibraryViewHolder {
    val binding = ItemClipLibraryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    // The download and sign-in actions get empty lambdas, so invoking them on this list has no
    // effect.
    return ClipLibraryViewHolder(binding, onClick, onPlayPause, { _: Clip -> }, {})
  }


  @SuppressLint("NotifyDataSetChanged")
  fun updatePlayButtons(playerState: PlayerState) {
    // Skips the full redraw when the same player state is pushed again.
    if (this.playerState == playerState) return
    this.playerState = playerState
    this.notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ClipLibraryViewHolder, position: Int) {
    val clip = getItem(position)
    holder.bind(position, clip)
    // Rows are bound as signed in and downloaded regardless of the actual account or download
    // state.
    holder.updatePlayButton(playerState, true)
    holder.updateDownloadButton(true, true)
  }

  override fun onViewRecycled(holder: ClipLibraryViewHolder) {
    holder.unbind()
    super.onViewRecycled(holder)
  }

  override fun onItemDragged(fromPosition: Int, toPosition: Int, holder: RecyclerView.ViewHolder): Boolean {
    return false
  }

  override fun onItemRemoved(position: Int) {
    listener.onRemove(position)
  }

  fun setListener(swipeListener: SwipeListener) {
    listener = swipeListener
  }

  object DownloadedClipDiffCallback : DiffUtil.ItemCallback<Clip>() {
    override fun areItemsTheSame(oldItem: Clip, newItem: Clip): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Clip, newItem: Clip): Boolean {
      return oldItem.clipID == newItem.clipID
    }
  }
}
