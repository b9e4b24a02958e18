/*
 * Bottom sheet dialog that lists playback speed choices in a RecyclerView and applies the one the
 * user taps. The loadUi override wires the adapter and starts watching
 * mediaController.playbackSpeed, so the adapter's ticker always shows the current speed text. A
 * tap changes the speed, logs an analytics event, shows a confirmation toast and then closes the
 * dialog.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.playback_speed

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.FragmentBottomsheetDialogBinding
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.ui.adapters.PlaybackSpeedAdapter
import torvonia.ca.listenandroid.app_v2.util.media.MediaController
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.media.util.PlaybackSpeed
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The dialog that's shown to the user when picking a playback speed.
 *
 * @property mediaController **Injected** Manages playback-related functionality.
 */
@AndroidEntryPoint
class PlaybackSpeedBottomDialog : Hilt_PlaybackSpeedBottomDialog() {

  @Inject lateinit var mediaController: MediaController

  private val tag = "PlaybackSpeedBottomDialog"
  /**
   * The adapter is a field, so it is created with the dialog and outlives each view; taps are
   * routed to onOptionSelected.
   */
  private val playbackSpeedAdapter = PlaybackSpeedAdapter { onOptionSelected(it) }

  override fun getViewBinding() = FragmentBottomsheetDialogBinding.inflate(layoutInflater)

  override fun loadUi() {
    startUi()
  }

  private fun observePlaybackSpeed() {
    // Collection is tied to the dialog's lifecycleScope, so it stops when the dialog is destroyed.
    mediaController.playbackSpeed
      .onEach { playbackSpeedAdapter.updateTicker(it.text) }
      .launchIn(lifecycleScope)
  }

  /**
   * The speed change and the toast text both use the speed's text, and both happen before dismiss.
   * This ordering means requireContext and getString still have an attached fragment.
   */
  private fun onOptionSelected(playbackSpeed: PlaybackSpeed) {
    mediaController.changePlaybackSpeed(playbackSpeed)
    FirebaseEvents.log(FirebaseEvents.Event.PLAYBACK_SPEED, tag, playbackSpeed.text)
    val text = getString(R.string.playback_speed_changed, playbackSpeed.text)
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    dismiss()
  }

  private fun startUi() {
    (binding.rvBottomDialogContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    binding.rvBottomDialogContent.adapter = ConcatAdapter().apply { addAdapter(playbackSpeedAdapter) }
    observePlaybackSpeed()
  }

  override fun clearRecyclerViewAdapter() {
    // Detaches the adapter field from the view so the adapter does not keep the view referenced.
    binding.rvBottomDialogContent.adapter = null
  }

  override fun getPageAnalyticsData() = PageAnalyticsData(
    AnalyticsValues.ContentPageTitles.PLAYBACK_SPEED,
    AnalyticsValues.ContentSubsection1.PLAYBACK_SPEED,
  )
}
