/*
 * Builds GetFavouriteStationIdsUseCase objects for Dagger from an IFavouritesRepository provider
 * held since construction. get() resolves it and forwards the repository to newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;

import dagger.internal.Factory;

public final class GetFavouriteStationIdsUseCase_Factory implements Factory<GetFavouriteStationIdsUseCase> {
  private final Provider<IFavouritesRepository> favouritesRepositoryProvider;

  public GetFavouriteStationIdsUseCase_Factory(
      Provider<IFavouritesRepository> favouritesRepositoryProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public GetFavouriteStationIdsUseCase get() {
    // The provider is asked anew on each call, and the result is always a freshly constructed use
    // case.
    return newInstance(favouritesRepositoryProvider.get());
  }

  public static GetFavouriteStationIdsUseCase_Factory create(
      Provider<IFavouritesRepository> favouritesRepositoryProvider) {
    return new GetFavouriteStationIdsUseCase_Factory(favouritesRepositoryProvider);
  }

  /**
   * Used by get() and callable directly, this is the only spot that invokes the use case
   * constructor.
   */
  public static GetFavouriteStationIdsUseCase newInstance(
      IFavouritesRepository favouritesRepository) {
    return new GetFavouriteStationIdsUseCase(favouritesRepository);
  }
}
