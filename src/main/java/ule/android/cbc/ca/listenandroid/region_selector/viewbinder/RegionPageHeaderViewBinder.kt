/*
 * Binds the page-header row by putting the given network name into the holder's networkName text.
 * Holders of any other type are ignored, so nothing is written.
 */
package ule.android.cbc.ca.listenandroid.region_selector.viewbinder

import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionBaseViewHolder
import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionPageHeaderViewHolder

class RegionPageHeaderViewBinder(private val networkName: String) : RegionBaseViewBinder {
    override fun onBind(viewHolder: RegionBaseViewHolder) {
        if (viewHolder is RegionPageHeaderViewHolder)
            viewHolder.networkName.setText(networkName)
    }

}
