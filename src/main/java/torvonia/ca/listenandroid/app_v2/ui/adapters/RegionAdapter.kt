/*
 * Lists LiveProgram entries with RegionViewHolder rows, marked against a stream id and a
 * favourites list that are fixed when the adapter is built. Row clicks and favourite taps go to
 * the two callbacks given here.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemRegionBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.RegionViewHolder
import torvonia.ca.listenandroid.data.database.entities.LiveProgram

class RegionAdapter(
    private val selectedStreamId: Int,
    private val favouriteStations: List<String> = listOf(),
    private val onClick: (LiveProgram) -> Unit,
    private val onFavourite: (LiveProgram) -> Unit
) : ListAdapter<LiveProgram, RegionViewHolder>(RegionDiffCallback) {
    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bind(getItem(position), selectedStreamId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val binding = ItemRegionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RegionViewHolder(binding, onClick, favouriteStations, onFavourite)
    }

    override fun onViewRecycled(holder: RegionViewHolder) {
        // Unbind runs before the holder is reused.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    object RegionDiffCallback : DiffUtil.ItemCallback<LiveProgram>() {
        override fun areItemsTheSame(oldItem: LiveProgram, newItem: LiveProgram): Boolean = oldItem == newItem

        /**
         * Contents compare the stream's newId and the program's showID.
         */
        override fun areContentsTheSame(oldItem: LiveProgram, newItem: LiveProgram) =
            oldItem.streamNetwork.stream.newId == newItem.streamNetwork.stream.newId && oldItem.program.showID == newItem.program.showID
    }
}
