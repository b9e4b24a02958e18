/*
 * Fills five fields on an existing MediaService: the UpdateLocalDataUseCase, PlayerStateListener,
 * AutoMediaProvider, MusicPlaylistHandler and CastMediaItemConverter. The injector stores one
 * provider per field. injectMembers resolves each provider and hands the result to a static setter
 * that writes the field directly. The static setters can also be called alone, for example to set
 * one field without the others. Because fields are written directly, MediaService must keep them
 * non-final and visible within this package.
 */
package torvonia.ca.listenandroid.media;

import javax.inject.Provider;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.data.util.UpdateLocalDataUseCase;
import torvonia.ca.listenandroid.media.cast.CastMediaItemConverter;
import torvonia.ca.listenandroid.media.util.AutoMediaProvider;
import torvonia.ca.listenandroid.media.util.MusicPlaylistHandler;
import torvonia.ca.listenandroid.media.util.PlayerStateListener;

public final class MediaService_MembersInjector implements MembersInjector<MediaService> {
  private final Provider<UpdateLocalDataUseCase> updateLocalDataProvider;

  private final Provider<PlayerStateListener> playerStateListenerProvider;

  /**
   * Named like the field it fills, but holds the Provider that yields the AutoMediaProvider
   * object.
   */
  private final Provider<AutoMediaProvider> autoMediaProvider;

  private final Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider;

  private final Provider<CastMediaItemConverter> castMediaConverterProvider;

  public MediaService_MembersInjector(Provider<UpdateLocalDataUseCase> updateLocalDataProvider,
      Provider<PlayerStateListener> playerStateListenerProvider,
      Provider<AutoMediaProvider> autoMediaProvider,
      Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider,
      Provider<CastMediaItemConverter> castMediaConverterProvider) {
    this.updateLocalDataProvider = updateLocalDataProvider;
    this.playerStateListenerProvider = playerStateListenerProvider;
    this.autoMediaProvider = autoMediaProvider;
    this.musicPlaylistHandlerProvider = musicPlaylistHandlerProvider;
    this.castMediaConverterProvider = castMediaConverterProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers see only injectMembers; the static
   * setters stay reachable through the class name.
   */
  public static MembersInjector<MediaService> create(
      Provider<UpdateLocalDataUseCase> updateLocalDataProvider,
      Provider<PlayerStateListener> playerStateListenerProvider,
      Provider<AutoMediaProvider> autoMediaProvider,
      Provider<MusicPlaylistHandler> musicPlaylistHandlerProvider,
      Provider<CastMediaItemConverter> castMediaConverterProvider) {
    return new MediaService_MembersInjector(updateLocalDataProvider, playerStateListenerProvider, autoMediaProvider, musicPlaylistHandlerProvider, castMediaConverterProvider);
  }

  @Override
  public void injectMembers(MediaService instance) {
    // Fields are set in declaration order, each from a fresh provider call. If one provider
    // throws, the earlier fields are already set and the later ones stay untouched.
    injectUpdateLocalData(instance, updateLocalDataProvider.get());
    injectPlayerStateListener(instance, playerStateListenerProvider.get());
    injectAutoMediaProvider(instance, autoMediaProvider.get());
    injectMusicPlaylistHandler(instance, musicPlaylistHandlerProvider.get());
    injectCastMediaConverter(instance, castMediaConverterProvider.get());
  }

  public static void injectUpdateLocalData(MediaService instance,
      UpdateLocalDataUseCase updateLocalData) {
    // Overwrites any earlier value with no null check, so calling injectMembers twice replaces all
    // five fields.
    instance.updateLocalData = updateLocalData;
  }

  public static void injectPlayerStateListener(MediaService instance,
      PlayerStateListener playerStateListener) {
    instance.playerStateListener = playerStateListener;
  }

  public static void injectAutoMediaProvider(MediaService instance,
      AutoMediaProvider autoMediaProvider) {
    instance.autoMediaProvider = autoMediaProvider;
  }

  public static void injectMusicPlaylistHandler(MediaService instance,
      MusicPlaylistHandler musicPlaylistHandler) {
    instance.musicPlaylistHandler = musicPlaylistHandler;
  }

  public static void injectCastMediaConverter(MediaService instance,
      CastMediaItemConverter castMediaConverter) {
    instance.castMediaConverter = castMediaConverter;
  }
}
