/*
 * Holds two module shapes for LiveViewModel: BindsModule binds it to ViewModel, and KeyModule
 * supplies a constant true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.live;

import androidx.lifecycle.ViewModel;

public final class LiveViewModel_HiltModules {
  /**
   * Private constructor; the class is only a holder for the nested modules.
   */
  private LiveViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares LiveViewModel available wherever a ViewModel is requested; it has no body.
     */
    public abstract ViewModel binds(LiveViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
