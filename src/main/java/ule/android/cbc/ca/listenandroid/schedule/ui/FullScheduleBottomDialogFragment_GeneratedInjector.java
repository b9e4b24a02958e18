/*
 * Declares one method that injects dependencies into a given FullScheduleBottomDialogFragment.
 */
package ule.android.cbc.ca.listenandroid.schedule.ui;

public interface FullScheduleBottomDialogFragment_GeneratedInjector {
  void injectFullScheduleBottomDialogFragment(
      FullScheduleBottomDialogFragment fullScheduleBottomDialogFragment);
}
