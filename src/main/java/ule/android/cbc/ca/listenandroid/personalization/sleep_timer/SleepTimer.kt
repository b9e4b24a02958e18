/*
 * Holds the selected timer option and the countdown text shown for it.
 */
package ule.android.cbc.ca.listenandroid.personalization.sleep_timer

data class SleepTimer(var selected: SleepTimerValues, var tick: String)
