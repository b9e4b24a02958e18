/*
 * Builds GetFeaturedSectionUseCase objects for Dagger from four collaborators: a clips repository,
 * a shows repository, a RemoteConfigHandler and a ListenCountingIdlingResource. The four providers
 * are stored at construction, either directly or via create(). Each get() resolves all four in
 * field order and passes them to newInstance, which calls the use case constructor.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.app_v2.domain.util.ListenCountingIdlingResource;
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler;

import dagger.internal.Factory;

public final class GetFeaturedSectionUseCase_Factory implements Factory<GetFeaturedSectionUseCase> {
  private final Provider<IClipsRepository> clipsRepositoryProvider;

  private final Provider<IShowsRepository> showsRepositoryProvider;

  private final Provider<RemoteConfigHandler> remoteConfigProvider;

  /**
   * Unlike the other three fields, this one supplies a ListenCountingIdlingResource rather than a
   * repository or a configuration handler.
   */
  private final Provider<ListenCountingIdlingResource> idlingResourceProvider;

  public GetFeaturedSectionUseCase_Factory(
      Provider<IClipsRepository> clipsRepositoryProvider,
      Provider<IShowsRepository> showsRepositoryProvider,
      Provider<RemoteConfigHandler> remoteConfigProvider,
      Provider<ListenCountingIdlingResource> idlingResourceProvider) {
    this.clipsRepositoryProvider = clipsRepositoryProvider;
    this.showsRepositoryProvider = showsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.idlingResourceProvider = idlingResourceProvider;
  }

  @Override
  public GetFeaturedSectionUseCase get() {
    // Providers are asked left to right: clips, shows, remote config, idling resource. No instance
    // is cached, so each call yields a new use case.
    return newInstance(clipsRepositoryProvider.get(), showsRepositoryProvider.get(), remoteConfigProvider.get(), idlingResourceProvider.get());
  }

  public static GetFeaturedSectionUseCase_Factory create(
      Provider<IClipsRepository> clipsRepositoryProvider,
      Provider<IShowsRepository> showsRepositoryProvider,
      Provider<RemoteConfigHandler> remoteConfigProvider,
      Provider<ListenCountingIdlingResource> idlingResourceProvider) {
    // Arguments keep the constructor's order. All four types differ, so a misordered call would be
    // rejected at compile time instead of miswiring.
    return new GetFeaturedSectionUseCase_Factory(clipsRepositoryProvider, showsRepositoryProvider, remoteConfigProvider, idlingResourceProvider);
  }

  /**
   * Builds the use case directly from ready objects without going through any provider.
   */
  public static GetFeaturedSectionUseCase newInstance(IClipsRepository clipsRepository,
      IShowsRepository showsRepository, RemoteConfigHandler remoteConfig,
      ListenCountingIdlingResource idlingResource) {
    return new GetFeaturedSectionUseCase(clipsRepository, showsRepository, remoteConfig, idlingResource);
  }
}
