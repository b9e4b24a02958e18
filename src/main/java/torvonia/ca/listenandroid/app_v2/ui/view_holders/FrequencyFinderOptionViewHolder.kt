/*
 * Fills one frequency finder row with a region name and up to two station lines. Each line joins
 * that station's frequencies with slashes and wraps them in one of two string templates, picked by
 * network id. The second line appears only when a second network id exists and its frequency list
 * is not empty.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemFrequencyFinderOptionBinding
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.Frequency

class FrequencyFinderOptionViewHolder(private val binding: ItemFrequencyFinderOptionBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(frequency: Frequency) {
        val context = binding.tvFrequencyFinderOptionStation1.context

        binding.tvFrequencyFinderOptionRegion.text = frequency.name

        val frequency1 = getPrettyFrequencies(frequency.frequency)
        binding.tvFrequencyFinderOptionStation1.text = getStationText(context, frequency.networkId, frequency1)

        // The else branch hides the second line explicitly, because a recycled holder may still
        // show it from an earlier row.
        if (frequency.networkId2 != null && frequency.frequency2.isNotEmpty()) {
            binding.tvFrequencyFinderOptionStation2.setIsVisible(true)
            val frequency2 = getPrettyFrequencies(frequency.frequency2)
            frequency.networkId2?.let { binding.tvFrequencyFinderOptionStation2.text = getStationText(context, it, frequency2) }
        } else {
            binding.tvFrequencyFinderOptionStation2.setIsVisible(false)
        }
    }

    /**
     * For example ["88.5", "99.1"] becomes "88.5 / 99.1", and an empty list gives an empty string.
     */
    private fun getPrettyFrequencies(frequencies: List<String>): String = frequencies.joinToString(" / ")

    private fun getStationText(
        context: Context,
        networkId: Int,
        frequency: String,
    ) = if (networkId == 2) {
        context.getString(R.string.main_frequency_finder_station_ici, frequency)
    } else {
        context.getString(R.string.main_frequency_finder_station_normal, frequency)
    }
}
