/*
 * Shows a single sleep-timer row whose holder reports the chosen SleepTimerOption through onClick.
 * updateTicker stores the latest ticker text and redraws that one row only when the text changes.
 * Each bind sets up the holder and then applies the stored ticker.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import torvonia.ca.listenandroid.app_v2.util.SleepTimerOption
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemSleepTimerBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.SleepTimerViewHolder

class SleepTimerAdapter(private val onClick: (SleepTimerOption) -> (Unit)): RecyclerView.Adapter<SleepTimerViewHolder>() {
    /**
     * Empty until the first updateTicker, so the first bind shows an empty ticker.
     */
    private var ticker = ""

    fun updateTicker(ticker: String) {
        if(this.ticker == ticker)
            return

        this.ticker = ticker
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: SleepTimerViewHolder, position: Int) {
        holder.bind()
        // Runs after bind so the current ticker text is applied once the holder is set up.
        holder.updateTicker(this.ticker)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepTimerViewHolder {
        val binding = ItemSleepTimerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SleepTimerViewHolder(binding, onClick)
    }

    override fun getItemCount(): Int {
        return 1
    }
}
