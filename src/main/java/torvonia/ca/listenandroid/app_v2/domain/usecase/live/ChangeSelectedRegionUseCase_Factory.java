/*
 * Builds ChangeSelectedRegionUseCase objects for Dagger from an ILocalStationsRepository and a
 * GetUpNextShowUseCase. The second dependency is itself a use case, which its provider supplies
 * ready-built. Both providers are stored at construction and resolved on every get(), and the
 * results go to newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository;

import dagger.internal.Factory;

public final class ChangeSelectedRegionUseCase_Factory implements Factory<ChangeSelectedRegionUseCase> {
  private final Provider<ILocalStationsRepository> localStationsRepositoryProvider;

  private final Provider<GetUpNextShowUseCase> getUpNextShowProvider;

  public ChangeSelectedRegionUseCase_Factory(
      Provider<ILocalStationsRepository> localStationsRepositoryProvider,
      Provider<GetUpNextShowUseCase> getUpNextShowProvider) {
    this.localStationsRepositoryProvider = localStationsRepositoryProvider;
    this.getUpNextShowProvider = getUpNextShowProvider;
  }

  @Override
  public ChangeSelectedRegionUseCase get() {
    // The repository is resolved first and the up-next use case second, matching the constructor's
    // parameter order. Each call builds a new region use case.
    return newInstance(localStationsRepositoryProvider.get(), getUpNextShowProvider.get());
  }

  public static ChangeSelectedRegionUseCase_Factory create(
      Provider<ILocalStationsRepository> localStationsRepositoryProvider,
      Provider<GetUpNextShowUseCase> getUpNextShowProvider) {
    return new ChangeSelectedRegionUseCase_Factory(localStationsRepositoryProvider, getUpNextShowProvider);
  }

  /**
   * Constructs the use case directly from given objects and bypasses the providers.
   */
  public static ChangeSelectedRegionUseCase newInstance(
      ILocalStationsRepository localStationsRepository, GetUpNextShowUseCase getUpNextShow) {
    return new ChangeSelectedRegionUseCase(localStationsRepository, getUpNextShow);
  }
}
