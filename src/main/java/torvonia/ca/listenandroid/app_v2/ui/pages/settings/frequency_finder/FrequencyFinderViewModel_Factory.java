/*
 * Builds FrequencyFinderViewModel instances for Dagger. Each get() pulls an IFrequenciesRepository
 * from the stored provider and passes it to the constructor through newInstance, so the provider's
 * scoping decides whether repositories are shared.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.settings.frequency_finder;

import torvonia.ca.listenandroid.data.database.repositories.IFrequenciesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FrequencyFinderViewModel_Factory implements Factory<FrequencyFinderViewModel> {
  private final Provider<IFrequenciesRepository> frequenciesRepoProvider;

  public FrequencyFinderViewModel_Factory(
      Provider<IFrequenciesRepository> frequenciesRepoProvider) {
    this.frequenciesRepoProvider = frequenciesRepoProvider;
  }

  @Override
  public FrequencyFinderViewModel get() {
    return newInstance(frequenciesRepoProvider.get());
  }

  public static FrequencyFinderViewModel_Factory create(
      Provider<IFrequenciesRepository> frequenciesRepoProvider) {
    return new FrequencyFinderViewModel_Factory(frequenciesRepoProvider);
  }

  /**
   * Static entry point used by get(); a caller that already holds a repository can build the view
   * model without a provider.
   */
  public static FrequencyFinderViewModel newInstance(IFrequenciesRepository frequenciesRepo) {
    return new FrequencyFinderViewModel(frequenciesRepo);
  }
}
