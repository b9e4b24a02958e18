/*
 * Serves a single advertisement row for the ad unit fixed at construction. Each created
 * AdViewHolder gets that unit and the click callback.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemAdvertisementBinding
import torvonia.ca.listenandroid.app_v2.domain.util.ads.AdUnit
import torvonia.ca.listenandroid.app_v2.ui.view_holders.AdViewHolder

class AdAdapter(adUnit: AdUnit, private val onClick: () -> (Unit)) : RecyclerView.Adapter<AdViewHolder>() {
    private var mAdUnit: AdUnit = adUnit
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        val binding = ItemAdvertisementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdViewHolder(mAdUnit, binding, onClick)
    }

    /**
     * Always one row, whatever the data, so binding ignores position.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * The holder's unbind runs every time the row is recycled, pairing with the bind call in
     * onBindViewHolder.
     */
    override fun onViewRecycled(holder: AdViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }
}
