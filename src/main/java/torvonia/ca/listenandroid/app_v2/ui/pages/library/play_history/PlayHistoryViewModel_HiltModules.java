package torvonia.ca.listenandroid.app_v2.ui.pages.library.play_history;

import androidx.lifecycle.ViewModel;

/**
 * Holder for the two modules only. The private constructor blocks instantiation.
 */
public final class PlayHistoryViewModel_HiltModules {
  private PlayHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body. It exposes PlayHistoryViewModel as a ViewModel.
     */
    public abstract ViewModel binds(PlayHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true. The binding's presence is what matters, not its value.
     */
    public static boolean provide() {
      return true;
    }
  }
}
