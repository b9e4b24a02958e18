/*
 * Supplies an IFrequentlyUpdatedClipsRepository from a DataApi and a FrequentlyUpdatedClipsDao,
 * passing both to DataModule.INSTANCE and rejecting a null result. The bookmarks and play history
 * factories also take a Provider of this repository type as one of their inputs.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.daos.FrequentlyUpdatedClipsDao;
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIFrequentlyUpdatedClipsRepositoryFactory implements Factory<IFrequentlyUpdatedClipsRepository> {
  private final Provider<DataApi> dataApiProvider;

  private final Provider<FrequentlyUpdatedClipsDao> daoProvider;

  public DataModule_ProvideIFrequentlyUpdatedClipsRepositoryFactory(
      Provider<DataApi> dataApiProvider, Provider<FrequentlyUpdatedClipsDao> daoProvider) {
    this.dataApiProvider = dataApiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public IFrequentlyUpdatedClipsRepository get() {
    // Each call resolves the API before the DAO and does not cache the result, so this factory on
    // its own makes a fresh module call every time.
    return provideIFrequentlyUpdatedClipsRepository(dataApiProvider.get(), daoProvider.get());
  }

  public static DataModule_ProvideIFrequentlyUpdatedClipsRepositoryFactory create(
      Provider<DataApi> dataApiProvider, Provider<FrequentlyUpdatedClipsDao> daoProvider) {
    return new DataModule_ProvideIFrequentlyUpdatedClipsRepositoryFactory(dataApiProvider, daoProvider);
  }

  public static IFrequentlyUpdatedClipsRepository provideIFrequentlyUpdatedClipsRepository(
      DataApi dataApi, FrequentlyUpdatedClipsDao dao) {
    IFrequentlyUpdatedClipsRepository repository = DataModule.INSTANCE.provideIFrequentlyUpdatedClipsRepository(dataApi, dao);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
