/*
 * Interface a component implements to inject dependencies into a RemindersFragment.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui;

public interface RemindersFragment_GeneratedInjector {
  void injectRemindersFragment(RemindersFragment remindersFragment);
}
