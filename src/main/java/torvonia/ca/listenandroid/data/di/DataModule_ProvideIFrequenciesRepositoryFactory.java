/*
 * Supplies an IFrequenciesRepository built by DataModule.INSTANCE from a DataApi and a
 * FrequenciesDao, each taken from its provider when get() runs.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.daos.FrequenciesDao;
import torvonia.ca.listenandroid.data.database.repositories.IFrequenciesRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIFrequenciesRepositoryFactory implements Factory<IFrequenciesRepository> {
  /**
   * Both fields are set once in the constructor and never reassigned, so the factory always draws
   * from the same two providers.
   */
  private final Provider<DataApi> dataApiProvider;

  private final Provider<FrequenciesDao> frequenciesDaoProvider;

  public DataModule_ProvideIFrequenciesRepositoryFactory(Provider<DataApi> dataApiProvider,
      Provider<FrequenciesDao> frequenciesDaoProvider) {
    this.dataApiProvider = dataApiProvider;
    this.frequenciesDaoProvider = frequenciesDaoProvider;
  }

  @Override
  public IFrequenciesRepository get() {
    // The DataApi is resolved first, then the DAO; a failure in either provider propagates out of
    // get() before the module is called.
    return provideIFrequenciesRepository(dataApiProvider.get(), frequenciesDaoProvider.get());
  }

  public static DataModule_ProvideIFrequenciesRepositoryFactory create(
      Provider<DataApi> dataApiProvider, Provider<FrequenciesDao> frequenciesDaoProvider) {
    return new DataModule_ProvideIFrequenciesRepositoryFactory(dataApiProvider, frequenciesDaoProvider);
  }

  public static IFrequenciesRepository provideIFrequenciesRepository(DataApi dataApi,
      FrequenciesDao frequenciesDao) {
    IFrequenciesRepository repository = DataModule.INSTANCE.provideIFrequenciesRepository(dataApi, frequenciesDao);
    // A null from the module becomes a NullPointerException.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
