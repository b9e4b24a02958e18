/*
 * Builds PlaylistDetailsViewModel objects as a Dagger Factory that depends only on a music
 * repository provider. Each get call resolves that provider and passes the repository to
 * newInstance, which calls the view model constructor. create is a static equivalent of the
 * constructor.
 */
package ule.android.cbc.ca.listenandroid.details.playlist;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;

public final class PlaylistDetailsViewModel_Factory implements Factory<PlaylistDetailsViewModel> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  public PlaylistDetailsViewModel_Factory(Provider<MusicRepository> musicRepositoryProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  @Override
  public PlaylistDetailsViewModel get() {
    // The repository is fetched anew from the provider on each call rather than stored.
    return newInstance(musicRepositoryProvider.get());
  }

  public static PlaylistDetailsViewModel_Factory create(
      Provider<MusicRepository> musicRepositoryProvider) {
    return new PlaylistDetailsViewModel_Factory(musicRepositoryProvider);
  }

  /**
   * Also usable with an existing MusicRepository, with no provider needed.
   */
  public static PlaylistDetailsViewModel newInstance(MusicRepository musicRepository) {
    return new PlaylistDetailsViewModel(musicRepository);
  }
}
