/*
 * Wraps a PlayerMenuButtonAdapter in one row that reuses the vertical titled-list layout with the
 * title hidden. Unlike the other wrappers here, it saves and restores no scroll state, so each
 * bind just reattaches the inner adapter.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemListVerticalWithTitleBinding

class PlayerMenuButtonListAdapter(
    private val playerMenuButtonAdapter: PlayerMenuButtonAdapter
) : RecyclerView.Adapter<PlayerMenuButtonListAdapter.ListViewHolder>() {

    inner class ListViewHolder(
        private val binding: ItemListVerticalWithTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(adapter: PlayerMenuButtonAdapter) {
            // GONE removes the title from layout, so the inner list takes the full row.
            binding.tvVerticalListTitle.visibility = View.GONE
            binding.rvVerticalList.adapter = adapter
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder = ListViewHolder(
        ItemListVerticalWithTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(playerMenuButtonAdapter)
    }

    /**
     * Exactly one row, which contains all the menu buttons.
     */
    override fun getItemCount(): Int = 1
}
