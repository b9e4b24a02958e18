package ule.android.cbc.ca.listenandroid.personalization.favorites;

/**
 * A generated entry point for the Dagger-Hilt framework.
 */
public interface FavouritesFragment_GeneratedInjector {
  /**
   * Hilt's component implements this method to set the injected fields of the fragment it is
   * given.
   */
  void injectFavouritesFragment(FavouritesFragment favouritesFragment);
}
