/*
 * Supplies an IPodcastsPageRepository built by DataModule.INSTANCE from a DataApi and a
 * PodcastsPageDao, each fetched from its provider.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.daos.PodcastsPageDao;
import torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIPodcastsPageRepositoryFactory implements Factory<IPodcastsPageRepository> {
  private final Provider<DataApi> dataApiProvider;

  /**
   * Provider for the page DAO; it is stored once and read only inside get().
   */
  private final Provider<PodcastsPageDao> daoProvider;

  public DataModule_ProvideIPodcastsPageRepositoryFactory(Provider<DataApi> dataApiProvider,
      Provider<PodcastsPageDao> daoProvider) {
    this.dataApiProvider = dataApiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public IPodcastsPageRepository get() {
    // Resolves the API first, then the DAO. Nothing is memoized, so each call repeats both lookups
    // and the module call.
    return provideIPodcastsPageRepository(dataApiProvider.get(), daoProvider.get());
  }

  public static DataModule_ProvideIPodcastsPageRepositoryFactory create(
      Provider<DataApi> dataApiProvider, Provider<PodcastsPageDao> daoProvider) {
    return new DataModule_ProvideIPodcastsPageRepositoryFactory(dataApiProvider, daoProvider);
  }

  /**
   * Static route to the same construction, usable when the dependencies are already in hand; it
   * bypasses the providers entirely.
   */
  public static IPodcastsPageRepository provideIPodcastsPageRepository(DataApi dataApi,
      PodcastsPageDao dao) {
    IPodcastsPageRepository repository = DataModule.INSTANCE.provideIPodcastsPageRepository(dataApi, dao);
    // A null repository from the module raises NullPointerException here.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
