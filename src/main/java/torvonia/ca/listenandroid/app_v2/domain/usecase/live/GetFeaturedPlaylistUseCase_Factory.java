/*
 * Supplies Dagger with GetFeaturedPlaylistUseCase objects built from an IMusicLineupsRepository
 * and a ResourceProvider. The constructor or create() keeps both providers. Each get() resolves
 * the repository provider and then the resources provider, and passes them to newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;

import dagger.internal.Factory;

public final class GetFeaturedPlaylistUseCase_Factory implements Factory<GetFeaturedPlaylistUseCase> {
  private final Provider<IMusicLineupsRepository> musicRepositoryProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  public GetFeaturedPlaylistUseCase_Factory(
      Provider<IMusicLineupsRepository> musicRepositoryProvider,
      Provider<ResourceProvider> resourcesProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public GetFeaturedPlaylistUseCase get() {
    // A new use case is built on each call, because no instance is stored in this factory.
    return newInstance(musicRepositoryProvider.get(), resourcesProvider.get());
  }

  public static GetFeaturedPlaylistUseCase_Factory create(
      Provider<IMusicLineupsRepository> musicRepositoryProvider,
      Provider<ResourceProvider> resourcesProvider) {
    return new GetFeaturedPlaylistUseCase_Factory(musicRepositoryProvider, resourcesProvider);
  }

  /**
   * Parameter order, repository then resources, matches both the constructor call below and the
   * arguments get() supplies.
   */
  public static GetFeaturedPlaylistUseCase newInstance(IMusicLineupsRepository musicRepository,
      ResourceProvider resources) {
    return new GetFeaturedPlaylistUseCase(musicRepository, resources);
  }
}
