/*
 * Lists playlists through ListAdapter and also tracks one shared PlayerState that drives every
 * row's play/pause button. When a new state comes in, the adapter stores it and rebinds all rows.
 * Each bind first binds the playlist and then applies the stored state. Rows get their click and
 * play/pause callbacks when they are created and are unbound when recycled.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import torvonia.ca.listenandroid.app_v2.databinding.ItemMusicBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.MusicCollectionPlaylistViewHolder
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.media.util.PlayerState

class MusicCollectionPlaylistAdapter(
    private val onClick: (position: Int, playlist: Playlist) -> Unit,
    private val onPlayPause: (position: Int, playlist: Playlist) -> Unit
) : ListAdapter<Playlist, MusicCollectionPlaylistViewHolder>(PlaylistDiffCallback) {
    /**
     * Items are the same only when the whole objects are equal; contents match when the ids match.
     */
    object PlaylistDiffCallback : DiffUtil.ItemCallback<Playlist>() {
        override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * The adapter starts out Idle with a null argument until updateParentPlayButtons sets a
     * different state.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)

    /**
     * Updates the play/pause button for all the visible items.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateParentPlayButtons(playerState: PlayerState) {
        // An equal state returns early, so repeated identical updates never trigger a full rebind.
        if(this.playerState == playerState) return

        this.playerState = playerState
        // Every row is rebound, and onBindViewHolder then applies the new state to each visible
        // button.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicCollectionPlaylistViewHolder
        = MusicCollectionPlaylistViewHolder(
            ItemMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
            onPlayPause
        )

    override fun onBindViewHolder(holder: MusicCollectionPlaylistViewHolder, position: Int) {
        holder.bind(position, getItem(position))
        // This runs on every bind, so rows that scroll into view also show the current state.
        holder.updatePlayButton(playerState)
    }

    override fun onViewRecycled(holder: MusicCollectionPlaylistViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
