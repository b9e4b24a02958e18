/*
 * Holds the layout for an empty favourite-regions row; it binds no data and handles no clicks.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemEmptyFavouriteRegionsBinding

class EmptyRegionViewHolder(binding: ItemEmptyFavouriteRegionsBinding) : RecyclerView.ViewHolder(binding.root) {
}
