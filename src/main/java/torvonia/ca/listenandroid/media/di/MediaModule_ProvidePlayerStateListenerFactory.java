/*
 * Supplies PlayerStateListener through MediaModule.providePlayerStateListener from four
 * dependencies: analytics, history handling, the music playlist handler and the saved clip
 * position repository. Each get() asks all four providers in that order. It passes the results to
 * the static method, which returns the module's listener after a non-null check.
 * PlayerStateListener_Factory in the util package builds the same type straight from its
 * constructor. It uses five dependencies, including an ObservePlaybackPositionUseCase that this
 * module path never receives.
 */
package torvonia.ca.listenandroid.media.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository;
import torvonia.ca.listenandroid.media.util.MediaAnalytics;
import torvonia.ca.listenandroid.media.util.MediaHistoryHandler;
import torvonia.ca.listenandroid.media.util.MusicPlaylistHandler;
import torvonia.ca.listenandroid.media.util.PlayerStateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaModule_ProvidePlayerStateListenerFactory implements Factory<PlayerStateListener> {
  private final Provider<MediaAnalytics> mediaAnalyticsProvider;

  private final Provider<MediaHistoryHandler> mediaHistoryHandlerProvider;

  private final Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider;

  // The saved clip position repository is passed through unchanged to the module method.
  private final Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider;

  public MediaModule_ProvidePlayerStateListenerFactory(
      Provider<MediaAnalytics> mediaAnalyticsProvider,
      Provider<MediaHistoryHandler> mediaHistoryHandlerProvider,
      Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider,
      Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider) {
    this.mediaAnalyticsProvider = mediaAnalyticsProvider;
    this.mediaHistoryHandlerProvider = mediaHistoryHandlerProvider;
    this.musicPlaylistHandlerProvider = musicPlaylistHandlerProvider;
    this.clipSavedPositionRepoProvider = clipSavedPositionRepoProvider;
  }

  @Override
  public PlayerStateListener get() {
    // Providers are resolved left to right in the parameter order of providePlayerStateListener.
    // All four types differ, so a misordered argument would not compile.
    return providePlayerStateListener(mediaAnalyticsProvider.get(), mediaHistoryHandlerProvider.get(), musicPlaylistHandlerProvider.get(), clipSavedPositionRepoProvider.get());
  }

  public static MediaModule_ProvidePlayerStateListenerFactory create(
      Provider<MediaAnalytics> mediaAnalyticsProvider,
      Provider<MediaHistoryHandler> mediaHistoryHandlerProvider,
      Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider,
      Provider<IClipSavedPositionRepository> clipSavedPositionRepoProvider) {
    return new MediaModule_ProvidePlayerStateListenerFactory(mediaAnalyticsProvider, mediaHistoryHandlerProvider, musicPlaylistHandlerProvider, clipSavedPositionRepoProvider);
  }

  public static PlayerStateListener providePlayerStateListener(MediaAnalytics mediaAnalytics,
      MediaHistoryHandler mediaHistoryHandler, MusicPlaylistHandler musicPlaylistHandler,
      IClipSavedPositionRepository clipSavedPositionRepo) {
    PlayerStateListener provided = MediaModule.INSTANCE.providePlayerStateListener(mediaAnalytics, mediaHistoryHandler, musicPlaylistHandler, clipSavedPositionRepo);
    // Throws a NullPointerException if the module method returned null, instead of handing null to
    // anything that depends on the listener.
    return Preconditions.checkNotNullFromProvides(provided);
  }
}
