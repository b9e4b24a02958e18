/*
 * Shows Show entities as tiles through a ListAdapter. Each tile holder is built with the shared
 * onClick, bound with its position and Show, and unbound when recycled.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemPodcastTileBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PodcastTileViewHolder
import torvonia.ca.listenandroid.data.database.entities.Show

class PodcastTileAdapter(
    private val onClick: (Int, Show) -> Unit
) : ListAdapter<Show, PodcastTileViewHolder>(PodcastTilesDiffCallback) {
    override fun onBindViewHolder(holder: PodcastTileViewHolder, position: Int) {
        // The position is passed with the Show, matching the (Int, Show) shape of onClick.
        holder.bind(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastTileViewHolder {
        val binding = ItemPodcastTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastTileViewHolder(binding, onClick)
    }

    override fun onViewRecycled(holder: PodcastTileViewHolder) {
        // Unbinds before the holder is reused for another Show.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    object PodcastTilesDiffCallback : DiffUtil.ItemCallback<Show>() {
        override fun areItemsTheSame(oldItem: Show, newItem: Show): Boolean = oldItem == newItem
        /**
         * Items match by Show equality, and contents compare id alone.
         */
        override fun areContentsTheSame(oldItem: Show, newItem: Show) = oldItem.id == newItem.id
    }
}
