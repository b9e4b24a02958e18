/*
 * Builds PodcastViewModel instances for Dagger. The constructor stores three providers, and each
 * get() call pulls one value from each provider and hands them to newInstance, which calls the
 * view model constructor. The static create and newInstance methods let callers build the factory,
 * or the view model itself, without going through an existing factory.
 */
package ule.android.cbc.ca.listenandroid.podcast.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.podcast.CategoryRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;
import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

public final class PodcastViewModel_Factory implements Factory<PodcastViewModel> {
  private final Provider<ShowRepository> podcastRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public PodcastViewModel_Factory(Provider<ShowRepository> podcastRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PodcastViewModel get() {
    // Each call constructs a new PodcastViewModel. Whether the three dependencies are shared
    // across calls depends on the providers passed in.
    return newInstance(podcastRepositoryProvider.get(), categoryRepositoryProvider.get(), resourceProvider.get());
  }

  public static PodcastViewModel_Factory create(
      Provider<ShowRepository> podcastRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new PodcastViewModel_Factory(podcastRepositoryProvider, categoryRepositoryProvider, resourceProvider);
  }

  /**
   * This is the direct construction path for dependencies that are already resolved, so no
   * provider is consulted.
   */
  public static PodcastViewModel newInstance(ShowRepository podcastRepository,
      CategoryRepository categoryRepository, ResourceProvider resourceProvider) {
    return new PodcastViewModel(podcastRepository, categoryRepository, resourceProvider);
  }
}
