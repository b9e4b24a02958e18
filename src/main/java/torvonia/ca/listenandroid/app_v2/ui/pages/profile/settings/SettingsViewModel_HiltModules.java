/*
 * Groups two modules for SettingsViewModel: one binds it as a ViewModel, the other supplies a
 * constant true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  /**
   * Private constructor keeps this holder class from being instantiated.
   */
  private SettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
