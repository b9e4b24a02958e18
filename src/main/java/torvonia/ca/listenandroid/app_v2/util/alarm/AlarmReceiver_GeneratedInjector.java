/*
 * Declares the single method used to inject dependencies into an AlarmReceiver.
 */
package torvonia.ca.listenandroid.app_v2.util.alarm;

public interface AlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
