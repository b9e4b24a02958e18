/*
 * Supplies the RegionsViewModel key string as a Dagger Factory. get() and the static provide()
 * both delegate to KeyModule.provide, and a null result is rejected. create() returns one shared
 * instance held in a nested holder class.
 */
package ule.android.cbc.ca.listenandroid.region_selector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RegionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the single factory is created
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final RegionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
