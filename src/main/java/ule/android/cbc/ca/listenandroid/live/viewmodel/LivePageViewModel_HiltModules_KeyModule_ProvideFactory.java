/*
 * Supplies the LivePageViewModel key string through Dagger's Factory interface. It uses one
 * shared, stateless instance, and it checks the module's value for null before returning it.
 */
package ule.android.cbc.ca.listenandroid.live.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LivePageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns the shared instance from a holder class, which the JVM initializes lazily and only
  // once.
  public static LivePageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method ever returns null, instead of passing
    // null into the string set.
    return Preconditions.checkNotNullFromProvides(LivePageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LivePageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivePageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
