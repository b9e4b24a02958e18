/*
 * Feeds a list of live programs into hero rows and lays three pieces of adapter-wide state on each
 * row: player state for the play button, favourite station ids for the favourite button, and the
 * selected network. The list arrives through ListAdapter and is diffed with LiveHeroDiffCallback.
 * Each update method skips an equal value and otherwise rebinds every row with
 * notifyDataSetChanged, since the state touches all rows at once. Clicks go back to the owner
 * through the four callbacks handed to each holder.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import torvonia.ca.listenandroid.app_v2.databinding.ItemLiveHeroBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.LiveHeroViewHolder
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.media.util.PlayerState

class LiveHeroAdapter(
    private val onClick: (index: Int, liveProgram: LiveProgram) -> Unit,
    private val onPlayPause: (index: Int, liveProgram: LiveProgram) -> Unit,
    private val onFavourite: (liveProgram: LiveProgram) -> Unit,
    private val onRegionClick: (liveProgram: LiveProgram) -> Unit
) : ListAdapter<LiveProgram, LiveHeroViewHolder>(LiveHeroDiffCallback) {

    private var playerState: PlayerState = PlayerState.Idle(null)

    private var favouriteStationsIds: List<String> = emptyList()

    /**
     * Starts at 1 and is passed to every holder unchanged.
     */
    private var selectedNetwork: Int = 1

    @SuppressLint("NotifyDataSetChanged")
    fun updateFavourites(favouriteStationsIds: List<String>) {
        if (this.favouriteStationsIds == favouriteStationsIds) return
        this.favouriteStationsIds = favouriteStationsIds
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState) {
        if (this.playerState == playerState) return
        this.playerState = playerState
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedNetwork(selectedNetwork: Int) {
        if (this.selectedNetwork == selectedNetwork) return
        this.selectedNetwork = selectedNetwork
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LiveHeroViewHolder, position: Int) {

        val liveProgram = getItem(position)
        val isFavourite =
            favouriteStationsIds.contains(liveProgram.streamNetwork.stream.newId.toString())

        holder.apply {
            // The three state updates follow bind, so every rebind reapplies the adapter's current
            // values to the row.
            bind(position, liveProgram)
            updatePlayButton(playerState)
            updateFavouriteButton(isFavourite)
            updateSelectedNetwork(selectedNetwork)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : LiveHeroViewHolder {
        val binding = ItemLiveHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveHeroViewHolder(binding, onClick, onPlayPause, onFavourite, onRegionClick)
    }

    override fun onViewRecycled(holder: LiveHeroViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    object LiveHeroDiffCallback : DiffUtil.ItemCallback<LiveProgram>() {
        /**
         * Items match only when the programs are equal by ==, so an unequal program is handled as
         * a different item rather than a changed one.
         */
        override fun areItemsTheSame(oldItem: LiveProgram, newItem: LiveProgram): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: LiveProgram, newItem: LiveProgram): Boolean =
            oldItem.program.displayTitle == newItem.program.displayTitle &&
            oldItem.program.hostName == newItem.program.hostName &&
            oldItem.streamNetwork.stream.title == newItem.streamNetwork.stream.title
    }

}
