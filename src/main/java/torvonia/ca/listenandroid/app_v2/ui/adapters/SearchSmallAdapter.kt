/*
 * Lists mixed search results in one ListAdapter with a single holder type: headers, radio shows,
 * podcasts and playlists. Each bind passes the position and the item to the holder, which was
 * given onClick when it was created. Recycled holders are unbound first. Diffing uses full
 * equality for identity and a per-subtype key for contents.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemSearchSmallBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableHeader
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableItem
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchablePlaylist
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchablePodcasts
import torvonia.ca.listenandroid.app_v2.ui.entities.SearchableRadio
import torvonia.ca.listenandroid.app_v2.ui.view_holders.SearchSmallViewHolder

class SearchSmallAdapter(
    private val onClick: (Int, SearchableItem) -> Unit
) : ListAdapter<SearchableItem, SearchSmallViewHolder>(SearchSmallDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSmallViewHolder {
        return SearchSmallViewHolder(ItemSearchSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }

    override fun onViewRecycled(holder: SearchSmallViewHolder) {
        // The holder is unbound before its view returns to the recycled pool.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: SearchSmallViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item)
    }

    object SearchSmallDiffCallback : DiffUtil.ItemCallback<SearchableItem>() {
        override fun areItemsTheSame(oldItem: SearchableItem, newItem: SearchableItem): Boolean {
            // Identity is full equality, so any changed field makes DiffUtil treat the result as
            // removed and re-added.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SearchableItem, newItem: SearchableItem): Boolean {
            // Contents match only when both items are the same listed subtype and share its key:
            // category for headers, show id for radio and podcasts, playlist id for playlists. For
            // example, a SearchableRadio and a SearchablePodcasts with equal show ids give false.
            // Any subtype not listed here always gives false.
            return (oldItem is SearchableHeader && newItem is SearchableHeader && oldItem.category == newItem.category) ||
                    (oldItem is SearchableRadio && newItem is SearchableRadio && oldItem.show.id == newItem.show.id) ||
                    (oldItem is SearchablePodcasts && newItem is SearchablePodcasts && oldItem.show.id == newItem.show.id) ||
                    (oldItem is SearchablePlaylist && newItem is SearchablePlaylist && oldItem.playlistLineup.playlist.id == newItem.playlistLineup.playlist.id)
        }
    }
}
