/*
 * Single-method contract the component implements to fill a ReminderEditFragment's fields.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders;

public interface ReminderEditFragment_GeneratedInjector {
  void injectReminderEditFragment(ReminderEditFragment reminderEditFragment);
}
