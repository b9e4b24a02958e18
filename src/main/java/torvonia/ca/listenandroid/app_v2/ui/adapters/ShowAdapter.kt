/*
 * Shows a list of Show rows through ListAdapter, which diffs each submitted list using
 * ShowDiffCallback and rebinds only the rows that changed. Each row's view holder gets the click
 * and play/pause callbacks, which are called with the row index and the show. One PlayerState is
 * shared by all rows. updateParentPlayButtons replaces it and redraws every row, and
 * onBindViewHolder always binds the show first and then applies that state to the row's play
 * button.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import torvonia.ca.listenandroid.app_v2.databinding.ItemShowBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ShowViewHolder
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.media.util.PlayerState

class ShowAdapter(private val onClick: (rowIndex:Int, show: Show) -> Unit,
                  private val onPlayPause: (rowIndex:Int, show: Show) -> Unit): ListAdapter<Show, ShowViewHolder>(ShowDiffCallback) {

    /**
     * Starts idle with a null argument, so rows bound before the first update show the idle button
     * state.
     */
    private var playerState : PlayerState = PlayerState.Idle(null)

    @SuppressLint("NotifyDataSetChanged")
    fun updateParentPlayButtons(playerState: PlayerState){
        // An equal state returns early, so repeated updates with the same state do not redraw the
        // whole list.
        if(this.playerState == playerState)
            return

        this.playerState = playerState
        // Every row's play button depends on the shared state, so every row is rebound instead of
        // a single item.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShowViewHolder, position: Int) {
        holder.bind(position, getItem(position))
        holder.updatePlayButton(this.playerState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        val binding = ItemShowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShowViewHolder(binding, onClick, onPlayPause)
    }

    /**
     * Unbinds the holder before the recycler reuses it for a different show.
     */
    override fun onViewRecycled(holder: ShowViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    object ShowDiffCallback: DiffUtil.ItemCallback<Show>() {
        override fun areItemsTheSame(oldItem: Show, newItem: Show): Boolean {
            // Identity here is the Show's own equality, not only its id.
            return oldItem ==newItem
        }

        override fun areContentsTheSame(
            oldItem: Show,
            newItem: Show
        ): Boolean {
            // Only id, title, image and hosts are compared, so a change to any other field does
            // not rebind the row.
            return oldItem.id == newItem.id && oldItem.title == newItem.title && oldItem.image == newItem.image && oldItem.hosts == newItem.hosts
        }
    }
}
