/*
 * Presents PlaylistDetailsViewModel's key string as a Dagger Factory. create returns a single
 * shared object, and get delegates to provide, which throws through checkNotNullFromProvides if
 * KeyModule.provide yields null.
 */
package ule.android.cbc.ca.listenandroid.details.playlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlaylistDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Nested holder class that the JVM initializes only when create first reads INSTANCE, so the
   * factory is built once, on first use.
   */
  private static final class InstanceHolder {
    private static final PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
