/*
 * Builds MediaHistoryHandler instances from six dependencies. These are the shared preferences
 * handler, the shows, frequently updated clips and play history repositories, the
 * LiveToListenMediaItemUseCase and a JsonMapper. Each sits behind a Provider and is resolved only
 * when get() runs, in the order the constructor lists them. The resulting handler is itself a
 * dependency of both PlayerStateListener factories in this document.
 */
package torvonia.ca.listenandroid.media.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaHistoryHandler_Factory implements Factory<MediaHistoryHandler> {
  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<IShowsRepository> showsRepoProvider;

  private final Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider;

  // This field holds the LiveToListenMediaItemUseCase, the same use case type that
  // AutoMediaProvider_Factory receives.
  private final Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider;

  private final Provider<IPlayHistoryRepository> playHistoryRepoProvider;

  // JsonMapper is the one dependency here that is not a repository, a preferences handler or a use
  // case.
  private final Provider<JsonMapper> jsonMapperProvider;

  // Only stores the six providers. None is asked for a value until get().
  public MediaHistoryHandler_Factory(Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<IShowsRepository> showsRepoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider,
      Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider,
      Provider<IPlayHistoryRepository> playHistoryRepoProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.showsRepoProvider = showsRepoProvider;
    this.frequentlyUpdatedClipsRepoProvider = frequentlyUpdatedClipsRepoProvider;
    this.mapLiveToMediaItemProvider = mapLiveToMediaItemProvider;
    this.playHistoryRepoProvider = playHistoryRepoProvider;
    this.jsonMapperProvider = jsonMapperProvider;
  }

  @Override
  public MediaHistoryHandler get() {
    // Resolves all six providers in constructor order and builds a new handler on each call. Any
    // provider that throws stops construction.
    return newInstance(sharedPrefsProvider.get(), showsRepoProvider.get(), frequentlyUpdatedClipsRepoProvider.get(), mapLiveToMediaItemProvider.get(), playHistoryRepoProvider.get(), jsonMapperProvider.get());
  }

  public static MediaHistoryHandler_Factory create(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<IShowsRepository> showsRepoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider,
      Provider<LiveToListenMediaItemUseCase> mapLiveToMediaItemProvider,
      Provider<IPlayHistoryRepository> playHistoryRepoProvider,
      Provider<JsonMapper> jsonMapperProvider) {
    return new MediaHistoryHandler_Factory(sharedPrefsProvider, showsRepoProvider, frequentlyUpdatedClipsRepoProvider, mapLiveToMediaItemProvider, playHistoryRepoProvider, jsonMapperProvider);
  }

  // Lets callers that already hold all six dependencies build a handler directly. The argument
  // order must follow the constructor, with sharedPrefs first and jsonMapper last.
  public static MediaHistoryHandler newInstance(SharedPreferencesHandler sharedPrefs,
      IShowsRepository showsRepo, IFrequentlyUpdatedClipsRepository frequentlyUpdatedClipsRepo,
      LiveToListenMediaItemUseCase mapLiveToMediaItem, IPlayHistoryRepository playHistoryRepo,
      JsonMapper jsonMapper) {
    return new MediaHistoryHandler(sharedPrefs, showsRepo, frequentlyUpdatedClipsRepo, mapLiveToMediaItem, playHistoryRepo, jsonMapper);
  }
}
