/*
 * Supplies FavouritesViewModel's qualified type name as a String factory by delegating to
 * KeyModule.provide, which is checked for null.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavouritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavouritesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FavouritesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single stateless instance until create first touches it,
   * relying on JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final FavouritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavouritesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
