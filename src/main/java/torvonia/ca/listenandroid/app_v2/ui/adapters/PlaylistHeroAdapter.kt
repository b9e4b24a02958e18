/*
 * Shows PlaylistLineup entries as hero cards, passing each card's position and lineup to the click
 * or play/pause callback. One PlayerState is kept for the whole adapter and drives every card's
 * play button. updateParentPlayButtons replaces that state and rebinds all cards, while list
 * changes go through DiffUtil with the callback below.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlaylistHeroBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PlaylistHeroViewHolder
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup
import torvonia.ca.listenandroid.media.util.PlayerState

class PlaylistHeroAdapter(
    private val onClick: (Int, PlaylistLineup) -> Unit,
    private val onPlayPause: (Int, PlaylistLineup) -> Unit,
) : ListAdapter<PlaylistLineup, PlaylistHeroViewHolder>(PlaylistHeroDiffCallback) {
    /**
     * Starts as Idle(null), so cards bound before the first player update still get a state.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)
    override fun onBindViewHolder(holder: PlaylistHeroViewHolder, position: Int) {
        // Get specific playlist, and bind to specific view holder
        val playlistLineup = getItem(position)
        holder.apply {
            bind(position, playlistLineup)
            // Reapplied on every bind, so a recycled card never keeps the play button of the
            // lineup it showed before.
            updatePlayButton(playerState)
        }
    }

    override fun onViewRecycled(holder: PlaylistHeroViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateParentPlayButtons(playerState: PlayerState) {
        // The early return stops a repeated, equal state from redrawing every card.
        if (this.playerState == playerState) return
        this.playerState = playerState
        // A full rebind is used because the state is not tied to one position: any card's play
        // button may need to change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistHeroViewHolder {
        val binding = ItemPlaylistHeroBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlaylistHeroViewHolder(binding, onClick, onPlayPause)
    }

    // DiffUtil creates methods that are used to determine if the data you have and the data you expect to
    // show are the same
    object PlaylistHeroDiffCallback : DiffUtil.ItemCallback<PlaylistLineup>() {
        override fun areItemsTheSame(oldItem: PlaylistLineup, newItem: PlaylistLineup): Boolean {
            // Identity here is full equality by equals, so two lineups that differ in any compared
            // field count as different items.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PlaylistLineup, newItem: PlaylistLineup): Boolean {
            // Reached only for pairs already equal by equals, and then checks the playlist's id,
            // title and hero image URL.
            return oldItem.playlist.id == newItem.playlist.id
                    && oldItem.playlist.title == newItem.playlist.title
                    && oldItem.playlist.heroImageURL == newItem.playlist.heroImageURL
        }
    }
}
