/*
 * Sleep timer choices, where value counts minutes and -1 and 0 are special options.
 */
package ule.android.cbc.ca.listenandroid.personalization.sleep_timer

enum class SleepTimerValues(val value: Int) {
    END_PROGRAM(-1),
    OFF(0),
    TIMER_5(5),
    TIMER_10(10),
    TIMER_15(15),
    TIMER_30(30),
    TIMER_45(45),
    TIMER_60(60),
    TIMER_90(90)
}
