/*
 * Shows Show entities as description items, each holder built with the shared onClick callback and
 * bound with its adapter position. New lists are handed to ListAdapter, which diffs them with
 * EssentialPodcastDiffCallback off the main thread. Holders are unbound when they are recycled.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemPodcastWithDescriptionBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PodcastWithDescriptionViewHolder
import torvonia.ca.listenandroid.data.database.entities.Show

class PodcastAdapter(
    private val onClick: (Int, Show) -> Unit
) : ListAdapter<Show, PodcastWithDescriptionViewHolder>(EssentialPodcastDiffCallback) {
    override fun onBindViewHolder(holder: PodcastWithDescriptionViewHolder, position: Int) {
        // The position goes to the holder along with the Show, matching the (Int, Show) shape of
        // onClick.
        holder.bind(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastWithDescriptionViewHolder {
        val binding = ItemPodcastWithDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodcastWithDescriptionViewHolder(binding, onClick)
    }

    override fun onViewRecycled(holder: PodcastWithDescriptionViewHolder) {
        // Unbinds the holder before RecyclerView puts it back in the pool for another position.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    object EssentialPodcastDiffCallback : DiffUtil.ItemCallback<Show>() {
        /**
         * Items match by Show equality, and contents compare only id and title.
         */
        override fun areItemsTheSame(oldItem: Show, newItem: Show): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Show, newItem: Show) = oldItem.id == newItem.id && oldItem.title == newItem.title
    }
}
