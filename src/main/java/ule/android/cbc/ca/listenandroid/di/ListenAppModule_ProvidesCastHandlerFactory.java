/*
 * Obtains a CastHandler by calling ListenAppModule.providesCastHandler on every get request; the
 * module alone decides whether the same handler comes back each time.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.utils.CastHandler;

public final class ListenAppModule_ProvidesCastHandlerFactory implements Factory<CastHandler> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesCastHandlerFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public CastHandler get() {
    return providesCastHandler(module);
  }

  public static ListenAppModule_ProvidesCastHandlerFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesCastHandlerFactory(module);
  }

  /**
   * Throws instead of returning null when the module method yields null.
   */
  public static CastHandler providesCastHandler(ListenAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCastHandler());
  }
}
