/*
 * Wraps ClipDetailsViewModel's key string from KeyModule.provide in a Dagger Factory. create
 * always returns one shared instance, and provide rejects a null string through
 * checkNotNullFromProvides.
 */
package ule.android.cbc.ca.listenandroid.details.clip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClipDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClipDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only when create first reads INSTANCE, so the single factory object is built lazily,
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final ClipDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClipDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
