/*
 * Builds SearchViewModel instances for Dagger from a show repository and a music repository. Each
 * is held as a Provider and resolved only when get() is called, then passed through newInstance to
 * the constructor. create() wraps the Providers without resolving them.
 */
package ule.android.cbc.ca.listenandroid.search.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  public SearchViewModel_Factory(Provider<ShowRepository> showRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider) {
    this.showRepositoryProvider = showRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Show repository is resolved before music repository, matching the constructor's parameter
    // order.
    return newInstance(showRepositoryProvider.get(), musicRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<ShowRepository> showRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider) {
    return new SearchViewModel_Factory(showRepositoryProvider, musicRepositoryProvider);
  }

  /**
   * Constructs the view model from repositories already in hand; get() uses this same path after
   * resolving its Providers.
   */
  public static SearchViewModel newInstance(ShowRepository showRepository,
      MusicRepository musicRepository) {
    return new SearchViewModel(showRepository, musicRepository);
  }
}
