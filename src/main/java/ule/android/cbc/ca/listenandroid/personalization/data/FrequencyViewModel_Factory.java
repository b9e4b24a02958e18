/*
 * Builds FrequencyViewModel instances for dependency injection. The factory keeps a Provider of
 * FrequencyRepository, and on each get it pulls a repository from that provider and passes it to
 * the view model's constructor through newInstance.
 */
package ule.android.cbc.ca.listenandroid.personalization.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.FrequencyRepository;

public final class FrequencyViewModel_Factory implements Factory<FrequencyViewModel> {
  private final Provider<FrequencyRepository> mFrequencyRepositoryProvider;

  public FrequencyViewModel_Factory(
      Provider<FrequencyRepository> mFrequencyRepositoryProvider) {
    this.mFrequencyRepositoryProvider = mFrequencyRepositoryProvider;
  }

  @Override
  public FrequencyViewModel get() {
    // Each call constructs a new view model; no instance is cached here.
    return newInstance(mFrequencyRepositoryProvider.get());
  }

  public static FrequencyViewModel_Factory create(
      Provider<FrequencyRepository> mFrequencyRepositoryProvider) {
    return new FrequencyViewModel_Factory(mFrequencyRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a repository.
   */
  public static FrequencyViewModel newInstance(FrequencyRepository mFrequencyRepository) {
    return new FrequencyViewModel(mFrequencyRepository);
  }
}
