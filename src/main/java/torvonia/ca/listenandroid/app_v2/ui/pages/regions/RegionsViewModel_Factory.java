/*
 * Builds RegionsViewModel instances from providers of a shows repository, a favourites repository
 * and a resource provider. get pulls a fresh value from each provider on every call and hands them
 * to newInstance, the one place the constructor is called. create is a static equivalent of the
 * constructor.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.regions;

import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionsViewModel_Factory implements Factory {
  private final Provider showRepositoryProvider;

  private final Provider favouritesRepoProvider;

  private final Provider resourcesProvider;

  public RegionsViewModel_Factory(Provider showRepositoryProvider,
      Provider favouritesRepoProvider,
      Provider resourcesProvider) {
    this.showRepositoryProvider = showRepositoryProvider;
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RegionsViewModel get() {
    // Raw providers are cast here, so a provider returning the wrong type throws
    // ClassCastException before the view model is built.
    return newInstance((IShowsRepository) showRepositoryProvider.get(),
        (IFavouritesRepository) favouritesRepoProvider.get(), (ResourceProvider) resourcesProvider.get());
  }

  public static RegionsViewModel_Factory create(Provider showRepositoryProvider,
      Provider favouritesRepoProvider,
      Provider resourcesProvider) {
    return new RegionsViewModel_Factory(showRepositoryProvider, favouritesRepoProvider, resourcesProvider);
  }

  public static RegionsViewModel newInstance(IShowsRepository showRepository,
      IFavouritesRepository favouritesRepo, ResourceProvider resources) {
    return new RegionsViewModel(showRepository, favouritesRepo, resources);
  }
}
