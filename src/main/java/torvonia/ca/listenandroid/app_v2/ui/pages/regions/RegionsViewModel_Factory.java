package torvonia.ca.listenandroid.app_v2.ui.pages.regions;

import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;

import nb.b_2;

import Sb.a_2;

/**
 * Each get() returns a new RegionsViewModel, pulling a value from each of the three providers.
 */
public final class RegionsViewModel_Factory implements b_2 {
  private final a_2 showRepositoryProvider;

  private final a_2 favouritesRepoProvider;

  private final a_2 resourcesProvider;

  public RegionsViewModel_Factory(a_2 showRepositoryProvider,
      a_2 favouritesRepoProvider,
      a_2 resourcesProvider) {
    this.showRepositoryProvider = showRepositoryProvider;
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RegionsViewModel get() {
    // Casts must follow the constructor order: shows repository, favourites repository, resources.
    return newInstance((IShowsRepository) showRepositoryProvider.get(),
        (IFavouritesRepository) favouritesRepoProvider.get(), (ResourceProvider) resourcesProvider.get());
  }

  public static RegionsViewModel_Factory create(a_2 showRepositoryProvider,
      a_2 favouritesRepoProvider,
      a_2 resourcesProvider) {
    return new RegionsViewModel_Factory(showRepositoryProvider, favouritesRepoProvider, resourcesProvider);
  }

  /**
   * Builds the view model from values the caller already holds, without using the providers.
   */
  public static RegionsViewModel newInstance(IShowsRepository showRepository,
      IFavouritesRepository favouritesRepo, ResourceProvider resources) {
    return new RegionsViewModel(showRepository, favouritesRepo, resources);
  }
}
