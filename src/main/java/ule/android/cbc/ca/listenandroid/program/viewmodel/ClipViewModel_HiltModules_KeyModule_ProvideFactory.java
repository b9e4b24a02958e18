/*
 * Supplies the ClipViewModel key string through a Factory. Both get and provide delegate to
 * KeyModule.provide and fail if it returns null. create hands back one shared, stateless instance.
 */
package ule.android.cbc.ca.listenandroid.program.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClipViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final ClipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
