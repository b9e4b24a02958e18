/*
 * Shows the region picker list, built from page-header, list-header and region rows, each stored
 * as a Pair of view-type code and binder. updateViews swaps in a new list. getItemViewType reads
 * each pair's code, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands
 * the holder to the pair's binder. Region binders receive the adapter's click listener just before
 * each bind, so setRegionItemsListener must be called before any region row is bound.
 */
package ule.android.cbc.ca.listenandroid.region_selector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.region_selector.viewbinder.RegionBaseViewBinder
import ule.android.cbc.ca.listenandroid.region_selector.viewbinder.RegionViewBinder
import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionBaseViewHolder
import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionHeaderViewHolder
import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionPageHeaderViewHolder
import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionViewHolder
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class RegionsAdapter : RecyclerView.Adapter<RegionBaseViewHolder>() {
    private val TAG = RegionsAdapter::class.simpleName
    /**
     * Each pair's first value must be one of the RegionBaseViewBinder codes, and a REGION code
     * must be paired with a RegionViewBinder.
     */
    private var elementsList = emptyList<Pair<Int, RegionBaseViewBinder>>()
    private lateinit var regionItemsListener: RegionViewBinder.ClickListener

    fun updateViews(elementsList: List<Pair<Int, RegionBaseViewBinder>>) {
        // List equality compares the pairs one by one, and the shown binder classes don't override
        // equals, so two lists match only when they hold the same binder instances in the same
        // order.
        if (this.elementsList != elementsList) {
            LogUtils.LOGD(TAG, "updateViews")
            this.elementsList = elementsList
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            RegionBaseViewBinder.PAGE_HEADER -> {
                val view = inflater.inflate(R.layout.item_region_page_header, parent, false)
                RegionPageHeaderViewHolder(view)
            }
            RegionBaseViewBinder.LIST_HEADER ->{
                val view = inflater.inflate(R.layout.item_region_header, parent, false)
                RegionHeaderViewHolder(view)
            }
            RegionBaseViewBinder.REGION ->{
                val view = inflater.inflate(R.layout.item_region, parent, false)
                RegionViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: RegionBaseViewHolder, position: Int) {
        // The listener is pushed on every bind because binders from a fresh updateViews list start
        // without one. The cast fails if a REGION pair holds some other binder.
        if (getItemViewType(position) == RegionBaseViewBinder.REGION)
            (elementsList[position].second as RegionViewBinder).setListener(regionItemsListener)
        elementsList[position].second.onBind(holder)
    }

    override fun getItemCount() = elementsList.size

    override fun getItemViewType(position: Int) = elementsList[position].first

    override fun onViewRecycled(holder: RegionBaseViewHolder) {
        // Lets the holder undo its per-row setup before it is reused for another position.
        holder.onUnbind()
        super.onViewRecycled(holder)
    }

    fun setRegionItemsListener(clickListener: RegionViewBinder.ClickListener) {
        regionItemsListener = clickListener
    }
}
