/*
 * Supplies placeholder rows for a ListAdapter of LiveProgram items. Each row inflates the
 * empty-favourite-regions layout and binds no data, so only the size of the submitted list affects
 * what is shown.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemEmptyFavouriteRegionsBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.EmptyRegionViewHolder
import torvonia.ca.listenandroid.data.database.entities.LiveProgram

class EmptyLikedRegionAdapter : ListAdapter<LiveProgram, EmptyRegionViewHolder>(RegionDiffCallback) {
    object RegionDiffCallback : DiffUtil.ItemCallback<LiveProgram>() {
        override fun areItemsTheSame(oldItem: LiveProgram, newItem: LiveProgram) = oldItem == newItem
        /**
         * Items match by full equality, while contents count as unchanged when the stream newId
         * and the program showID both agree.
         */
        override fun areContentsTheSame(oldItem: LiveProgram, newItem: LiveProgram): Boolean {
            return oldItem.streamNetwork.stream.newId == newItem.streamNetwork.stream.newId && oldItem.program.showID == newItem.program.showID
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyRegionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemEmptyFavouriteRegionsBinding.inflate(inflater, parent, false)
            .let { EmptyRegionViewHolder(it) }
    }

    /**
     * There is nothing to bind, because every placeholder row looks the same.
     */
    override fun onBindViewHolder(holder: EmptyRegionViewHolder, position: Int) = Unit
}
