/*
 * Single-method contract the component implements to fill a PlayHistoryFragment's fields.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history;

public interface PlayHistoryFragment_GeneratedInjector {
  void injectPlayHistoryFragment(PlayHistoryFragment playHistoryFragment);
}
