/*
 * Lets a component fill the injected fields of a FavouritesFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.favourites;

public interface FavouritesFragment_GeneratedInjector {
  void injectFavouritesFragment(FavouritesFragment favouritesFragment);
}
