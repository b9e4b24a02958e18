/*
 * Runs one sleep-timer countdown per start intent on the IntentService worker thread and pauses
 * playback when it ends. A start intent builds a CountDownTimer, then blocks in Looper.loop() so
 * its ticks arrive on that thread. onFinish or stopTimer quits the loop and stops the service.
 * Progress reaches the UI only through the two static LiveData fields: the selected value and a
 * formatted remaining time each second.
 */
package ule.android.cbc.ca.listenandroid.services

import android.app.IntentService
import android.content.Intent
import android.os.CountDownTimer
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.personalization.sleep_timer.SleepTimerValues
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGW
import ule.android.cbc.ca.listenandroid.utils.TimeUtils

class SleepTimerService : IntentService("SleepTimerService") {
  private var mCountDownTimer: CountDownTimer? = null
  /**
   * Set by each tick and cleared on finish or stop; startTimer reads it to decide whether a
   * previous countdown must be cancelled first.
   */
  private var mCountDownRunning = false

  /**
   * Read once when the service instance is built and may be null, in which case onFinish pauses
   * nothing.
   */
  private val mMediaService = CBCListenApplication.getMediaService()

  override fun onHandleIntent(intent: Intent?) {
    // Intents with a null or empty action are ignored.
    if (intent?.action.isNullOrEmpty()) return

    when (intent?.action) {
      ACTION_TIMER_SERVICE_START -> {
        val serializableExtra = intent?.getSerializableExtra(TIMER_SERVICE_TIME_INTERVAL)

        // The start intent must carry a SleepTimerValues under TIMER_SERVICE_TIME_INTERVAL; a
        // missing extra makes this non-null cast throw.
        val sleepTimerValue = serializableExtra as SleepTimerValues

        // END_PROGRAM starts no countdown. clearTimerValues posts OFF before END_PROGRAM is
        // posted, so END_PROGRAM is the last value observers get.
        if (sleepTimerValue == SleepTimerValues.END_PROGRAM) {
          LOGW(TAG, "End of Program selected")
          clearTimerValues()
          selectedTimerLiveData.postValue(sleepTimerValue)
          return
        }

        CBCListenApplication.setTimerStarted(true)

        startTimer(sleepTimerValue)
      }

      ACTION_TIMER_SERVICE_STOP -> {
        CBCListenApplication.setTimerStarted(false)
        stopTimer()
      }
    }
  }

  private fun startTimer(timer: SleepTimerValues) {
    if (mCountDownRunning) {
      mCountDownRunning = false
      mCountDownTimer?.cancel()
    }
    // The length is value minutes in milliseconds with one tick per second, e.g. value 15 gives 15
    // × 60000 = 900000 ms and about 900 ticks.
    mCountDownTimer = object : CountDownTimer((timer.value * ONE_MIN_IN_MS).toLong(), ONE_SEC_IN_MS.toLong()) {
      override fun onTick(millisUntilFinished: Long) {
        mCountDownRunning = true
        tickLiveData.postValue(getPrettyTickValue(millisUntilFinished))
      }

      override fun onFinish() {
        mCountDownRunning = false
        CBCListenApplication.setTimerStarted(false)

        // Pausing is sent to the main thread. For program audio the current position is saved
        // before pause so playback can later resume there.
        GlobalScope.launch(Dispatchers.Main) {
          mMediaService?.let { service ->
            if (service.isPlaying()) {
              // Save current position (Program Audio Only)
              if (mMediaService.getPlaybackManager() is ProgramAudioPlaybackManager) {
                (mMediaService.getPlaybackManager() as ProgramAudioPlaybackManager).updateSavedPosition(
                    mMediaService.getPlaybackManager().getCurrentAudioId(), mMediaService.getCurrentPosition()
                )
              }
              service.pause()
            }
          }
        }

        clearTimerValues()
        // Quitting the looper ends the Looper.loop() call in startTimer, so onHandleIntent can
        // return.
        Looper.myLooper()?.quit()
        stopSelf()
      }
    }

    // Start listening for updates from the Looper
    selectedTimerLiveData.postValue(timer)
    mCountDownTimer?.start()
    // Blocks here and dispatches timer messages on this thread until the looper is quit.
    Looper.loop()
  }

  /**
   * Quits the loop and cancels the countdown before resetting the LiveData values, so no later
   * tick can overwrite the reset.
   */
  private fun stopTimer() {
    mCountDownRunning = false
    Looper.myLooper()?.quit()
    mCountDownTimer?.cancel()
    clearTimerValues()
    stopSelf()
  }

  private fun clearTimerValues() {
    LOGD(TAG, "clearTimerValues")
    // Zero milliseconds is formatted as a remaining time of 0 seconds.
    tickLiveData.postValue(getPrettyTickValue(0))
    selectedTimerLiveData.postValue(SleepTimerValues.OFF)
  }

  /**
   * A timer tick results in an uneven number (e.g. 60486).
   * The value is rounded up to the nearest tenth of a second and then converted to whole seconds.
   *
   * @param value comes in as an uneven number (e.g. 60486)
   */
  private fun getPrettyTickValue(value: Long): String {
    // x/y rounded up = (x + y -1) / y
    val roundedUpTimeLeft = ((value.toInt() + 99) / 100) * 100
    // Example: 59950 ms becomes (59950 + 99) / 100 × 100 = 60000, then 60000 / 1000 = 60 seconds.
    // 60486 becomes 60500, and integer division truncates that to 60.
    return TimeUtils.getNumericDuration((roundedUpTimeLeft / ONE_SEC_IN_MS).toLong(), true)
  }

  companion object {
    private val TAG = SleepTimerService::class.java.simpleName

    // Actions
    const val ACTION_TIMER_SERVICE_START = "timer_service_start"
    const val ACTION_TIMER_SERVICE_STOP = "timer_service_stop"

    // Extras
    const val TIMER_SERVICE_TIME_INTERVAL = "timer_service_time_interval"

    /**
     * Static, so observers can read these values without binding to the service. They keep their
     * last posted value after the service stops.
     */
    val selectedTimerLiveData = MutableLiveData<SleepTimerValues>()
    val tickLiveData = MutableLiveData<String>()

    // Helpers
    private const val ONE_MIN_IN_MS = 60000
    private const val ONE_SEC_IN_MS = 1000
  }
}
