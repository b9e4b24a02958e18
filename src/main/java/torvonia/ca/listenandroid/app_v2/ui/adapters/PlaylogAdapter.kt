package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlaylogBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PlaylogViewHolder
import torvonia.ca.listenandroid.data.database.entities.Playlog

/**
 * Rows have no play button, so no player state is held or reapplied on bind.
 */
class PlaylogAdapter(
    private val onClick: (Int, Playlog) -> Unit,
) : ListAdapter<Playlog, PlaylogViewHolder>(PlaylogDiffCallback) {
    override fun onBindViewHolder(holder: PlaylogViewHolder, position: Int) {
        // Get specific playlog, and bind to specific view holder
        val playlog = getItem(position)
        holder.apply {
            bind(position, playlog)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylogViewHolder {
        val binding = ItemPlaylogBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The same onClick lambda is shared by every holder this adapter creates.
        return PlaylogViewHolder(binding, onClick)
    }

    // DiffUtil creates methods that are used to determine if the data you have and the data you expect to
    // show are the same
    object PlaylogDiffCallback : DiffUtil.ItemCallback<Playlog>() {
        override fun areItemsTheSame(oldItem: Playlog, newItem: Playlog): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Playlog, newItem: Playlog): Boolean {
            return oldItem.episodeDateId == newItem.episodeDateId
                    && oldItem.trackCount == newItem.trackCount
        }
    }
}
