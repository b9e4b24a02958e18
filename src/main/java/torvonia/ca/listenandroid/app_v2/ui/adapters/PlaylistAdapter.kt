/*
 * Shows Playlist rows in a RecyclerView, passing each row's position and playlist to the click or
 * play/pause callback given at construction. One PlayerState is shared by the whole adapter.
 * updateParentPlayButtons replaces that state and rebinds every row, so each view holder redraws
 * its play button from it.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemMusicBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PlaylistViewHolder
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.media.util.PlayerState

class PlaylistAdapter(
    private val onClick: (Int, Playlist) -> Unit,
    private val onPlayPause: (Int, Playlist) -> Unit
) : ListAdapter<Playlist, PlaylistViewHolder>(PlaylistDiffCallback) {
    /**
     * Starts as Idle(null), so rows bound before any player update still have a state to draw
     * from.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)
    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        // Get specific music item, and bind to specific view holder
        val playlist = getItem(position)
        holder.apply {
            bind(position, playlist)
            // Every bind reapplies the shared state, so a row scrolled back into view matches the
            // current player.
            updatePlayButton(playerState)
        }
    }

    override fun onViewRecycled(holder: PlaylistViewHolder) {
        // Unbind runs before the holder returns to the pool, so it lets go of what bind set up for
        // the old row.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateParentPlayButtons(playerState: PlayerState) {
        // An equal state returns early, which avoids rebinding every row on repeated identical
        // updates.
        if (this.playerState == playerState) return
        this.playerState = playerState
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val binding = ItemMusicBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlaylistViewHolder(binding, onClick, onPlayPause)
    }

    // DiffUtil creates methods that are used to determine if the data you have and the data you expect to
    // show are the same
    object PlaylistDiffCallback : DiffUtil.ItemCallback<Playlist>() {

        /**
         * Two rows count as the same item only when the Playlist objects are equal by equals.
         */
        override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
            // DiffUtil asks this only for pairs that already passed areItemsTheSame, and here the
            // id alone decides whether the contents match.
            return oldItem.id == newItem.id
        }
    }
}
