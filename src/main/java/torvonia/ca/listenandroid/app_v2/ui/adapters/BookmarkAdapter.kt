/*
 * Feeds clip rows to a RecyclerView, diffing list updates and applying three pieces of list-wide
 * state to every bound row: the downloaded clips, the player state and the sign-in status. Callers
 * push that state through the update methods, and each one redraws all rows only when the new
 * value differs from the stored one. Swipe removal is passed on by row position to the
 * SwipeListener, which setListener must install before any swipe.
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


class BookmarkAdapter(
  private val onClick: (Int, Clip) -> Unit,
  private val onPlayPause: (Int, Clip) -> Unit,
  private val onDownload: Function1<Clip, Unit>,
  private val onSignIn: Function0<Unit>
): ListAdapter<Clip, ClipLibraryViewHolder>(BookmarkDiffCallback), ListSwipeHandler {
  /**
   * Rows are matched against this list by clipID only, so a clip counts as downloaded even if its
   * other fields differ.
   */
  private var downloadedClips: List<Clip> = listOf()
  private var playerState: PlayerState = PlayerState.Idle(null)
  private var isUserSignedIn = false

  interface SwipeListener {
    fun onRemove(position: Int)
    fun onDrag(holder: RecyclerView.ViewHolder)
  }

  /**
   * Because this is lateinit, onItemRemoved throws if a swipe arrives before setListener has run.
   */
  private lateinit var listener: SwipeListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipLibraryViewHolder {
    val binding = ItemClipLibraryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ClipLibraryViewHolder(binding, onClick, onPlayPause, onDownload, onSignIn)
  }

  @SuppressLint("NotifyDataSetChanged")
  fun refreshViews() {
    this.notifyDataSetChanged()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun updateDownloadedClips(downloadedClips: List<Clip>) {
    // List equality skips a full redraw when the same downloaded set is pushed again.
    if (this.downloadedClips == downloadedClips) return
    this.downloadedClips = downloadedClips
    this.notifyDataSetChanged()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun updatePlayButtons(
    playerState: PlayerState,
    isUserSignedIn: Boolean
  ) {
    // Redraws only if either the player state or the sign-in status changed. Both are stored
    // together because every bound row's play and download buttons read the sign-in flag.
    if (this.playerState == playerState && this.isUserSignedIn == isUserSignedIn) return
    this.playerState = playerState
    this.isUserSignedIn = isUserSignedIn
    this.notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ClipLibraryViewHolder, position: Int) {
    val clip = getItem(position)
    // For example, downloaded IDs [3, 7] mark the row for clip 7 as downloaded and the row for
    // clip 5 as not.
    val isDownloaded = downloadedClips.map { it.clipID }.contains(clip.clipID)
    holder.bind(position, clip)
    holder.updatePlayButton(playerState, isUserSignedIn)
    holder.updateDownloadButton(isDownloaded, isUserSignedIn)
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

  object BookmarkDiffCallback : DiffUtil.ItemCallback<Clip>() {
    override fun areItemsTheSame(oldItem: Clip, newItem: Clip): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Clip, newItem: Clip): Boolean {
      return oldItem.clipID == newItem.clipID
    }
  }
}
