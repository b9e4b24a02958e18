/*
 * Shows a list of MusicLineup items through ListAdapter, which diffs each submitted list on a
 * background thread using MusicCollectionDiffCallback. Each row's view holder is built once with
 * the shared onClick callback, gets bound with its position and lineup, and is unbound when
 * RecyclerView recycles it.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import torvonia.ca.listenandroid.app_v2.databinding.ItemMusicCollectionBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.MusicCollectionViewHolder
import torvonia.ca.listenandroid.data.database.entities.MusicLineup

class MusicCollectionAdapter(
    private val onClick: (position: Int, lineup: MusicLineup) -> Unit
) : ListAdapter<MusicLineup, MusicCollectionViewHolder>(MusicCollectionDiffCallback) {
    /**
     * An item counts as the same only when the whole objects are equal, while contents are
     * compared by id alone.
     */
    object MusicCollectionDiffCallback : DiffUtil.ItemCallback<MusicLineup>() {
        override fun areItemsTheSame(oldItem: MusicLineup, newItem: MusicLineup): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MusicLineup, newItem: MusicLineup): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Every holder receives the same onClick lambda, so the click reports the position and lineup
     * given by the latest bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicCollectionViewHolder
        = MusicCollectionViewHolder(
            ItemMusicCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )

    /**
     * getItem reads from the list most recently committed by submitList.
     */
    override fun onBindViewHolder(holder: MusicCollectionViewHolder, position: Int)
        = holder.bind(position, getItem(position))

    override fun onViewRecycled(holder: MusicCollectionViewHolder) {
        // Unbind runs before the superclass call, so the holder releases its bound data before it
        // goes back to the pool.
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
