/*
 * Interface a component implements to inject dependencies into a SleepTimerFragment.
 */
package ule.android.cbc.ca.listenandroid.personalization.sleep_timer;

public interface SleepTimerFragment_GeneratedInjector {
  void injectSleepTimerFragment(SleepTimerFragment sleepTimerFragment);
}
