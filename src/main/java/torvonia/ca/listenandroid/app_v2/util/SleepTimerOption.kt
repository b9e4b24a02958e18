/*
 * Sleep timer choices, each with its length in minutes; OFF holds zero.
 */
package torvonia.ca.listenandroid.app_v2.util

enum class SleepTimerOption(val minutes: Int) {
    OFF(0),
    TIMER_5(5),
    TIMER_10(10),
    TIMER_15(15),
    TIMER_30(30),
    TIMER_45(45),
    TIMER_60(60),
    TIMER_90(90),
    TIMER_120(120),
}
