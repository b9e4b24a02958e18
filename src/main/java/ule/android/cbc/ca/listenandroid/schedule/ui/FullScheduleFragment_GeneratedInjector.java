/*
 * Lets the Hilt dependency graph inject the fields of a FullScheduleFragment.
 */
package ule.android.cbc.ca.listenandroid.schedule.ui;

public interface FullScheduleFragment_GeneratedInjector {
  void injectFullScheduleFragment(FullScheduleFragment fullScheduleFragment);
}
