/*
 * Lists play history entries in a RecyclerView through PlayHistoryViewHolder. Each row also gets
 * the player state, the sign-in state and whether the entry is among the downloaded clips. The
 * adapter holds these three values and changes them through update methods that rebind every row,
 * returning early when nothing changed. Callbacks for click, play or pause, download and sign-in
 * are passed straight into each created holder.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlayHistoryBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PlayHistoryViewHolder
import torvonia.ca.listenandroid.app_v2.util.isNumeric
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.media.util.PlayerState

class PlayHistoryAdapter(
    private val onClick: (Int, PlayHistory) -> Unit,
    private val onPlayPause: (Int, PlayHistory) -> Unit,
    private val onDownload: (PlayHistory) -> Unit,
    private val onSignIn: () -> Unit
) : ListAdapter<PlayHistory, PlayHistoryViewHolder>(PlayHistoryDiffCallback) {

    /**
     * Shared by all rows, and changed only by updatePlayButtons together with isUserSignedIn.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)
    private var isUserSignedIn = false
    private var downloadedClips: List<Clip> = listOf()

    override fun onBindViewHolder(holder: PlayHistoryViewHolder, index: Int) {
        val playHistory = getItem(index)
        // Clip ids are integers, so only a numeric history id can match: id "42" counts as
        // downloaded when some clip has clipID 42, while a non-numeric id is never downloaded. The
        // map runs over every downloaded clip on each bind.
        val isDownloaded = if (playHistory.id.isNumeric()) {
            downloadedClips.map { it.clipID }.contains(playHistory.id.toInt())
        } else {
            false
        }
        holder.bind(index, playHistory)
        holder.updatePlayButton(playerState, isUserSignedIn)
        holder.updateDownloadButton(isDownloaded, isUserSignedIn)
    }

    override fun onViewRecycled(holder: PlayHistoryViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshViews() {
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDownloadedClips(clips: List<Clip>) {
        if (downloadedClips == clips) return

        downloadedClips = clips
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState, isUserSignedIn: Boolean) {
        // Both values must match for the early return, so a change in either one rebinds all rows.
        if (this.playerState == playerState && this.isUserSignedIn == isUserSignedIn) return

        this.playerState = playerState
        this.isUserSignedIn = isUserSignedIn
        notifyDataSetChanged()
    }

    /**
     * Items count as the same only when they are equal as whole values. Contents match on id,
     * parentId and title, so no other field is compared.
     */
    object PlayHistoryDiffCallback : DiffUtil.ItemCallback<PlayHistory>() {
        override fun areItemsTheSame(oldItem: PlayHistory, newItem: PlayHistory): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PlayHistory,
            newItem: PlayHistory
        ): Boolean {
            return oldItem.id == newItem.id && oldItem.parentId == newItem.parentId && oldItem.title == newItem.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayHistoryViewHolder {
        val binding =
            ItemPlayHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayHistoryViewHolder(
            binding,
            onClick,
            onPlayPause,
            onDownload,
            onSignIn,
        )
    }
}
