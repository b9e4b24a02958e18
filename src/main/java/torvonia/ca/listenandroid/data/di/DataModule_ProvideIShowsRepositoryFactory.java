/*
 * Supplies an IShowsRepository built by DataModule.INSTANCE from a DataApi and a ShowsDao, each
 * taken from its provider when get() runs.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.daos.ShowsDao;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIShowsRepositoryFactory implements Factory<IShowsRepository> {
  private final Provider<DataApi> dataApiProvider;

  private final Provider<ShowsDao> daoProvider;

  public DataModule_ProvideIShowsRepositoryFactory(Provider<DataApi> dataApiProvider,
      Provider<ShowsDao> daoProvider) {
    this.dataApiProvider = dataApiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public IShowsRepository get() {
    // There is no caching: each call re-resolves the API and then the DAO, and calls the module
    // again.
    return provideIShowsRepository(dataApiProvider.get(), daoProvider.get());
  }

  public static DataModule_ProvideIShowsRepositoryFactory create(Provider<DataApi> dataApiProvider,
      Provider<ShowsDao> daoProvider) {
    return new DataModule_ProvideIShowsRepositoryFactory(dataApiProvider, daoProvider);
  }

  /**
   * Static form of the same construction for callers holding both dependencies; it applies the
   * same null check.
   */
  public static IShowsRepository provideIShowsRepository(DataApi dataApi, ShowsDao dao) {
    IShowsRepository repository = DataModule.INSTANCE.provideIShowsRepository(dataApi, dao);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
