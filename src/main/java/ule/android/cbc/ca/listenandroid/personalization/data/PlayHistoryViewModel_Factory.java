/*
 * Builds PlayHistoryViewModel instances for dependency injection. The factory keeps a Provider of
 * PlayHistoryRepository, and on each get it pulls a repository from that provider and passes it to
 * the view model's constructor through newInstance.
 */
package ule.android.cbc.ca.listenandroid.personalization.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository;

public final class PlayHistoryViewModel_Factory implements Factory<PlayHistoryViewModel> {
  private final Provider<PlayHistoryRepository> mHistoryRepositoryProvider;

  public PlayHistoryViewModel_Factory(
      Provider<PlayHistoryRepository> mHistoryRepositoryProvider) {
    this.mHistoryRepositoryProvider = mHistoryRepositoryProvider;
  }

  @Override
  public PlayHistoryViewModel get() {
    // Each call constructs a new view model; no instance is cached here.
    return newInstance(mHistoryRepositoryProvider.get());
  }

  public static PlayHistoryViewModel_Factory create(
      Provider<PlayHistoryRepository> mHistoryRepositoryProvider) {
    return new PlayHistoryViewModel_Factory(mHistoryRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a repository.
   */
  public static PlayHistoryViewModel newInstance(PlayHistoryRepository mHistoryRepository) {
    return new PlayHistoryViewModel(mHistoryRepository);
  }
}
