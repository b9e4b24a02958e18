/*
 * Groups the two Hilt modules that register SettingsViewModel: one binds it as a ViewModel, and
 * the other supplies a constant true for it.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated.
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
