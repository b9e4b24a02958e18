/*
 * Dagger factory that builds a FavouritesRepository from three DAO providers, one each for
 * stations, shows and playlists. The constructor only stores the providers. Each get() call
 * resolves all three and passes them to newInstance, which calls the repository constructor in
 * station, show, playlist order. create() wraps the providers in a new factory, and newInstance
 * lets callers that already hold the DAOs skip the providers entirely.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.favourites;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteShowDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouriteStationDao;

public final class FavouritesRepository_Factory implements Factory<FavouritesRepository> {
  private final Provider<FavouriteStationDao> favouriteStationDaoProvider;

  private final Provider<FavouriteShowDao> favouriteShowDaoProvider;

  private final Provider<FavouritePlaylistDao> favouritePlaylistDaoProvider;

  public FavouritesRepository_Factory(
      Provider<FavouriteStationDao> favouriteStationDaoProvider,
      Provider<FavouriteShowDao> favouriteShowDaoProvider,
      Provider<FavouritePlaylistDao> favouritePlaylistDaoProvider) {
    this.favouriteStationDaoProvider = favouriteStationDaoProvider;
    this.favouriteShowDaoProvider = favouriteShowDaoProvider;
    this.favouritePlaylistDaoProvider = favouritePlaylistDaoProvider;
  }

  @Override
  public FavouritesRepository get() {
    // The providers are queried on every call, so whether the repository receives shared or new
    // DAO instances depends on how those providers are scoped, not on this factory.
    return newInstance(favouriteStationDaoProvider.get(), favouriteShowDaoProvider.get(), favouritePlaylistDaoProvider.get());
  }

  /**
   * Each call allocates a separate factory; unlike OnboardingRepository_Factory there is no cached
   * instance, because each factory must hold its own providers.
   */
  public static FavouritesRepository_Factory create(
      Provider<FavouriteStationDao> favouriteStationDaoProvider,
      Provider<FavouriteShowDao> favouriteShowDaoProvider,
      Provider<FavouritePlaylistDao> favouritePlaylistDaoProvider) {
    return new FavouritesRepository_Factory(favouriteStationDaoProvider, favouriteShowDaoProvider, favouritePlaylistDaoProvider);
  }

  /**
   * The parameters must keep the same order as the FavouritesRepository constructor, because all
   * three DAO arguments are passed by position.
   */
  public static FavouritesRepository newInstance(FavouriteStationDao favouriteStationDao,
      FavouriteShowDao favouriteShowDao, FavouritePlaylistDao favouritePlaylistDao) {
    return new FavouritesRepository(favouriteStationDao, favouriteShowDao, favouritePlaylistDao);
  }
}
