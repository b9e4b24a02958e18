/*
 * Holds the two module shapes that register TroubleshootViewModel: an abstract binding to
 * ViewModel and a key module.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot;

import androidx.lifecycle.ViewModel;

public final class TroubleshootViewModel_HiltModules {
  private TroubleshootViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TroubleshootViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Returns the constant true; the result carries no computed state.
      return true;
    }
  }
}
