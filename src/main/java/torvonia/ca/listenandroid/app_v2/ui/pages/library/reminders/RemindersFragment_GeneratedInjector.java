/*
 * Single-method contract the component implements to fill a RemindersFragment's fields.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders;

public interface RemindersFragment_GeneratedInjector {
  void injectRemindersFragment(RemindersFragment remindersFragment);
}
