package torvonia.ca.listenandroid.app_v2.util;

import Sb.a_2;

import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;

import nb.b_2;

public final class SearchHandler_Factory implements b_2 {
  private final a_2 musicRepoProvider;

  private final a_2 showsRepoProvider;

  /**
   * The music-lineups provider comes first and shows second. Both share one declared type, so a
   * swap fails only at the cast in get().
   */
  public SearchHandler_Factory(a_2 musicRepoProvider,
      a_2 showsRepoProvider) {
    this.musicRepoProvider = musicRepoProvider;
    this.showsRepoProvider = showsRepoProvider;
  }

  @Override
  public SearchHandler get() {
    return newInstance((IMusicLineupsRepository) musicRepoProvider.get(), (IShowsRepository) showsRepoProvider.get());
  }

  public static SearchHandler_Factory create(a_2 musicRepoProvider,
      a_2 showsRepoProvider) {
    return new SearchHandler_Factory(musicRepoProvider, showsRepoProvider);
  }

  /**
   * Builds directly from repositories that are already resolved.
   */
  public static SearchHandler newInstance(IMusicLineupsRepository musicRepo,
      IShowsRepository showsRepo) {
    return new SearchHandler(musicRepo, showsRepo);
  }
}
