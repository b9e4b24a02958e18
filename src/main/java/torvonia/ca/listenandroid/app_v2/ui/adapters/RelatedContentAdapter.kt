/*
 * Shows related content rows, each with a play/pause control, and passes the click and play-pause
 * callbacks to every holder it creates. Item lists arrive through ListAdapter diffing. Player
 * state arrives separately through updatePlayButtons and is applied to each row after its item is
 * bound.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemMusicBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.RelatedContent
import torvonia.ca.listenandroid.app_v2.ui.view_holders.RelatedContentViewHolder
import torvonia.ca.listenandroid.media.util.PlayerState

class RelatedContentAdapter(
    private val onClick: (Int, RelatedContent) -> Unit,
    private val onPlayPause: (Int, RelatedContent) -> Unit,
) : ListAdapter<RelatedContent, RelatedContentViewHolder>(RelatedContentDiffCallback) {
    /**
     * Starts as Idle with no payload, so rows bound before any update get the idle control state.
     */
    private var playerState: PlayerState = PlayerState.Idle(null)

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState) {
        if (this.playerState == playerState) return
        this.playerState = playerState
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContentViewHolder {
        return RelatedContentViewHolder(ItemMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick, onPlayPause)
    }

    override fun onViewRecycled(holder: RelatedContentViewHolder) {
        // The holder is unbound before the view goes back to the recycled pool.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: RelatedContentViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item)
        // This runs after bind, so the stored player state is applied on top of the freshly bound
        // item.
        holder.updatePlayButton(playerState)
    }

    object RelatedContentDiffCallback : DiffUtil.ItemCallback<RelatedContent>() {
        /**
         * Identity uses full equality, while contents compare only id. For example, an item whose
         * title changed but whose id kept the same value counts as a different item, so DiffUtil
         * removes the old one and inserts the new one.
         */
        override fun areItemsTheSame(oldItem: RelatedContent, newItem: RelatedContent): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RelatedContent, newItem: RelatedContent): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
