/*
 * Groups two holders for BookmarksViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule's provide always returns true. Private constructors prevent creating any of them.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.bookmarks;

import androidx.lifecycle.ViewModel;

public final class BookmarksViewModel_HiltModules {
  private BookmarksViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BookmarksViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
