/*
 * Shows a single row with a playback-speed label and reports clicks as a PlaybackSpeed through
 * onClick. The adapter keeps the current label as a string, and updateTicker rebinds the row only
 * when that string changes.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemPlaybackSpeedBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.PlaybackSpeedViewHolder
import torvonia.ca.listenandroid.media.util.PlaybackSpeed

class PlaybackSpeedAdapter(
    private val onClick: (PlaybackSpeed) -> Unit
) : RecyclerView.Adapter<PlaybackSpeedViewHolder>() {
    private var ticker = ""                         // Displayed playback speed

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaybackSpeedViewHolder
        = PlaybackSpeedViewHolder(
            ItemPlaybackSpeedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )

    /**
     * The stored ticker is applied after bind on every bind, so a recreated row shows the latest
     * label.
     */
    override fun onBindViewHolder(holder: PlaybackSpeedViewHolder, position: Int) {
        holder.bind()
        holder.updateTicker(ticker)
    }

    override fun getItemCount(): Int = 1

    /**
     * For example, passing the same string twice triggers only one rebind, because the second call
     * returns before notifyItemChanged.
     */
    fun updateTicker(ticker: String) {
        if(this.ticker == ticker) return // Prevent unnecessary update
        this.ticker = ticker
        notifyItemChanged(0)           // Only one so force update
    }
}
