/*
 * Feeds a RecyclerView with items of four kinds: station, show, podcast and playlist entries. Each
 * row is bound through FavouriteViewHolder with its item and the player state that all rows share.
 * The adapter holds that state once and pushes it to every row through updatePlayButtons, which
 * rebinds all rows only when the state has changed. Swipe removals arrive through ListSwipeHandler
 * and are passed on to the FavouriteTouchListener set beforehand, and drags are refused.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemFavouriteBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePodcastItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.app_v2.ui.view_holders.FavouriteViewHolder
import torvonia.ca.listenandroid.app_v2.util.ListSwipeHandler
import torvonia.ca.listenandroid.media.util.PlayerState

class FavouriteAdapter(
    private val onClick: (Int, FavouriteItem) -> Unit,
    private val onPlayPausePlaylist: (Int, Playlist) -> Unit
) : ListAdapter<FavouriteItem, FavouriteViewHolder>(FavouriteDiffCallback), ListSwipeHandler {

    /**
     * Set through setFavouriteTouchListener, and it must be set before the first swipe removal
     * arrives, because reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: FavouriteTouchListener

    /**
     * Starts as an idle state so that rows bound before any player update still get a state, and
     * it is replaced only through updatePlayButtons.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)

    override fun onBindViewHolder(favouriteViewHolder: FavouriteViewHolder, index: Int) {
        val favouriteItem = getItem(index)

        favouriteViewHolder.bind(index, favouriteItem)
        // The play button is refreshed on every bind, so a full rebind is how a new player state
        // reaches rows that are already on screen.
        favouriteViewHolder.updatePlayButton(playerState)
    }

    override fun onItemRemoved(position: Int) {
        listener.onRemove(position)
    }

    override fun onViewRecycled(holder: FavouriteViewHolder) {
        // Lets the holder undo its bind before RecyclerView reuses it for another position.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState) {
        // Equal states skip the full rebind, so repeated identical updates from the player do not
        // redraw every row.
        if (this.playerState == playerState) return

        this.playerState = playerState
        notifyDataSetChanged()
    }

    /**
     * Items count as the same only when they are equal as whole values. Contents match when both
     * items are of the same kind and share the id for that kind, e.g. two show items that both
     * have show.id 7, and items of different kinds never match.
     */
    object FavouriteDiffCallback : DiffUtil.ItemCallback<FavouriteItem>() {
        override fun areItemsTheSame(oldItem: FavouriteItem, newItem: FavouriteItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FavouriteItem, newItem: FavouriteItem): Boolean {
            return oldItem is FavouriteStationItem && newItem is FavouriteStationItem && oldItem.liveProgram.streamNetwork.stream.newId == newItem.liveProgram.streamNetwork.stream.newId || oldItem is FavouriteShowItem && newItem is FavouriteShowItem && oldItem.show.id == newItem.show.id || oldItem is FavouritePodcastItem && newItem is FavouritePodcastItem && oldItem.show.id == newItem.show.id || oldItem is FavouritePlaylistItem && newItem is FavouritePlaylistItem && oldItem.playlist.id == newItem.playlist.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder {
        val binding =
            ItemFavouriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteViewHolder(
            binding,
            onClick,
            onPlayPausePlaylist,
        )
    }

    /**
     * Returning false refuses every drag move, so no row is moved by dragging.
     */
    override fun onItemDragged(fromPosition: Int, toPosition: Int, holder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    fun setFavouriteTouchListener(favouriteTouchListener: FavouriteTouchListener) {
        listener = favouriteTouchListener
    }

    /**
     * Implemented by the owner of this adapter to receive swipe removals, given as adapter
     * positions.
     */
    interface FavouriteTouchListener {
        fun onDrag(viewHolder: RecyclerView.ViewHolder)
        fun onRemove(position: Int)
    }
}
