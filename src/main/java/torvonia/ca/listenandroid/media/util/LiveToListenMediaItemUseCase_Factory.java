/*
 * Builds LiveToListenMediaItemUseCase objects from a streams repository. The AutoMediaProvider and
 * MediaHistoryHandler factories here both take providers of this type. get() resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package torvonia.ca.listenandroid.media.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveToListenMediaItemUseCase_Factory implements Factory<LiveToListenMediaItemUseCase> {
  private final Provider<IStreamsRepository> streamsRepoProvider;

  public LiveToListenMediaItemUseCase_Factory(Provider<IStreamsRepository> streamsRepoProvider) {
    this.streamsRepoProvider = streamsRepoProvider;
  }

  @Override
  public LiveToListenMediaItemUseCase get() {
    // A new use case is constructed on every call. Nothing is cached here.
    return newInstance(streamsRepoProvider.get());
  }

  public static LiveToListenMediaItemUseCase_Factory create(
      Provider<IStreamsRepository> streamsRepoProvider) {
    return new LiveToListenMediaItemUseCase_Factory(streamsRepoProvider);
  }

  public static LiveToListenMediaItemUseCase newInstance(IStreamsRepository streamsRepo) {
    return new LiveToListenMediaItemUseCase(streamsRepo);
  }
}
