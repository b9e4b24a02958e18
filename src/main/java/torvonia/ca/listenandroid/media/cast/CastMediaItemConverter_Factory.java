/*
 * Builds CastMediaItemConverter objects from a music lineups repository. get() takes the
 * repository from the stored provider and passes it to newInstance, which calls the constructor.
 * create() wraps a provider in a new factory, and newInstance builds from a repository the caller
 * already holds.
 */
package torvonia.ca.listenandroid.media.cast;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CastMediaItemConverter_Factory implements Factory<CastMediaItemConverter> {
  private final Provider<IMusicLineupsRepository> musicRepoProvider;

  public CastMediaItemConverter_Factory(Provider<IMusicLineupsRepository> musicRepoProvider) {
    this.musicRepoProvider = musicRepoProvider;
  }

  @Override
  public CastMediaItemConverter get() {
    // newInstance uses new, so each call constructs a separate converter. This factory caches
    // nothing.
    return newInstance(musicRepoProvider.get());
  }

  public static CastMediaItemConverter_Factory create(
      Provider<IMusicLineupsRepository> musicRepoProvider) {
    return new CastMediaItemConverter_Factory(musicRepoProvider);
  }

  public static CastMediaItemConverter newInstance(IMusicLineupsRepository musicRepo) {
    return new CastMediaItemConverter(musicRepo);
  }
}
