/*
 * Shows clips as image cards through ListAdapter. The player state and signed-in flag are held
 * once in the adapter and applied to every card. updatePlayButtons stores them and redraws all
 * rows, and onBindViewHolder binds the clip before setting its play button. onViewRecycled unbinds
 * a holder before it goes back for reuse.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemClipWithImageBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ClipCardViewHolder
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

class ClipCardAdapter(
    private val onClick: (position: Int, item: Clip) -> (Unit),
    private val onPlayPause: (position: Int, item: Clip) -> (Unit),
    private val onSignIn: () -> (Unit)
) : ListAdapter<Clip, ClipCardViewHolder>(ClipDiffCallback) {

    private var isUserSignedIn: Boolean  = false
    /**
     * Stays Idle(null) until updatePlayButtons first runs.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState, isUserSignedIn: Boolean) {
        // The new state is stored even with an empty list, so cards submitted later bind with the
        // latest state.
        if (this.playerState == playerState && this.isUserSignedIn == isUserSignedIn) return
        this.playerState  = playerState
        this.isUserSignedIn = isUserSignedIn
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipCardViewHolder {
        val binding = ItemClipWithImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClipCardViewHolder(binding, onClick, onPlayPause, onSignIn)
    }

    override fun onBindViewHolder(holder: ClipCardViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item)
        holder.updatePlayButton(playerState, isUserSignedIn)
    }

    override fun onViewRecycled(holder: ClipCardViewHolder) {
        // Runs before the superclass call, pairing each bind with an unbind whenever a card is
        // recycled.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    /**
     * Items are matched by clipID alone. Content compares clipID, title and mediaUrl, so changes
     * to other fields do not rebind a card. For example, an old clip 4 titled A and a new clip 4
     * titled B are the same item with changed content, so that card rebinds in place.
     */
    object ClipDiffCallback : DiffUtil.ItemCallback<Clip>() {
        override fun areItemsTheSame(oldItem: Clip,
                                     newItem: Clip): Boolean {
            return oldItem.clipID == newItem.clipID
        }

        override fun areContentsTheSame(oldItem: Clip, newItem: Clip): Boolean {
            return oldItem.clipID == newItem.clipID && oldItem.title == newItem.title && oldItem.mediaUrl == newItem.mediaUrl
        }
    }
}
