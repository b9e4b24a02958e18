/*
 * Shows one featured clip as the only row of a RecyclerView, with a play button that follows the
 * player's state. The owner pushes a new clip or player state through the two update methods. Each
 * one ignores a value equal to the one it holds, and otherwise redraws row 0, whose bind reads
 * both fields.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemFeaturedClipBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.ui.view_holders.LiveFeaturedClipViewHolder
import torvonia.ca.listenandroid.media.util.PlayerState

class LiveFeaturedClipAdapter(
    private val onClick: (clip: FeaturedClip) -> Unit,
    private val onPlayPause: (clip: FeaturedClip) -> Unit
) : RecyclerView.Adapter<LiveFeaturedClipViewHolder>() {

    /**
     * Null until the first updateFeaturedClip call; while it is null, binding leaves the row
     * untouched.
     */
    private var featuredClip: FeaturedClip? = null

    private var playerState: PlayerState = PlayerState.Idle(null)

    fun updateFeaturedClip(featuredClip: FeaturedClip) {
        if (this.featuredClip == featuredClip)
            return

        this.featuredClip = featuredClip
        // Row 0 is the only position, because getItemCount is fixed at 1.
        notifyItemChanged(0)
    }

    fun updatePlayButtons(playerState: PlayerState) {
        if (this.playerState == playerState) return
        this.playerState = playerState
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: LiveFeaturedClipViewHolder, position: Int) {
        featuredClip?.let {
            holder.bind(it)
            holder.updatePlayButton(playerState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : LiveFeaturedClipViewHolder {
        val binding = ItemFeaturedClipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveFeaturedClipViewHolder(binding, onClick, onPlayPause)
    }

    override fun onViewRecycled(holder: LiveFeaturedClipViewHolder) {
        // Unbind runs before the holder is handed back for reuse.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = 1

}
