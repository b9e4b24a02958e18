/*
 * Interface a component implements to inject dependencies into a PlayHistoryFragment.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui;

public interface PlayHistoryFragment_GeneratedInjector {
  void injectPlayHistoryFragment(PlayHistoryFragment playHistoryFragment);
}
