/*
 * Holds Hilt modules for SettingsViewModel: an abstract binding of it as a ViewModel, and a key
 * module whose provide always returns true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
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
