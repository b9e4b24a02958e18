/*
 * Shows a fixed row of seven speed buttons, each calling onClick with its own PlaybackSpeed
 * constant, plus a text view for the selected speed. bind takes no data and only attaches
 * listeners. The holder keeps no selection state, so the label changes only when the caller passes
 * new text to updateTicker.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlaybackSpeedBinding
import torvonia.ca.listenandroid.media.util.PlaybackSpeed

class PlaybackSpeedViewHolder(
    private val binding: ItemPlaybackSpeedBinding,
    private val onClick: (item: PlaybackSpeed) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.let {
            it.mbPlaybackSpeedSlowest.setOnClickListener {
                onClick(PlaybackSpeed.Slowest)
            }
            it.mbPlaybackSpeedSlower.setOnClickListener {
                onClick(PlaybackSpeed.Slower)
            }
            it.mbPlaybackSpeedSlow.setOnClickListener {
                onClick(PlaybackSpeed.Slow)
            }
            it.mbPlaybackSpeedNormal.setOnClickListener {
                onClick(PlaybackSpeed.Normal)
            }
            it.mbPlaybackSpeedFast.setOnClickListener {
                onClick(PlaybackSpeed.Fast)
            }
            it.mbPlaybackSpeedFaster.setOnClickListener {
                onClick(PlaybackSpeed.Faster)
            }
            it.mbPlaybackSpeedFastest.setOnClickListener {
                onClick(PlaybackSpeed.Fastest)
            }
        }
    }

    fun updateTicker(text: String) {
        // The text is shown exactly as given; nothing here formats it or checks it against the
        // last clicked speed.
        binding.tvPlaybackSpeedSelected.text = text
    }
}
