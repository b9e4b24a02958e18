/*
 * Displays PlayerMenuButton entries through ListAdapter and diffs submitted lists with
 * PlayerMenuItemDiffCallback. Each row is built with the shared onClick, which receives the
 * button's PlayerMenuButtonType. Rows are bound from the current list and unbound on recycle.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import torvonia.ca.listenandroid.app_v2.databinding.ItemPlayerMenuButtonBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButton
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButtonType
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PlayerMenuButtonViewHolder

class PlayerMenuButtonAdapter(
    private val onClick: (button: PlayerMenuButtonType) -> Unit
) : ListAdapter<PlayerMenuButton, PlayerMenuButtonViewHolder>(PlayerMenuItemDiffCallback) {
    /**
     * Items match only when the whole objects are equal.
     */
    object PlayerMenuItemDiffCallback : DiffUtil.ItemCallback<PlayerMenuButton>() {
        override fun areItemsTheSame(oldItem: PlayerMenuButton, newItem: PlayerMenuButton): Boolean {
            return oldItem == newItem
        }

        /**
         * Contents count as unchanged when both entries have the same type, even if other fields
         * differ.
         */
        override fun areContentsTheSame(oldItem: PlayerMenuButton, newItem: PlayerMenuButton): Boolean {
            return oldItem.type == newItem.type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerMenuButtonViewHolder
        = PlayerMenuButtonViewHolder(
        ItemPlayerMenuButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClick
    )

    /**
     * getItem reads from the list most recently committed via submitList.
     */
    override fun onBindViewHolder(holder: PlayerMenuButtonViewHolder, position: Int)
        = holder.bind(getItem(position))

    override fun onViewRecycled(holder: PlayerMenuButtonViewHolder) {
        // The holder is unbound before the superclass returns it to the pool.
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
