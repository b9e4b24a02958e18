/*
 * Supplies the MusicViewModel key string to Dagger. Both get() and provide() call
 * KeyModule.provide() and check the result is not null. create() returns one shared instance,
 * which InstanceHolder creates only when the nested class is first used.
 */
package ule.android.cbc.ca.listenandroid.music.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MusicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MusicViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MusicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
