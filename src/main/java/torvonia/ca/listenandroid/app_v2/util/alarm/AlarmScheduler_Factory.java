package torvonia.ca.listenandroid.app_v2.util.alarm;

import Sb.a_2;

import android.content.Context;

import nb.b_2;

public final class AlarmScheduler_Factory implements b_2 {
  private final a_2 contextProvider;

  public AlarmScheduler_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmScheduler get() {
    // Each call builds a new AlarmScheduler from whatever Context the provider returns at that
    // moment.
    return newInstance((Context) contextProvider.get());
  }

  public static AlarmScheduler_Factory create(a_2 contextProvider) {
    return new AlarmScheduler_Factory(contextProvider);
  }

  public static AlarmScheduler newInstance(Context context) {
    return new AlarmScheduler(context);
  }
}
