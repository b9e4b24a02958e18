/*
 * Creates AlarmScheduler objects for Dagger: get() reads a Context from the stored provider and
 * hands it to newInstance, which calls the AlarmScheduler constructor.
 */
package torvonia.ca.listenandroid.app_v2.util.alarm;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class AlarmScheduler_Factory implements Factory {
  private final Provider contextProvider;

  public AlarmScheduler_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmScheduler get() {
    // Each call builds a new scheduler; a value that is not a Context throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static AlarmScheduler_Factory create(Provider contextProvider) {
    return new AlarmScheduler_Factory(contextProvider);
  }

  public static AlarmScheduler newInstance(Context context) {
    return new AlarmScheduler(context);
  }
}
