/*
 * Adapts two ScheduleFragment handlers to Kotlin's one-argument Function1, using index to choose
 * which handler gets the argument.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule;

import torvonia.ca.listenandroid.data.database.entities.LiveProgram;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ScheduleCallback
    implements Function1 {
  // Selects which fragment callback this instance forwards to.
  public final int index;
  public final ScheduleFragment fragment;

  public ScheduleCallback(ScheduleFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object p) {
    // With index 0 the argument must be a List. With any other index it must be a LiveProgram. A
    // mismatched argument throws ClassCastException at the cast.
    switch (index) {
      case 0:
        return ScheduleFragment.onProgramsChanged(fragment, (List) p);
      default:
        return ScheduleFragment.onProgramSelected(fragment, (LiveProgram) p);
    }
  }
}
