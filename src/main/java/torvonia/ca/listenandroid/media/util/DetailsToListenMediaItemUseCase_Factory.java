/*
 * Builds DetailsToListenMediaItemUseCase objects from a streams repository. get() takes the
 * repository from the stored provider and passes it to newInstance. create() wraps a provider, and
 * newInstance builds straight from a repository already in hand.
 */
package torvonia.ca.listenandroid.media.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailsToListenMediaItemUseCase_Factory implements Factory<DetailsToListenMediaItemUseCase> {
  private final Provider<IStreamsRepository> streamsRepoProvider;

  public DetailsToListenMediaItemUseCase_Factory(Provider<IStreamsRepository> streamsRepoProvider) {
    this.streamsRepoProvider = streamsRepoProvider;
  }

  @Override
  public DetailsToListenMediaItemUseCase get() {
    // newInstance uses new, so each call yields a separate use case.
    return newInstance(streamsRepoProvider.get());
  }

  public static DetailsToListenMediaItemUseCase_Factory create(
      Provider<IStreamsRepository> streamsRepoProvider) {
    return new DetailsToListenMediaItemUseCase_Factory(streamsRepoProvider);
  }

  public static DetailsToListenMediaItemUseCase newInstance(IStreamsRepository streamsRepo) {
    return new DetailsToListenMediaItemUseCase(streamsRepo);
  }
}
