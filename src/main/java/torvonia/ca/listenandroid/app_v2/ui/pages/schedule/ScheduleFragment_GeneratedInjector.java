/*
 * Declares the method the fragment's component must have, because Hilt_ScheduleFragment casts to
 * this interface.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule;

public interface ScheduleFragment_GeneratedInjector {
  void injectScheduleFragment(ScheduleFragment scheduleFragment);
}
