/*
 * Exposes sleep timer state to the UI and starts or stops SleepTimerService. The timer selection
 * and countdown text come from LiveData held on the service's companion. TimerDisplay merges them
 * into a single SleepTimer value. startTimer only sends an intent; any resulting state reaches the
 * UI back through those same service LiveData sources.
 */
package ule.android.cbc.ca.listenandroid.personalization.sleep_timer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import ule.android.cbc.ca.listenandroid.services.SleepTimerService
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class SleepTimerViewModel : ViewModel() {
    private val selectedTimerLiveData = SleepTimerService.selectedTimerLiveData
    private val tickLiveData = SleepTimerService.tickLiveData
    val timerDisplay: LiveData<SleepTimer> = TimerDisplay(this)
    internal val TAG = SleepTimerViewModel::class.simpleName

    /**
     * Choosing OFF sends the stop action with no extra. Any other value sends the start action and
     * puts the chosen value in the interval extra.
     */
    fun startTimer(activity: Activity, timerValue: SleepTimerValues) {
        val intent = Intent(activity, SleepTimerService::class.java)
        when (timerValue) {
            SleepTimerValues.OFF -> intent.action = "timer_service_stop"
            else -> {
                intent.action = "timer_service_start"
                intent.putExtra("timer_service_time_interval", timerValue)
            }
        }
        activity.startService(intent)
    }

    // Merges the selected timer and the countdown tick into one display value
    private class TimerDisplay(model: SleepTimerViewModel) :
        MediatorLiveData<SleepTimer>() {
        /**
         * These start as OFF and an empty tick, so an initial OFF selection or empty tick from a
         * source causes no emission.
         */
        private var selectedTimer: SleepTimerValues = SleepTimerValues.OFF
        private var tick: String = ""

        init {
            addSource(model.selectedTimerLiveData) { selectedTimer: SleepTimerValues ->
                run {
                    // Repeated values are ignored, so observers only get a new SleepTimer when
                    // something changes. Each emission pairs the latest selection with the latest
                    // tick.
                    if (selectedTimer != this.selectedTimer) {
                        this.selectedTimer = selectedTimer
                        LogUtils.LOGD(model.TAG, "Timer Selected: " + this.selectedTimer)
                        postValue(SleepTimer(this.selectedTimer, this.tick))
                    }
                }
            }
            addSource(model.tickLiveData) { tick: String ->
                run {
                    if (tick != this.tick) {
                        this.tick = tick
                        LogUtils.LOGD(model.TAG, "Tick Updated: " + this.tick)
                        postValue(SleepTimer(this.selectedTimer, this.tick))
                    }
                }
            }
        }
    }
}
