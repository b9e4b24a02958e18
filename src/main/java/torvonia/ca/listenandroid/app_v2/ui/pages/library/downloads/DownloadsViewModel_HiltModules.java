/*
 * Holds the key and binding declarations that register DownloadsViewModel as a ViewModel. Private
 * constructors keep every class here from being instantiated.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.downloads;

import androidx.lifecycle.ViewModel;

public final class DownloadsViewModel_HiltModules {
  private DownloadsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key value is the constant true.
     */
    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract signature alone binds DownloadsViewModel to the ViewModel type.
     */
    public abstract ViewModel binds(DownloadsViewModel vm);
  }
}
