/*
 * Binds the header row of a frequency finder list. It fills a spinner with the given province
 * names and wires a search-by-map text link. Picking a spinner entry passes that province's name
 * to onProvinceSelected, and tapping the link calls onSearchByMap. The holder keeps no state
 * beyond the binding and the two callbacks.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemFrequencyFinderHeaderBinding

class FrequencyFinderHeaderViewHolder(
    private val binding: ItemFrequencyFinderHeaderBinding,
    private val onProvinceSelected: (String) -> Unit,
    private val onSearchByMap: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(provinces: List<String>) {
        // Each bind builds a new adapter and a new listener, so rebinding with a different list
        // replaces both together.
        val adapter =
            ArrayAdapter(binding.spFrequencyFinderAllProvinces.context, android.R.layout.simple_spinner_item, provinces)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spFrequencyFinderAllProvinces.adapter = adapter
        binding.spFrequencyFinderAllProvinces.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The position indexes the same list that was handed to the adapter, so the
                    // names reported always match the entries shown.
                    onProvinceSelected(provinces[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Intentionally blank
                }
            }

        binding.tvFrequencyFinderSearchByMap.setOnClickListener {
            onSearchByMap()
        }
    }
}
