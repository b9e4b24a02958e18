/*
 * Obtains a LocalNotificationHelper from ListenAppModule.providesLocalNotificationHelper on each
 * get, with no inputs, and throws if the module returns null. Its get matches the Provider of
 * LocalNotificationHelper that ProgramDetailsFragment_MembersInjector consumes.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper;

public final class ListenAppModule_ProvidesLocalNotificationHelperFactory implements Factory<LocalNotificationHelper> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesLocalNotificationHelperFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public LocalNotificationHelper get() {
    return providesLocalNotificationHelper(module);
  }

  public static ListenAppModule_ProvidesLocalNotificationHelperFactory create(
      ListenAppModule module) {
    return new ListenAppModule_ProvidesLocalNotificationHelperFactory(module);
  }

  /**
   * Static path for callers holding the module directly.
   */
  public static LocalNotificationHelper providesLocalNotificationHelper(ListenAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocalNotificationHelper());
  }
}
