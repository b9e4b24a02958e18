/*
 * Builds PlayerStateListener straight through its constructor from five dependencies:
 * MediaAnalytics, MediaHistoryHandler, MusicPlaylistHandler, the saved clip position repository
 * and an ObservePlaybackPositionUseCase. get() resolves all five providers in that order on every
 * call and passes them to newInstance. newInstance calls the constructor and applies no null check
 * to the result. MediaModule_ProvidePlayerStateListenerFactory produces the same type through the
 * module from only the first four.
 */
package torvonia.ca.listenandroid.media.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerStateListener_Factory implements Factory<PlayerStateListener> {
  private final Provider<MediaAnalytics> mediaAnalyticsProvider;

  private final Provider<MediaHistoryHandler> mediaHistoryHandlerProvider;

  private final Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider;

  private final Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider;

  // This is the dependency this construction path has that the module path in
  // MediaModule_ProvidePlayerStateListenerFactory does not.
  private final Provider<ObservePlaybackPositionUseCase> observePlaybackPositionProvider;

  public PlayerStateListener_Factory(Provider<MediaAnalytics> mediaAnalyticsProvider,
      Provider<MediaHistoryHandler> mediaHistoryHandlerProvider,
      Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider,
      Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider,
      Provider<ObservePlaybackPositionUseCase> observePlaybackPositionProvider) {
    this.mediaAnalyticsProvider = mediaAnalyticsProvider;
    this.mediaHistoryHandlerProvider = mediaHistoryHandlerProvider;
    this.musicPlaylistHandlerProvider = musicPlaylistHandlerProvider;
    this.clipSavedPositionRepoProvider = clipSavedPositionRepoProvider;
    this.observePlaybackPositionProvider = observePlaybackPositionProvider;
  }

  @Override
  public PlayerStateListener get() {
    // Resolves the five providers left to right and constructs a new listener on each call.
    return newInstance(mediaAnalyticsProvider.get(), mediaHistoryHandlerProvider.get(), musicPlaylistHandlerProvider.get(), clipSavedPositionRepoProvider.get(), observePlaybackPositionProvider.get());
  }

  public static PlayerStateListener_Factory create(
      Provider<MediaAnalytics> mediaAnalyticsProvider,
      Provider<MediaHistoryHandler> mediaHistoryHandlerProvider,
      Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider,
      Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider,
      Provider<ObservePlaybackPositionUseCase> observePlaybackPositionProvider) {
    return new PlayerStateListener_Factory(mediaAnalyticsProvider, mediaHistoryHandlerProvider, musicPlaylistHandlerProvider, clipSavedPositionRepoProvider, observePlaybackPositionProvider);
  }

  // Lets callers that already hold all five dependencies build a listener directly. The arguments
  // must follow the constructor order, ending with the playback position use case.
  public static PlayerStateListener newInstance(MediaAnalytics mediaAnalytics,
      MediaHistoryHandler mediaHistoryHandler, MusicPlaylistHandler musicPlaylistHandler,
      IClipSavedPositionRepository clipSavedPositionRepository,
      ObservePlaybackPositionUseCase observePlaybackPositionUseCase) {
    return new PlayerStateListener(mediaAnalytics, mediaHistoryHandler, musicPlaylistHandler, clipSavedPositionRepository, observePlaybackPositionUseCase);
  }
}
