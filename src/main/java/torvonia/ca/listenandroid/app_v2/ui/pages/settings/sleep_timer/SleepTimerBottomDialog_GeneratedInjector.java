/*
 * Declares the hook that performs member injection on a SleepTimerBottomDialog.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.sleep_timer;

public interface SleepTimerBottomDialog_GeneratedInjector {
  void injectSleepTimerBottomDialog(SleepTimerBottomDialog sleepTimerBottomDialog);
}
