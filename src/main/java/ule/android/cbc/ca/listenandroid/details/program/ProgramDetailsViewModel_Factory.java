/*
 * Builds ProgramDetailsViewModel instances from three repositories. The constructor stores
 * providers for the show, clip and favourites repositories; get pulls one value from each, in that
 * order, and passes them to newInstance, which calls the view model constructor. create is a
 * static alias for the constructor, and newInstance lets callers supply repositories they already
 * hold.
 */
package ule.android.cbc.ca.listenandroid.details.program;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites.FavouritesRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;

public final class ProgramDetailsViewModel_Factory implements Factory<ProgramDetailsViewModel> {
  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<ClipRepositoryNew> clipRepositoryNewProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  public ProgramDetailsViewModel_Factory(Provider<ShowRepository> showRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepositoryNewProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.showRepositoryProvider = showRepositoryProvider;
    this.clipRepositoryNewProvider = clipRepositoryNewProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public ProgramDetailsViewModel get() {
    // A fresh view model is built on every call; nothing is cached here, so any sharing of one
    // view model depends on the caller.
    return newInstance(showRepositoryProvider.get(), clipRepositoryNewProvider.get(), favouritesRepositoryProvider.get());
  }

  public static ProgramDetailsViewModel_Factory create(
      Provider<ShowRepository> showRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepositoryNewProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new ProgramDetailsViewModel_Factory(showRepositoryProvider, clipRepositoryNewProvider, favouritesRepositoryProvider);
  }

  /**
   * Performs no null checks; the arguments go to the constructor as given.
   */
  public static ProgramDetailsViewModel newInstance(ShowRepository showRepository,
      ClipRepositoryNew clipRepositoryNew, FavouritesRepository favouritesRepository) {
    return new ProgramDetailsViewModel(showRepository, clipRepositoryNew, favouritesRepository);
  }
}
