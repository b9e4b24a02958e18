/*
 * Builds MusicPlaylistHandler from a music lineups repository and a MusicSkipsUseCase; the use
 * case's own factory builds it from the shared preferences handler. get() resolves both providers,
 * repository first, and passes them to newInstance, which calls the constructor.
 */
package torvonia.ca.listenandroid.media.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicPlaylistHandler_Factory implements Factory<MusicPlaylistHandler> {
  private final Provider<IMusicLineupsRepository> musicRepoProvider;

  private final Provider<MusicSkipsUseCase> musicSkipsProvider;

  public MusicPlaylistHandler_Factory(Provider<IMusicLineupsRepository> musicRepoProvider,
      Provider<MusicSkipsUseCase> musicSkipsProvider) {
    this.musicRepoProvider = musicRepoProvider;
    this.musicSkipsProvider = musicSkipsProvider;
  }

  @Override
  public MusicPlaylistHandler get() {
    // Each call constructs a new handler. The same handler type is a dependency of both
    // PlayerStateListener factories and is wrapped by MusicPlaylistHolder.
    return newInstance(musicRepoProvider.get(), musicSkipsProvider.get());
  }

  public static MusicPlaylistHandler_Factory create(
      Provider<IMusicLineupsRepository> musicRepoProvider,
      Provider<MusicSkipsUseCase> musicSkipsProvider) {
    return new MusicPlaylistHandler_Factory(musicRepoProvider, musicSkipsProvider);
  }

  public static MusicPlaylistHandler newInstance(IMusicLineupsRepository musicRepo,
      MusicSkipsUseCase musicSkips) {
    return new MusicPlaylistHandler(musicRepo, musicSkips);
  }
}
