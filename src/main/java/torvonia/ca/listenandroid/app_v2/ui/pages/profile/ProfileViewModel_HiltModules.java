package torvonia.ca.listenandroid.app_v2.ui.pages.profile;

import androidx.lifecycle.i0_2;

/**
 * Holds the binding modules for ProfileViewModel. Every constructor is private, so none of these
 * classes can be instantiated.
 */
public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract: binds ProfileViewModel where an i0_2 is requested.
     */
    public abstract i0_2 binds(ProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; takes no input.
     */
    public static boolean provide() {
      return true;
    }
  }
}
