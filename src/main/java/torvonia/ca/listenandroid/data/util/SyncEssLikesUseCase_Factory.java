/*
 * Builds SyncEssLikesUseCase instances from three providers: an analytics repository, a favourites
 * repository and a bookmarks repository. create() and the constructor only store the providers.
 * get() resolves each one and passes the results to newInstance, whose parameter order matches the
 * use case constructor.
 */
package torvonia.ca.listenandroid.data.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;

import dagger.internal.Factory;

public final class SyncEssLikesUseCase_Factory implements Factory<SyncEssLikesUseCase> {
  private final Provider<IAnalyticsRepository> analyticsRepoProvider;

  private final Provider<IFavouritesRepository> favouritesRepoProvider;

  private final Provider<IBookmarksRepository> bookmarksRepoProvider;

  public SyncEssLikesUseCase_Factory(Provider<IAnalyticsRepository> analyticsRepoProvider,
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider) {
    this.analyticsRepoProvider = analyticsRepoProvider;
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.bookmarksRepoProvider = bookmarksRepoProvider;
  }

  @Override
  public SyncEssLikesUseCase get() {
    // Resolution order is analytics, favourites, bookmarks. If one provider throws, the later ones
    // are not asked and no use case is built.
    return newInstance(analyticsRepoProvider.get(), favouritesRepoProvider.get(), bookmarksRepoProvider.get());
  }

  public static SyncEssLikesUseCase_Factory create(
      Provider<IAnalyticsRepository> analyticsRepoProvider,
      Provider<IFavouritesRepository> favouritesRepoProvider,
      Provider<IBookmarksRepository> bookmarksRepoProvider) {
    return new SyncEssLikesUseCase_Factory(analyticsRepoProvider, favouritesRepoProvider, bookmarksRepoProvider);
  }

  /**
   * Usable without providers, for example when the three repositories are already at hand; it adds
   * no checks of its own.
   */
  public static SyncEssLikesUseCase newInstance(IAnalyticsRepository analyticsRepository,
      IFavouritesRepository favouritesRepository, IBookmarksRepository bookmarksRepository) {
    return new SyncEssLikesUseCase(analyticsRepository, favouritesRepository, bookmarksRepository);
  }
}
