/*
 * Holds the key and binding declarations that register FavouritesViewModel as a ViewModel. Private
 * constructors keep every class here from being instantiated.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.favourites;

import androidx.lifecycle.ViewModel;

public final class FavouritesViewModel_HiltModules {
  private FavouritesViewModel_HiltModules() {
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
     * The abstract signature alone binds FavouritesViewModel to the ViewModel type.
     */
    public abstract ViewModel binds(FavouritesViewModel vm);
  }
}
