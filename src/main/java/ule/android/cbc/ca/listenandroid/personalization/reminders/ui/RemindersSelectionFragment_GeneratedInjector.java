/*
 * Interface a component implements to inject dependencies into a RemindersSelectionFragment
 * instance.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui;

public interface RemindersSelectionFragment_GeneratedInjector {
  void injectRemindersSelectionFragment(RemindersSelectionFragment remindersSelectionFragment);
}
