/*
 * Displays Clip items in a vertical list through HighlightVerticalViewHolder, with each row's play
 * or pause button driven by one PlayerState held in the adapter. Submitted lists are diffed by
 * HighlightDiffCallback, and a new player state from updatePlayButtons rebinds every row.
 * onBindViewHolder fills the row from its clip and position, then applies the stored state.
 * onViewRecycled unbinds the holder before passing it on.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemHighlightVerticalBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.HighlightVerticalViewHolder
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

class HighlightVerticalAdapter(
    private val onClipClick: (Int, Clip) -> Unit,
    private val onShowClick: (Int, Clip) -> Unit,
    private val onPlayPauseClip: (Int, Clip) -> Unit
) : ListAdapter<Clip, HighlightVerticalViewHolder>(HighlightDiffCallback) {

    /**
     * Stays Idle with a null argument until updatePlayButtons is first called with a different
     * state.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightVerticalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHighlightVerticalBinding.inflate(inflater, parent, false)
        return HighlightVerticalViewHolder(binding, onClipClick, onShowClick, onPlayPauseClip)
    }

    override fun onBindViewHolder(holder: HighlightVerticalViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item)
        // Every rebind, including those from list diffs, reapplies the stored state, so no row
        // keeps an outdated button.
        holder.updatePlayButton(playerState)
    }

    override fun onViewRecycled(holder: HighlightVerticalViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState) {
        // An equal state changes nothing. A different one is stored, and notifyDataSetChanged
        // rebinds all rows because the same state drives each row's button.
        if (this.playerState == playerState) return
        this.playerState = playerState
        // Notify the adapter that the layout may need to be refreshed
        notifyDataSetChanged()
    }

    object HighlightDiffCallback : DiffUtil.ItemCallback<Clip>() {
        /**
         * A clip keeps its row across list updates when clipID matches. For example, a refetched
         * clip with the same ID but a new title is rebound in place rather than removed and
         * inserted.
         */
        override fun areItemsTheSame(oldItem: Clip, newItem: Clip): Boolean {
            return oldItem.clipID == newItem.clipID
        }

        override fun areContentsTheSame(oldItem: Clip, newItem: Clip): Boolean {
            return oldItem.clipID == newItem.clipID &&
                    oldItem.title == newItem.title &&
                    oldItem.mediaUrl == newItem.mediaUrl
        }
    }
}
