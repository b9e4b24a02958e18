/*
 * Builds FavouritesViewModel instances from three repositories: favourites, shows and music
 * lineups. get() takes one value from each provider and passes them to newInstance, which calls
 * the constructor. create() wraps three providers in a new factory, and every get() call yields a
 * fresh view model.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.favourites;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;

import javax.inject.Provider;

public final class FavouritesViewModel_Factory implements Factory<FavouritesViewModel> {
  private final Provider<IFavouritesRepository> favouritesRepoProvider;

  private final Provider<IShowsRepository> showsRepoProvider;

  private final Provider<IMusicLineupsRepository> musicRepoProvider;

  public FavouritesViewModel_Factory(Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IShowsRepository> showsRepoProvider,
      Provider<IMusicLineupsRepository> musicRepoProvider) {
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.showsRepoProvider = showsRepoProvider;
    this.musicRepoProvider = musicRepoProvider;
  }

  @Override
  public FavouritesViewModel get() {
    // The order must match the constructor: favourites, then shows, then music lineups. All three
    // parameters are different interface types, so a mix-up would fail to compile.
    return newInstance(favouritesRepoProvider.get(), showsRepoProvider.get(), musicRepoProvider.get());
  }

  public static FavouritesViewModel_Factory create(
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IShowsRepository> showsRepoProvider,
      Provider<IMusicLineupsRepository> musicRepoProvider) {
    return new FavouritesViewModel_Factory(favouritesRepoProvider, showsRepoProvider, musicRepoProvider);
  }

  /**
   * Static, so a caller that already holds the three repositories can build the view model without
   * providers.
   */
  public static FavouritesViewModel newInstance(IFavouritesRepository favouritesRepo,
      IShowsRepository showsRepo, IMusicLineupsRepository musicRepo) {
    return new FavouritesViewModel(favouritesRepo, showsRepo, musicRepo);
  }
}
