/*
 * Hosts one header row for the frequency finder. Its view holder receives the province list and
 * forwards province choices and map-search requests through the two callbacks. Provinces arrive
 * through updateProvinces, which rebinds that single row.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemFrequencyFinderHeaderBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.FrequencyFinderHeaderViewHolder

class FrequencyFinderHeaderAdapter(
    private val onProvinceSelected: (String) -> Unit,
    private val onSearchByMap: () -> Unit
) : RecyclerView.Adapter<FrequencyFinderHeaderViewHolder>() {

    private var provinces = listOf<String>()

    /**
     * The header exists even before any provinces load, and it binds an empty list in that case.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: FrequencyFinderHeaderViewHolder, position: Int) {
        holder.bind(provinces)
    }

    /**
     * An unchanged list is ignored; a new one rebinds position 0, the only item.
     */
    fun updateProvinces(provinces: List<String>) {
        if (this.provinces == provinces) {
            return
        }

        this.provinces = provinces
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyFinderHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemFrequencyFinderHeaderBinding.inflate(inflater, parent, false)
        return FrequencyFinderHeaderViewHolder(binding, onProvinceSelected, onSearchByMap)
    }
}
