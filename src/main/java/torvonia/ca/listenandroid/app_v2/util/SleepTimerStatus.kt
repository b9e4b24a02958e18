package torvonia.ca.listenandroid.app_v2.util

/**
 * Represents the current status of the sleep timer.
 */
sealed class SleepTimerStatus {
    /** Sleep timer is inactive. */
    data object Off : SleepTimerStatus()

    /** Sleep timer is active; [ticker] is the countdown text. */
    data class On(val ticker: String) : SleepTimerStatus()
}
