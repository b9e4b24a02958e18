/*
 * Binds one playlog episode row, showing its date and the number of songs played, and reports row
 * clicks with the bound position and playlog.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlaylogBinding
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Playlog

class PlaylogViewHolder(
    private val binding: ItemPlaylogBinding,
    private val onClick: (Int, Playlog) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, playlog: Playlog) {
        // The numeric date id is turned into text and parsed as yyyyMMdd. If that yields null, the
        // stored pretty date is shown instead.
        binding.tvPlaylogDate.text =
            TimeUtil.getPrettyDateFromYyyyMmDd(playlog.episodeDateId.toString()) ?: playlog.episodeDatePretty
        // The track count is inserted as a string into the number_songs_played format.
        binding.tvPlaylogTracks.text = binding.tvPlaylogTracks.context.getString(
            R.string.number_songs_played, playlog.trackCount.toString()
        )

        binding.clPlaylogContainer.setOnClickListener {
            onClick(position, playlog)
        }
    }
}
