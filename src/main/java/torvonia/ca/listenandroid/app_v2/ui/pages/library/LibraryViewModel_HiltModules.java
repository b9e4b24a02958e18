/*
 * Groups two holders for LibraryViewModel: BindsModule exposes it as a ViewModel, and KeyModule's
 * provide always returns true. Private constructors prevent creating any of them.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library;

import androidx.lifecycle.ViewModel;

public final class LibraryViewModel_HiltModules {
  private LibraryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LibraryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
