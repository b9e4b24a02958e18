package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlaylogMetadataBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PlaylogMetadataViewHolder
import torvonia.ca.listenandroid.data.database.entities.PlaylogMetadata

/**
 * Takes no callbacks, so this adapter attaches no click handling to its rows.
 */
class PlaylogMetadataAdapter :
    ListAdapter<PlaylogMetadata, PlaylogMetadataViewHolder>(PlaylogMetadataDiffCallback) {
    override fun onBindViewHolder(holder: PlaylogMetadataViewHolder, position: Int) {
        // Get specific metadata item, and bind to specific view holder
        val playlogMetadata = getItem(position)
        holder.apply {
            // Only the item is passed. Unlike the other adapters, no position is given to the
            // holder.
            bind(playlogMetadata)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylogMetadataViewHolder {
        val binding = ItemPlaylogMetadataBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Holders get only the binding, with no click handler or player state.
        return PlaylogMetadataViewHolder(binding)
    }

    // DiffUtil creates methods that are used to determine if the data you have and the data you expect to
    // show are the same
    object PlaylogMetadataDiffCallback : DiffUtil.ItemCallback<PlaylogMetadata>() {
        override fun areItemsTheSame(
            oldItem: PlaylogMetadata,
            newItem: PlaylogMetadata
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PlaylogMetadata,
            newItem: PlaylogMetadata
        ): Boolean {
            return oldItem.broadcastedTime == newItem.broadcastedTime
        }
    }
}
