/*
 * Shows live programs as rows with a play button. ListAdapter with LiveProgramDiffCallback handles
 * list changes, and one shared player state drives the buttons. updatePlayButtons ignores an equal
 * state and otherwise rebinds every row, because each row reads that state in onBindViewHolder
 * after its program is bound.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import torvonia.ca.listenandroid.app_v2.databinding.ItemShowBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.LiveProgramViewHolder
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.media.util.PlayerState

class LiveProgramAdapter(
    private val onClick: (index: Int, liveProgram: LiveProgram) -> Unit,
    private val onPlayPause: (index: Int, liveProgram: LiveProgram) -> Unit
) : ListAdapter<LiveProgram, LiveProgramViewHolder>(LiveProgramDiffCallback) {

    /**
     * Idle(null) gives rows a state to show before the first update.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState) {
        if (this.playerState == playerState) return
        this.playerState = playerState
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LiveProgramViewHolder, position: Int) {
        holder.bind(position, getItem(position))
        holder.updatePlayButton(playerState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : LiveProgramViewHolder {
        val binding = ItemShowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveProgramViewHolder(binding, onClick, onPlayPause)
    }

    override fun onViewRecycled(holder: LiveProgramViewHolder) {
        // Unbind runs before the holder goes back to the pool for reuse.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    object LiveProgramDiffCallback : DiffUtil.ItemCallback<LiveProgram>() {
        /**
         * Identity is full equality, so a changed program replaces its row as a new item.
         */
        override fun areItemsTheSame(oldItem: LiveProgram, newItem: LiveProgram): Boolean =
            oldItem == newItem

        /**
         * Matching rows redraw only when the display title, host name or stream title differs.
         */
        override fun areContentsTheSame(oldItem: LiveProgram, newItem: LiveProgram): Boolean =
            oldItem.program.displayTitle == newItem.program.displayTitle &&
            oldItem.program.hostName == newItem.program.hostName &&
            oldItem.streamNetwork.stream.title == newItem.streamNetwork.stream.title
    }

}
