/*
 * Bottom sheet dialog that lists sleep timer choices and starts the chosen one through
 * SleepTimerHandler. While it is shown, the dialog collects SleepTimerHandler.status and passes a
 * ticker to the adapter. That ticker is the plain sleep label when the timer is off, or the
 * handler's countdown text when it is on. Choosing an option starts the handler with a pause
 * callback on mediaController, shows a toast and dismisses the dialog.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentBottomsheetDialogBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.SleepTimerAdapter
import torvonia.ca.listenandroid.app_v2.util.SleepTimerHandler
import torvonia.ca.listenandroid.app_v2.util.SleepTimerOption
import torvonia.ca.listenandroid.app_v2.util.SleepTimerStatus
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Objects

/**
 * A dialog that's shown to the user when picking a [SleepTimerOption].
 *
 * @property mediaController **Injected** Manages playback-related functionality.
 */
@AndroidEntryPoint
class SleepTimerBottomDialog : Hilt_SleepTimerBottomDialog() {

  @Inject lateinit var mediaController: MediaController

  private val tag = SleepTimerBottomDialog::class.simpleName
  private val sleepTimerAdapter = SleepTimerAdapter { onOptionSelected(it) }

  override fun getViewBinding() = FragmentBottomsheetDialogBinding.inflate(layoutInflater)

  override fun loadUi() {
    startUi()
  }

  private fun observeTimer() {
    SleepTimerHandler.status
      .onEach {
        // Covers both status types: Off shows the fixed label, and On shows its own ticker text.
        when (it) {
          SleepTimerStatus.Off -> sleepTimerAdapter.updateTicker(getString(R.string.sleep))
          is SleepTimerStatus.On -> sleepTimerAdapter.updateTicker(it.ticker)
        }
      }
      .launchIn(lifecycleScope)
  }

  /**
   * Choosing OFF also goes through SleepTimerHandler.start, with the same pause callback.
   */
  private fun onOptionSelected(option: SleepTimerOption) {
    Objects.toString(option)
    // pauses playback once the timer runs out
    SleepTimerHandler.start(option) {
      mediaController.pause()
    }

    // OFF gives the cancellation message. Any other option fills in its minutes, so a 30-minute
    // option formats the confirmation string with "30".
    val text =
      if (option == SleepTimerOption.OFF) getString(R.string.sleep_timer_cancellation)
      else getString(R.string.sleep_timer_set_confirmation, option.minutes.toString())

    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    dismiss()
  }

  private fun startUi() {
    (binding.rvBottomDialogContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    binding.rvBottomDialogContent.adapter = ConcatAdapter().apply {
      addAdapter(sleepTimerAdapter)
    }

    // Observation starts only after the adapter is attached, so the first status value reaches a
    // bound list.
    observeTimer()
  }

  override fun clearRecyclerViewAdapter() {
    // Releases the view's hold on the adapter, which lives as a field for the whole dialog.
    binding.rvBottomDialogContent.adapter = null
  }

  override fun getPageAnalyticsData() = PageAnalyticsData(
    AnalyticsValues.ContentPageTitles.SLEEP_TIMER,
    AnalyticsValues.ContentSubsection1.SLEEP_TIMER,
  )
}
