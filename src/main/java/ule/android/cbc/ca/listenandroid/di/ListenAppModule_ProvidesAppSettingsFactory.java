/*
 * Obtains AppSettings by delegating to ListenAppModule.providesAppSettings; get calls the module
 * on every request, so any reuse of one settings object is up to the module method.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.utils.AppSettings;

public final class ListenAppModule_ProvidesAppSettingsFactory implements Factory<AppSettings> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesAppSettingsFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public AppSettings get() {
    return providesAppSettings(module);
  }

  public static ListenAppModule_ProvidesAppSettingsFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesAppSettingsFactory(module);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static AppSettings providesAppSettings(ListenAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppSettings());
  }
}
