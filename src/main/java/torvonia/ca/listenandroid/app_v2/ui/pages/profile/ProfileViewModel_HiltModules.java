/*
 * Holds two module shells for ProfileViewModel: one binds it as a ViewModel, the other supplies a
 * key whose value is always true.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract: binds ProfileViewModel where an ViewModel is requested.
     */
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
