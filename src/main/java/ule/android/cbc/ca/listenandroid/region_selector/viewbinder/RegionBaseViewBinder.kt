/*
 * Defines the view-type codes the adapter switches on, and the single step each row binder uses to
 * fill a given holder.
 */
package ule.android.cbc.ca.listenandroid.region_selector.viewbinder

import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionBaseViewHolder

interface RegionBaseViewBinder {
    companion object {
        const val PAGE_HEADER = 0
        const val LIST_HEADER = 1
        const val REGION = 2
    }

    fun onBind(viewHolder: RegionBaseViewHolder)
}
