/*
 * Exposes the favourites view-model key as a factory that is shared as one instance. get() boxes
 * the constant from KeyModule.provide(), and create() returns the single instance held below.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.favourites;

import dagger.internal.Factory;

public final class FavouritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavouritesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The same instance is returned on every call, since the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavouritesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the instance until create() first touches it, and JVM class
   * initialisation ensures that happens once.
   */
  public static final class InstanceHolder {
    private static final FavouritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavouritesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
