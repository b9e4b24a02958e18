/*
 * Supplies the constant true for the play-history view model's key module through one shared
 * factory instance.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlayHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlayHistoryViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers building the single instance until create first touches it, and class
  // initialization makes that happen once.
  public static final class InstanceHolder {
    private static final PlayHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
