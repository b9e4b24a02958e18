/*
 * Shows the sleep timer menu, in which each of nine buttons reports one fixed SleepTimerOption
 * through onClick, from off up to 120. bind only wires the listeners. updateTicker replaces the
 * selected-timer text and can be called on its own without rebinding.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemSleepTimerBinding
import torvonia.ca.listenandroid.app_v2.util.SleepTimerOption

/**
 * Layout of the sleep timer menu
 */
class SleepTimerViewHolder(
    private val binding: ItemSleepTimerBinding,
    private val onClick: (SleepTimerOption) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        // Each button maps to exactly one option, so adding an option needs both a new button and
        // its own line here.
        binding.mbSleepTimerOff.setOnClickListener { onClick(SleepTimerOption.OFF) }
        binding.mbSleepTimer5.setOnClickListener { onClick(SleepTimerOption.TIMER_5) }
        binding.mbSleepTimer10.setOnClickListener { onClick(SleepTimerOption.TIMER_10) }
        binding.mbSleepTimer15.setOnClickListener { onClick(SleepTimerOption.TIMER_15) }
        binding.mbSleepTimer30.setOnClickListener { onClick(SleepTimerOption.TIMER_30) }
        binding.mbSleepTimer45.setOnClickListener { onClick(SleepTimerOption.TIMER_45) }
        binding.mbSleepTimer60.setOnClickListener { onClick(SleepTimerOption.TIMER_60) }
        binding.mbSleepTimer90.setOnClickListener { onClick(SleepTimerOption.TIMER_90) }
        binding.mbSleepTimer120.setOnClickListener { onClick(SleepTimerOption.TIMER_120) }
    }

    fun updateTicker(text: String) {
        binding.tvSleepTimerSelected.text = text
    }
}
