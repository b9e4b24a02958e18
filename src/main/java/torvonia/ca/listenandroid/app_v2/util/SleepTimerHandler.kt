/*
 * Runs one app-wide sleep countdown on the main dispatcher and exposes its remaining time as a
 * StateFlow. Calling start with a timed option replaces any running countdown; OFF stops it and
 * resets the status.
 */
package torvonia.ca.listenandroid.app_v2.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object SleepTimerHandler {
    private var job: Job? = null
    var option = SleepTimerOption.OFF
        private set

    private val mutableStatus = MutableStateFlow<SleepTimerStatus>(SleepTimerStatus.Off)
    val status: StateFlow<SleepTimerStatus> get() = mutableStatus

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun cancel() {
        job?.cancel()
        option = SleepTimerOption.OFF
        mutableStatus.value = SleepTimerStatus.Off
    }

    /**
     * Ticks once a second and publishes the remaining seconds. The first update comes after one
     * second and the last shows zero; onComplete then runs before the reset. If totalSeconds is
     * below one, the range is empty and onComplete runs at once.
     */
    private fun setTimer(minutes: Int, onComplete: () -> Unit) {
        job?.cancel()
        val totalSeconds = TimeUtil.getMinutesInSeconds(minutes)

        job = scope.launch {
            for (s in 1..totalSeconds) {
                delay(1_000)
                val prettySeconds = TimeUtil.getPrettySeconds((totalSeconds - s).toLong())
                mutableStatus.value = SleepTimerStatus.On(prettySeconds)
            }
            onComplete()
            cancel()
        }
    }

    fun start(option: SleepTimerOption, onComplete: () -> Unit) {
        this.option = option

        if (option == SleepTimerOption.OFF) {
            cancel()
        } else {
            setTimer(option.minutes, onComplete)
        }
    }
}
