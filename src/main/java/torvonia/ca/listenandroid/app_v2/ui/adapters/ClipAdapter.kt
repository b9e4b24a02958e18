/*
 * Lists clips through ListAdapter and keeps three pieces of shared state beside the submitted
 * list: the player state, the signed-in flag and the downloaded clip ids. Each update method
 * stores new state and redraws every row. onBindViewHolder then combines the item at that position
 * with this state to set its play and download buttons. The four callbacks go unchanged to every
 * ClipViewHolder.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemClipBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ClipViewHolder
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

class ClipAdapter(
    private val onClick: (position: Int, item: Clip) -> (Unit),
    private val onPlayPause: (position: Int, item: Clip) -> (Unit),
    private val onSignIn: () -> (Unit),
    private val onDownload: (item: Clip) -> (Unit)
) : ListAdapter<Clip, ClipViewHolder>(ClipSmallDiffCallback) {

    private var isUserSignedIn: Boolean  = false
    /**
     * Stays Idle(null) until updatePlayButtons first runs.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)

    /**
     * Checked per row with contains, a linear scan over these ids on each bind.
     */
    private var downloadedClipsIds: List<Int> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun refreshViews() {
        // Forces every row to rebind with the current list and state, without changing either.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDownloadedClips(downloadedClipsIds: List<Int>) {
        // Lists are compared by content, so an equal list skips the full redraw.
        if (this.downloadedClipsIds == downloadedClipsIds) return
        this.downloadedClipsIds = downloadedClipsIds
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState, isUserSignedIn: Boolean) {
        // Both values must match to skip. A change in either redraws all rows, since every row's
        // play and download buttons read them.
        if (this.playerState == playerState && this.isUserSignedIn == isUserSignedIn) return
        this.playerState  = playerState
        this.isUserSignedIn = isUserSignedIn
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipViewHolder {
        val binding = ItemClipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClipViewHolder(binding, onClick, onPlayPause, onSignIn, onDownload)
    }

    override fun onBindViewHolder(holder: ClipViewHolder, position: Int) {
        val item = getItem(position)
        // With downloadedClipsIds [3, 7], a clip with clipID 7 gets true and one with clipID 5
        // gets false.
        val isDownloaded = downloadedClipsIds.contains(item.clipID)
        holder.bind(position, item)
        // Both buttons are reset from the shared state on every bind, which is why the update
        // methods only need to trigger a redraw.
        holder.updatePlayButton(playerState, isUserSignedIn)
        holder.updateDownloadButton(isDownloaded, isUserSignedIn)
    }

    object ClipSmallDiffCallback : DiffUtil.ItemCallback<Clip>() {
        override fun areItemsTheSame(oldItem: Clip,
                                     newItem: Clip): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Clip, newItem: Clip): Boolean {
            return oldItem.clipID == newItem.clipID && oldItem.showID == newItem.showID
        }
    }
}
