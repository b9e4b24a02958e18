/*
 * Adapts two ScheduleFragment actions to Kotlin's no-argument Function0, using index to choose
 * which one runs.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule;

import kotlin.jvm.functions.Function0;

public final class ScheduleAction
    implements Function0 {
  // Selects which fragment action this instance forwards to.
  public final int index;
  public final ScheduleFragment fragment;

  public ScheduleAction(ScheduleFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // Only 0 selects onDateClick. Any other value, such as 1 or -5, falls through to onRefresh.
    switch (index) {
      case 0:
        return ScheduleFragment.onDateClick(fragment);
      default:
        return ScheduleFragment.onRefresh(fragment);
    }
  }
}
