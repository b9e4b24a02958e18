/*
 * Builds SearchHandler objects for Dagger from a music lineups repository provider and a shows
 * repository provider. get() reads each provider once per call, casts the values, and passes them
 * in that order to newInstance, which calls the SearchHandler constructor.
 */
package torvonia.ca.listenandroid.app_v2.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;

import dagger.internal.Factory;

public final class SearchHandler_Factory implements Factory {
  private final Provider musicRepoProvider;

  private final Provider showsRepoProvider;

  public SearchHandler_Factory(Provider musicRepoProvider,
      Provider showsRepoProvider) {
    this.musicRepoProvider = musicRepoProvider;
    this.showsRepoProvider = showsRepoProvider;
  }

  @Override
  public SearchHandler get() {
    // Music lineups come first. Since both providers are raw Provider, swapping them would only
    // fail here, as a ClassCastException.
    return newInstance((IMusicLineupsRepository) musicRepoProvider.get(), (IShowsRepository) showsRepoProvider.get());
  }

  public static SearchHandler_Factory create(Provider musicRepoProvider,
      Provider showsRepoProvider) {
    return new SearchHandler_Factory(musicRepoProvider, showsRepoProvider);
  }

  public static SearchHandler newInstance(IMusicLineupsRepository musicRepo,
      IShowsRepository showsRepo) {
    return new SearchHandler(musicRepo, showsRepo);
  }
}
