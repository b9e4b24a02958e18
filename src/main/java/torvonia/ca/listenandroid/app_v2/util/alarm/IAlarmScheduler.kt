/*
 * Contract for setting an alarm from an AlarmItem and cancelling it by id.
 */
package torvonia.ca.listenandroid.app_v2.util.alarm

interface IAlarmScheduler {
    fun schedule(item: AlarmItem): AlarmScheduler.AlarmResult

    fun cancel(id: String)
}
