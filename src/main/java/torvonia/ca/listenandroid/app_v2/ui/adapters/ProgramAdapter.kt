/*
 * Lists Program entities through a ListAdapter with ProgramViewHolder rows. All holders share one
 * onClick that takes (position, Program), and each holder is unbound when it is recycled.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import torvonia.ca.listenandroid.app_v2.databinding.ItemProgramBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.ProgramViewHolder
import torvonia.ca.listenandroid.data.database.entities.Program

class ProgramAdapter(
    private val onClick: (Int, Program) -> Unit
) : ListAdapter<Program, ProgramViewHolder>(ProgramDiffCallback) {
    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        holder.bind(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val binding = ItemProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgramViewHolder(binding, onClick)
    }

    override fun onViewRecycled(holder: ProgramViewHolder) {
        // Unbind runs before the superclass call, so the holder is cleared before it returns to
        // the pool.
        holder.unbind()
        super.onViewRecycled(holder)
    }

    object ProgramDiffCallback : DiffUtil.ItemCallback<Program>() {
        override fun areItemsTheSame(oldItem: Program, newItem: Program): Boolean = oldItem == newItem

        /**
         * Contents count as unchanged when display title, host name and start epoch all match.
         * Other Program fields are not compared.
         */
        override fun areContentsTheSame(oldItem: Program, newItem: Program) =
            oldItem.displayTitle == newItem.displayTitle && oldItem.hostName == newItem.hostName && oldItem.epochStart == newItem.epochStart
    }
}
